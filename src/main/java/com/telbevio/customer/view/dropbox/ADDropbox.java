/*
 * Builds the drop-box rows for FGDropbox's panel and passes row actions back to that fragment.
 * getView inflates item_dropbox only when no recycled row is given, then fills the name, rounded
 * distance and address. It replaces the phone and navigation listeners on every call, so they
 * target the drop box now at that position. A call is placed with the courier's last name, a space
 * and the first name as the label, plus the courier's phone.
 */
package com.telbevio.customer.view.dropbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.dropbox.BMDropbox;

import java.util.List;

/**
 * Rows of the drop-box panel in FGDropbox: name, distance and address, with the same call and
 * navigate actions as the fragment's detail card.
 */
public class ADDropbox extends ADBase<BMDropbox> {

    /**
     * Fragment that owns the panel; it receives the call and navigate actions from every row.
     */
    private FGDropbox fgDropbox;

    public ADDropbox(Context context, List<BMDropbox> list, FGDropbox fgDropbox) {
        super(context, list);
        this.fgDropbox = fgDropbox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_dropbox, null);
        }
        // Final so both listeners capture the drop box bound in this pass.
        final BMDropbox dropbox = getItem(position);

        TextView tv_dropboxname = convertView.findViewById(R.id.tv_dropboxname);
        TextView tv_dropboxdistance = convertView.findViewById(R.id.tv_dropboxdistance);
        TextView tv_dropboxaddress = convertView.findViewById(R.id.tv_dropboxaddress);
        ImageView iv_dropboxphone = convertView.findViewById(R.id.iv_dropboxphone);
        ImageView iv_dropboxnavigation = convertView.findViewById(R.id.iv_dropboxnavigation);

        tv_dropboxname.setText(dropbox.getDropBoxName());
        // Shown as the detail card shows it: whole metres, e.g. "123.6" gives 124米.
        tv_dropboxdistance.setText(String.format("%.0f", Double.parseDouble(dropbox.getDistance())) + getContext().getString(R.string.mi));
        tv_dropboxaddress.setText(dropbox.getDropBoxAddress());

        iv_dropboxphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgDropbox.call(dropbox.getCourierLastName() + " " + dropbox.getCourierFirstName(), dropbox.getCourierPhone());
            }
        });
        iv_dropboxnavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Longitude is passed first and latitude second, in that order, to the fragment's
                // navigation.
                fgDropbox.navigation(dropbox.getDropBoxLongitude(), dropbox.getDropBoxLatitude());
            }
        });
        return convertView;
    }
}
