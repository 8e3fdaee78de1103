/*
 * Bottom sheet with phone, email and cancel entries. The phone entry places a call directly, first
 * asking for CALL_PHONE through PermissionUtils when it is not yet granted. The email entry opens
 * a mail app addressed to a fixed mailbox, and cancel closes the sheet.
 */
package com.telbevio.customer.view.products;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.customer.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ContactsDialog extends BottomSheetDialog implements View.OnClickListener {
    private TextView tv_contact_phone;
    private TextView tv_contact_email;
    private TextView tv_cancel;

    private String[] PERMISSIONS = new String[]{
            android.Manifest.permission.CALL_PHONE
    };

    public ContactsDialog(@NonNull Context context) {
        // bindViews needs the content set first, since findViewById searches that layout.
        super(context, R.style.Theme_Design_BottomSheetDialog);
        setContentView(R.layout.dialog_product_contacts);
        bindViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_contact_phone:
                // With the permission already held, the call starts at once. Otherwise the call
                // waits for the grant callback, and a denial only shows a short toast.
                if (PermissionUtils.isGranted(PERMISSIONS)) {
                    callPhone();
                } else {
                    PermissionUtils.permission(PERMISSIONS)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    callPhone();
                                }
                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort("已取消");
                                }
                            }).request();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_contact_email:
                sendEmail();
                break;
        }
    }

    /**
     * Reached only after the CALL_PHONE check or grant in onClick. ACTION_CALL dials without the
     * user confirming in the dialer.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(){
        Intent intent =new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "0000-00000000");
        intent.setData(data);
        getContext().startActivity(intent);
    }

    private void sendEmail(){
        // ACTION_SENDTO with a mailto URI is handled only by apps that accept mailto. When none
        // exists, the catch shows a toast.
        Uri uri = Uri.parse("mailto:"+"product@vendor.example");
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // Needed when the dialog's context is not an Activity, because starting an activity
            // from such a context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 防止报异常，使应用闪退
            ToastUtils.showShort("设备上未找到可用的邮箱应用");
        }
    }

    private void bindViews() {
        tv_contact_phone = (TextView) findViewById(R.id.tv_contact_phone);
        tv_contact_email = (TextView) findViewById(R.id.tv_contact_email);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(this);
        tv_contact_email.setOnClickListener(this);
        tv_contact_phone.setOnClickListener(this);
    }
}
