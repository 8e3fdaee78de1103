/*
 * Shows one server page in a WebView under a title, with a back button that finishes the screen;
 * subclasses reuse the layout and call show with their own title and path.
 */
package com.telbevio.customer.view.contacts;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.view.base.ACBaseCustomer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 服务协议: the agreement page in a WebView.
 */
@EActivity(R.layout.ac_link)
public class ACServiceAgreement extends ACBaseCustomer {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.webview)
    WebView webview;

    @Click({R.id.iv_back})
    public void onClick(View v) {
        finish();
    }

    @AfterViews
    void afterViews() {
        show("服务协议", "/H5/ServiceAgreement.html?withNavigationBar=no");
    }

    /** Shows the server's page under the title. */
    void show(String title, String page) {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to a browser app.
        webview.setWebViewClient(new WebViewClient());
        // page is appended to FinalData.BASE_URL with no separator added, so callers pass it with
        // its leading slash, as in "/H5/FAQ.html".
        webview.loadUrl(FinalData.BASE_URL + page);
    }
}
