/*
 * Shows a web page whose address comes from the launching intent's "url" extra. It uses an
 * in-screen WebView with JavaScript, file access and zoom controls enabled, hides the title and
 * shows a back button that closes the screen.
 */
package com.telbevio.customer.view.main;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_link)
public class ACLink extends ACBaseCustomer {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.webview)
    WebView webview;

    private int taskId;

    public ACLink() {
        this.taskId = UUID.randomUUID().hashCode();
    }

    @AfterViews
    void afterViews() {
        tv_title.setVisibility(View.GONE);
        iv_back.setVisibility(View.VISIBLE);
        // getExtras() returns null when the launcher attached no extras, so callers must always
        // supply "url" before starting this screen.
        String url = getIntent().getExtras().getString("url");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);  //设置可以访问文件
        settings.setBuiltInZoomControls(true);    //  缩放控件
        webview.loadUrl(url);

        // Loading the requested address into the same view and returning true keeps link
        // navigation inside this WebView instead of handing it to another app.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);      //使用当前webview处理跳转
                return true;
            }
        });
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

}
