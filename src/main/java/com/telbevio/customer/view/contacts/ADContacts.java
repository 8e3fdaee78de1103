/*
 * Fills each contact row and sends taps back to the owning ACAboutApp screen. getView reuses a
 * recycled row when one is passed and rebinds the three text fields to the contact at that
 * position. It also sets fresh click listeners each time, so a tap on a recycled row acts on the
 * contact it now shows, not the one it first showed.
 */
package com.telbevio.customer.view.contacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.contacts.BMContact;

import java.util.List;

/**
 * Contact rows: name, phone, e-mail. The phone asks to call (type 0), the e-mail asks to write
 * (type 1), through the screen's showAlertDialog.
 */
public class ADContacts extends ADBase<BMContact> {

    /**
     * The screen that owns the list; both row actions call its showAlertDialog, so this adapter
     * works only with an ACAboutApp.
     */
    private ACAboutApp activity;

    public ADContacts(ACAboutApp activity, List<BMContact> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_contact, null);
        }
        // Final so the two listeners below capture the contact bound in this pass.
        final BMContact contact = getItem(position);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_phone = convertView.findViewById(R.id.tv_phone);
        TextView tv_email = convertView.findViewById(R.id.tv_email);
        tv_name.setText(contact.getContact_name());
        tv_phone.setText(contact.getContact_phone());
        tv_email.setText(contact.getContact_email());
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showAlertDialog(contact, 0);
            }
        });
        tv_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showAlertDialog(contact, 1);
            }
        });
        return convertView;
    }
}
