/*
 * Shows the user's system messages in pages of ten, with pull-to-refresh and pull-up loading.
 * Every load goes through loadLvSoftwareData, which records the action in curState and tags the
 * request with a fresh taskId. Replies arrive as EventBus events handled on the main thread: a
 * message list, an HTTP error or a token loss. Each handler drops events carrying another taskId.
 * An init or refresh reply replaces the list, while a scroll reply appends to it.
 */
package com.telbevio.customer.view.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APISupport;
import com.telbevio.customer.bean.message.BMMessage;
import com.telbevio.customer.bean.message.ETMessage;
import com.telbevio.customer.bean.message.HMMessage;
import com.telbevio.customer.bean.message.RMMessage;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_systemmessage)
public class ACSystemMessage extends ACBaseCustomer implements SwipeRefreshLayout.OnRefreshListener, PullUpLoadMoreListView.OnLoadMoreListener {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @ViewById(R.id.lv_message)
    PullUpLoadMoreListView lv_message;
    @ViewById(R.id.ly_default)
    LinearLayout ly_default;
    private ADSystemMessage lvMessageAdapter;
    /**
     * Random, and renewed for each request, so the event handlers act only on replies to this
     * screen's latest request.
     */
    private int taskId = UUID.randomUUID().hashCode();
    private List<BMMessage> lvMessageData = new ArrayList<>();
    /**
     * Holds the FinalData action of the pending request. getMessage reads it to choose between
     * replacing and appending, and httpError reads it to decide whether to roll back the page.
     */
    private int curState;
    /**
     * A 1-based page number. loadMore raises it before requesting, and a failed scroll load lowers
     * it again.
     */
    private int page = 1;
    /**
     * A reply shorter than this marks the list as over, which stops further load-more requests.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @AfterViews
    void afterViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.message);

        swipe_refresh.setOnRefreshListener(this);
        // The layout is measured before setRefreshing(true) so the spinner can show during the
        // first load, before any layout pass.
        swipe_refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        swipe_refresh.setRefreshing(true);
        initListView();
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(ETMessage message) {
        // Drops replies to any earlier request, for example a scroll load that was overtaken by a
        // refresh.
        if (message.taskId == taskId) {
            List<BMMessage> list = ((RMMessage) message.httpResponse).getData();
            switch (curState) {
                case FinalData.LISTVIEW_ACTION_REFRESH:
                case FinalData.LISTVIEW_ACTION_INIT:
                    // Init and refresh start from an empty list. An empty or null reply shows
                    // ly_default instead of rows.
                    lvMessageData.clear();
                    if (list == null || list.size() == 0) {
                        ly_default.setVisibility(View.VISIBLE);
                    } else {
                        ly_default.setVisibility(View.GONE);
                        lvMessageData.addAll(list);
                    }
                    swipe_refresh.setRefreshing(false);
                    break;

                // A scroll reply appends to the list, and loadComplete ends the footer's loading
                // state.
                case FinalData.LISTVIEW_ACTION_SCROLL:
                    if(list!=null){
                        lvMessageData.addAll(list);
                    }
                    swipe_refresh.setRefreshing(false);
                    lv_message.loadComplete();
                    break;

            }
            lvMessageAdapter.notifyDataSetChanged();
            // For example, a reply of 7 items marks the list over, while exactly 10 leaves it
            // open. In that case the next page is requested, and an empty reply then ends the
            // list.
            if (list == null||list.size()<pagesize) {
                lv_message.setOver(true);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError error) {
        if (error.taskId == taskId) {
            swipe_refresh.setRefreshing(false);
            if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                // Rolls the page back so a retry asks for the same page. For example, if loading
                // page 3 fails, page returns to 2 and the next loadMore requests 3 again.
                page--;
                lv_message.loadComplete();
            }
            Toast.makeText(getApplicationContext(), error.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss tokenLoss) {
        // Handles an expired session: it wipes the stored login, opens ACLogin_, and has
        // ActivityManager finish every activity except the last one.
        if (tokenLoss.taskId == taskId) {
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    private void initListView() {
        lv_message.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvMessageAdapter = new ADSystemMessage(this, lvMessageData);
        lv_message.setAdapter(lvMessageAdapter);
        lv_message.setOnLoadMoreListener(this);
    }

    private void loadLvSoftwareData(int pageNo, int state) {
        curState = state;
        // A refresh clears the over flag, so loading more works again after an earlier short page
        // ended the list.
        if (curState == FinalData.LISTVIEW_ACTION_REFRESH) {
            lv_message.setOver(false);
        }
        // Replacing taskId before sending means only this request's reply is handled. Any reply
        // still pending from an earlier request is ignored.
        taskId = UUID.randomUUID().hashCode();
        APISupport.getMessage(this, new HMMessage(UserUtil.getUserId(this), 0, pageNo, pagesize), new ETMessage(taskId, new RMMessage()));
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        swipe_refresh.setRefreshing(true);
        page = 1;
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_REFRESH);
    }

    @Override
    public void loadMore() {
        // Load-more is refused during a refresh. Otherwise it would replace taskId and curState,
        // and the refresh reply would then be dropped.
        if (swipe_refresh.isRefreshing()) {
            lv_message.loadComplete();
            return;
        }
        page++;
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_SCROLL);
    }
}
