package com.telbevio.customer.view.contacts;

import com.telbevio.customer.R;

import org.androidannotations.annotations.EActivity;

/**
 * 常见问题: the FAQ page in a WebView, shown as the service agreement is.
 */
@EActivity(R.layout.ac_link)
public class ACFAQ extends ACServiceAgreement {

    @Override
    void afterViews() {
        show("常见问题", "/H5/FAQ.html");
    }
}
