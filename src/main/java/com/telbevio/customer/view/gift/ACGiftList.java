/*
 * Shows the signed-in user's gift exchanges. onCreate turns on the event bus before the base setup
 * runs. afterViews shows a progress dialog and fires one gift-list request tagged with this
 * screen's taskId. The answer comes back as one of three bus events: the list, an HTTP error or a
 * token loss. Each handler first compares the taskId, so events for other screens' requests are
 * ignored, and each closes the progress dialog opened in afterViews.
 */
package com.telbevio.customer.view.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.gift.BMGift;
import com.telbevio.customer.bean.gift.ETGiftList;
import com.telbevio.customer.bean.gift.HMGiftList;
import com.telbevio.customer.bean.gift.RMGiftList;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的礼品: the user's gift exchanges, loaded once in afterViews; ly_default shows when there are
 * none.
 */
@EActivity(R.layout.ac_giftlist)
public class ACGiftList extends ACBaseCustomer {

    @ViewById(R.id.lv_gift)
    ListView lv_gift;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.ly_default)
    LinearLayout ly_default;

    /**
     * Random tag for this instance, carried by the request event; the handlers compare it so only
     * replies to this screen's own request are acted on.
     */
    private int taskId = UUID.randomUUID().hashCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base setup runs.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Click({R.id.iv_back})
    public void onClick(View view) {
        finish();
    }

    @AfterViews
    void afterViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("我的礼品");
        showProgress(this, getString(R.string.getinfo));
        // The request uses the user id from UserUtil and is sent with an ETGiftList built from
        // taskId and an RMGiftList; getGiftList later casts httpResponse back to RMGiftList.
        APIOrders.getGiftList(this, new HMGiftList(UserUtil.getUserId(this)), new ETGiftList(taskId, new RMGiftList()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftList(ETGiftList response) {
        if (response.taskId == taskId) {
            List<BMGift> data = ((RMGiftList) response.httpResponse).getData();
            // Null and empty data both show the placeholder; the adapter is still set below, so
            // any earlier list is replaced.
            if (data != null && data.size() != 0) {
                ly_default.setVisibility(View.GONE);
            } else {
                ly_default.setVisibility(View.VISIBLE);
            }
            lv_gift.setAdapter(new ADGift(this, data));
            closeProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError response) {
        if (response.taskId == taskId) {
            // On error the list and placeholder stay as they were, and only a toast shows the
            // description.
            Toast.makeText(getApplicationContext(), response.getErrorDescription(), Toast.LENGTH_LONG).show();
            closeProgress();
        }
    }

    // token 失效处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss response) {
        // Session over: the stored login is cleared, the login screen is opened, and the other
        // activities are finished through ActivityManager.
        if (response.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(ACGiftList.this);
            redirectToActivity(ACGiftList.this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }
}
