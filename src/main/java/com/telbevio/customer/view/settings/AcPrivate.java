/*
 * Opens WebActivity with the privacy title and the Privacy.html address under FinalData.BASE_URL.
 * Both are written into the intent before super.onCreate reads TITLE and URL from it.
 */
package com.telbevio.customer.view.settings;

import android.os.Bundle;

import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.view.widget.WebActivity;

/**
 * 隐私政策: the privacy page in a WebView.
 */
public class AcPrivate extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(TITLE, "隐私政策")
                .putExtra(URL, FinalData.BASE_URL + "/H5/Privacy.html?withNavigationBar=no");
        super.onCreate(savedInstanceState);
    }
}
