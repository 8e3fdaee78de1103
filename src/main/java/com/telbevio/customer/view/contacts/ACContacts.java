package com.telbevio.customer.view.contacts;

import android.view.View;
import android.widget.ListView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.contacts.BMContact;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 联系我们: the company's contacts, shipped as resources (res/values/contacts.xml). A tap on a
 * phone number or an e-mail address asks through ACAboutApp's dialog, then calls or writes.
 * Back (iv_back) is handled by the inherited onClick.
 */
@EActivity(R.layout.ac_contacts)
public class ACContacts extends ACAboutApp {

    @ViewById(R.id.lv_contacts)
    ListView lv_contacts;

    @AfterViews
    @Override
    void afterViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("联系我们");
        String[] names = getResources().getStringArray(R.array.contact_names);
        String[] phones = getResources().getStringArray(R.array.contact_phones);
        String[] emails = getResources().getStringArray(R.array.contact_emails);
        List<BMContact> contacts = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            contacts.add(new BMContact(names[i], phones[i], emails[i]));
        }
        lv_contacts.setAdapter(new ADContacts(this, contacts));
    }
}
