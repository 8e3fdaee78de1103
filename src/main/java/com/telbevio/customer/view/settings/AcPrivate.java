package com.telbevio.customer.view.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.view.base.ACBaseCustomer;

/**
 * 隐私政策: the privacy page in a WebView.
 */
public class AcPrivate extends ACBaseCustomer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_link);
        ((TextView) findViewById(R.id.tv_title)).setText("隐私政策");
        View iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webview = findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(FinalData.BASE_URL + "/H5/Privacy.html?withNavigationBar=no");
    }
}
