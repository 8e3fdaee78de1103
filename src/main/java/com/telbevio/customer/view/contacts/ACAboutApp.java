/*
 * Shows the feature introduction page in a WebView below a title bar. A progress indicator stays
 * up until the page finishes loading. showAlertDialog asks the user to confirm calling or emailing
 * a contact, then starts the matching intent. The CALL_PHONE permission is requested first when it
 * is missing. The generated ACAboutApp_ binds the views and calls afterViews.
 */
package com.telbevio.customer.view.contacts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.contacts.BMContact;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.view.base.ACBaseCustomer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_link)
public class ACAboutApp extends ACBaseCustomer {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.webview)
    WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 单击事件
     */

    @Click({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @AfterViews
    void afterViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.function);
        // Shown before loading starts; it is closed only by onPageFinished below.
        showProgress(this, getString(R.string.getinfo));
        WebSettings settings = webview.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        //设置是否使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置webview
        webview.loadUrl(FinalData.BASE_URL + "/H5/FuncIntro.html?withNavigationBar=no");
        // Once set, this client routes page completion to closeProgress.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                closeProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load followed links itself instead of handing
                // them to another app.
                return false;
            }
        });
    }

    /**
     * isType 0 means call; any other value means email. For a contact named A the message reads
     * "Call A?", then a line break and the phone number.
     */
    public void showAlertDialog(BMContact bmContact, int isType) {
        String info;
        if (isType == 0) {
            info = "Call " + bmContact.getContact_name() + "?" + "\r\n" + bmContact.getContact_phone();
        } else {
            info = "Email " + bmContact.getContact_name() + "?" + "\r\n" + bmContact.getContact_email();
        }

        AlertDialog myDialog = new AlertDialog.Builder(this).create();
        // The window's content is replaced only after show(), once the dialog's own content has
        // been created.
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_normal);
        // A null background removes the default dialog frame, leaving only the custom layout.
        myDialog.getWindow().setBackgroundDrawable(null);
        TextView tv_info = (TextView) myDialog.getWindow().findViewById(R.id.tv_info);
        tv_info.setText(info);
        myDialog.getWindow().findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // ACTION_CALL dials at once and needs the CALL_PHONE permission. Without it, the
                // permission is asked for first, and the tap is repeated once it is granted.
                if (isType == 0 && !PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                    PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    onClick(v);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort("请授予权限");
                                }
                            })
                            .request();
                    // The dialog stays open while permission is requested, because the dismiss
                    // below is skipped.
                    return;
                }
                if (isType == 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    // ACTION_CALL with a tel: URI places the call directly instead of opening the
                    // dialer.
                    intent.setData(Uri.parse("tel:" + bmContact.getContact_phone()));
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse("mailto:" + bmContact.getContact_email());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    // ACTION_SENDTO with mailto: targets only mail apps, and the chooser lets the
                    // user pick one.
                    startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
                }
                // Reached only after an intent was started; the permission path returned earlier.
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }
}
