/*
 * Shows one shipping address read from the intent. afterViews sets the title and back button, then
 * fills name, phone, institute, a combined address line and zip. If the intent carries no
 * "address" extra, the screen keeps only the title and back button. onClick closes the screen when
 * the back button is tapped.
 */
package com.telbevio.customer.view.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.user.BMAddress;
import com.telbevio.customer.view.base.ACBaseCustomer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Read-only view of the order's shipping address passed as "address". Started through
 * ACCustomerInfo_.
 */
@EActivity(R.layout.ac_customerinfo)
public class ACCustomerInfo extends ACBaseCustomer {

    @ViewById(R.id.iv_back)
    ImageView iv_back;

    @ViewById(R.id.tv_title)
    TextView tv_title;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_phone)
    TextView tv_phone;

    @ViewById(R.id.tv_institute)
    TextView tv_institute;

    @ViewById(R.id.tv_address)
    TextView tv_address;

    @ViewById(R.id.tv_zip)
    TextView tv_zip;

    @AfterViews
    void afterViews() {
        tv_title.setText("收货信息");
        iv_back.setVisibility(View.VISIBLE);

        // The extra must be a Serializable BMAddress; a missing extra gives null and the early
        // return below.
        BMAddress address = (BMAddress) getIntent().getSerializableExtra("address");
        if (address == null) {
            return;
        }
        tv_name.setText(address.getContactName());
        tv_phone.setText(address.getPhone());
        tv_institute.setText(address.getInstituteName());
        // Country, state and city separated by spaces, then the street lines; missing parts are
        // left out.
        StringBuilder content = new StringBuilder();
        String[] region = {address.getCountryCode(), address.getState(), address.getCity()};
        for (String part : region) {
            // Both null and empty parts are skipped, so no double spaces appear.
            if (part != null && part.length() > 0) {
                content.append(part).append(' ');
            }
        }
        String[] streets = {address.getStreetLine1(), address.getStreetLine2(), address.getStreetLine3()};
        for (String street : streets) {
            if (street != null && street.length() > 0) {
                content.append(street).append(' ');
            }
        }
        // trim removes the single space left after the last part; with no parts at all the field
        // gets "".
        tv_address.setText(content.toString().trim());
        tv_zip.setText(address.getZip());
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        // The id check keeps the handler tied to the back button alone.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
