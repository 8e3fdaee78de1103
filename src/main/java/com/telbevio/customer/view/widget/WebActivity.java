package com.telbevio.customer.view.widget;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;

/**
 * A web page (the online customer service chat) under a title bar. Started with start(title, url)
 * from screens that pass no Context: utilcode starts it from the top activity.
 */
public class WebActivity extends ACBaseCustomer {

    public static final String TITLE = "title";
    public static final String URL = "url";

    public static void start(String title, String url) {
        Bundle extras = new Bundle();
        extras.putString(TITLE, title);
        extras.putString(URL, url);
        ActivityUtils.startActivity(extras, WebActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_link);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(TITLE));
        View iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra(URL));
    }
}
