/*
 * Shows a list inside a ScrollLayout panel that starts closed at its exit position; tapping the
 * count label opens the panel. While the panel moves, its background fades with the scroll
 * progress and the count label is hidden. The label comes back only when the panel settles at exit
 * again. initScroll binds the views and must run after setContentView.
 */
package com.telbevio.customer.view.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.dropbox.BMDropbox;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.widget.scrolllayout.ContentListView;
import com.telbevio.customer.widget.scrolllayout.ListviewAdapter;
import com.telbevio.customer.widget.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class ACMessage extends ACBaseCustomer {

    ScrollLayout sl_dropbox;
    ImageView iv_message;
    TextView tv_number;
    ContentListView lv_dropbox;
    List<BMDropbox> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_dropbox);
        initScroll();
    }

    private void initScroll(){
        sl_dropbox = (ScrollLayout) findViewById(R.id.sl_dropbox);
        tv_number = (TextView) findViewById(R.id.tv_number);
        lv_dropbox = (ContentListView) findViewById(R.id.lv_dropbox);
        lv_dropbox.setAdapter(new ListviewAdapter(this));
        sl_dropbox.setMinOffset(0);
        // The panel may open to half the screen height; on a 1920 px tall screen that is 960 px.
        // The exit position is 50 dp converted to pixels.
        sl_dropbox.setMaxOffset((int) (ActivityUtil.getScreenHeight(this) * 0.5));
        sl_dropbox.setExitOffset(ActivityUtil.Dp2Px(this, 50));
        sl_dropbox.setIsSupportExit(true);
        sl_dropbox.setOnScrollChangedListener(mOnScrollChangedListener);
        // The panel starts at exit with a fully transparent background. Any later alpha comes from
        // the scroll listener.
        sl_dropbox.setToExit();
        sl_dropbox.getBackground().setAlpha(0);

        tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sl_dropbox.setToOpen();
            }
        });
    }

    /**
     * Couples the panel's movement to its background alpha and to the count label's visibility.
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {

        @Override
        public void onScrollProgressChanged(float currentProgress) {
            // Alpha is 255 minus 255 times the progress, clamped at 255. For progress 0.25 that
            // gives 63.75, cast to 63, so alpha 192. Any progress of 1 or more gives alpha 0, and
            // negative progress leaves the alpha unchanged.
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                sl_dropbox.getBackground().setAlpha(255 - (int) precent);
            }
            // Any scroll movement hides the label.
            if(tv_number.getVisibility()==View.VISIBLE){
                tv_number.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            // The label reappears only when scrolling ends at EXIT, not at the open or other
            // settled positions.
            if(currentStatus.equals(ScrollLayout.Status.EXIT)){
                tv_number.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onChildScroll(int top) {

        }

    };
}
