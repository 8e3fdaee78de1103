/*
 * Shows the paged analysis results of the order passed in the "sangerOrder" intent extra.
 * afterViews picks one of two list adapters by service item type and requests page 1. The list's
 * loadMore callback requests the following pages. Responses come back as EventBus events on the
 * main thread, and only those carrying this screen's taskId are handled: results are appended to
 * the list that matches the type, errors roll back a failed page, and a token loss sends the user
 * to login. openSanger and openPW flip an item's open flag and redraw the list.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMGAResultList;
import com.telbevio.customer.bean.orders.BMPWResult;
import com.telbevio.customer.bean.orders.BMSangerOrder;
import com.telbevio.customer.bean.orders.BMSangerOrderResult;
import com.telbevio.customer.bean.orders.ETGAResults;
import com.telbevio.customer.bean.orders.HMDefaultSample;
import com.telbevio.customer.bean.orders.RMGAResult;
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

@EActivity(R.layout.ac_garesult)
public class ACGAResult extends ACBaseCustomer implements PullUpLoadMoreListView.OnLoadMoreListener {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.lv_result)
    PullUpLoadMoreListView lv_result;
    private ADSangerResult lvSangerResultAdapter;
    private ADPWResult lvPWResultAdapter;

    /**
     * Random per instance and passed with every request, so events carrying another screen's
     * taskId are ignored by the handlers below.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * Page number of the most recent request: loadMore raises it before asking, and a failed
     * scroll request lowers it again.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Holds the action of the request in flight; the response and error handlers read it to decide
     * what to do.
     */
    private int curState;
    BMSangerOrder sangerOrder;
    private List<BMSangerOrderResult> lvSangerResultData = new ArrayList<>();
    private List<BMPWResult> lvPWResultData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables delivery of the @Subscribe handlers below and is set before calling
        // super.onCreate.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // The intent must carry this extra: the getters on sangerOrder are called from here on
        // without a null check.
        sangerOrder = (BMSangerOrder) getIntent().getSerializableExtra("sangerOrder");
        tv_title.setText(getString(R.string.garesult));
        iv_back.setVisibility(View.VISIBLE);
        initListView();
        showProgress(this, getString(R.string.getinfo));
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
    }

    private void initListView() {
        lv_result.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Type 109 uses the PW list and adapter, and every other type uses the Sanger pair;
        // getResults repeats the same test, so only the adapter built here is ever used.
        if (sangerOrder.getServiceItemType() != 109) {
            lvSangerResultAdapter = new ADSangerResult(this, lvSangerResultData, this);
            lv_result.setAdapter(lvSangerResultAdapter);
        } else {
            lvPWResultAdapter = new ADPWResult(this, lvPWResultData, this);
            lv_result.setAdapter(lvPWResultAdapter);
        }
        lv_result.setOnLoadMoreListener(this);
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getResults(ETGAResults event){
        if ((event.taskId == taskId)) {
            closeProgress();
            if (sangerOrder.getServiceItemType() != 109) {
                RMGAResult data = (RMGAResult) event.httpResponse;
                // Only the first element of the response data is read.
                BMGAResultList result = data.getData().get(0);
                List<BMSangerOrderResult> list =result.getSangerOrderResult().getSangerResultList();
                if (list != null) {
                    // Every newly fetched item starts collapsed before it reaches the list.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setOpen(false);
                    }
                    if (curState == FinalData.LISTVIEW_ACTION_INIT || curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                        lvSangerResultData.addAll(list);
                        lv_result.loadComplete();
                        lvSangerResultAdapter.notifyDataSetChanged();
                        // A short page marks the end: with pagesize 10, a page of 7 items sets the
                        // list over, so no further loads are triggered; a last page of exactly 10
                        // leads to one more request.
                        if (list.size() < pagesize) {
                            lv_result.setOver(true);
                        }
                    }
                } else {
                    // A null list also ends paging, without calling loadComplete.
                    lv_result.setOver(true);
                }
            } else {
                RMGAResult data = (RMGAResult) event.httpResponse;
                BMGAResultList result = data.getData().get(0);
                // Same steps as the branch above, applied to the PW list and its adapter.
                List<BMPWResult> list =result.getSangerOrderResult().getPWCNResultList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setOpen(false);
                    }
                    if (curState == FinalData.LISTVIEW_ACTION_INIT || curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                        lvPWResultData.addAll(list);
                        lv_result.loadComplete();
                        lvPWResultAdapter.notifyDataSetChanged();
                        if (list.size() < pagesize) {
                            lv_result.setOver(true);
                        }
                    }
                } else {
                    lv_result.setOver(true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError event) {
        if ((event.taskId == taskId)) {
            closeProgress();
            // Only a scroll load rolls back, so the next loadMore retries the same page: a failure
            // on page 3 resets it to 2, and the next load asks for 3 again. A failed first load
            // leaves page at 1.
            if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                page--;
                lv_result.loadComplete();
            }
            Toast.makeText(getApplicationContext(), event.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss event) {
        if ((event.taskId == taskId)) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            // Clears the stored login, opens the login screen and closes every other activity
            // except the last one.
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    @Override
    public void loadMore() {
        page++;
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_SCROLL);
    }

    private void loadLvSoftwareData(int page, int state) {
        curState = state;
        // The request carries the order's user id, order id, business line and service item type,
        // plus page and pagesize; the result event is tagged with taskId so getResults can
        // recognise it.
        APIOrders.getGAResult(this, new HMDefaultSample(sangerOrder.getUserId(),sangerOrder.getOrderId(),sangerOrder.getBusinessLine(),sangerOrder.getServiceItemType(), page, pagesize), new ETGAResults(taskId, new RMGAResult()));
    }

    /**
     * The index must lie within lvSangerResultData, and the call is only valid when the Sanger
     * adapter was created, which means the type is not 109.
     */
    public void openSanger(int index){
        if (lvSangerResultData.get(index).isOpen()) {
            lvSangerResultData.get(index).setOpen(false);
        } else {
            lvSangerResultData.get(index).setOpen(true);
        }
        lvSangerResultAdapter.notifyDataSetChanged();
    }

    /**
     * The counterpart of openSanger: the index must lie within lvPWResultData, and the call is
     * only valid when the type is 109.
     */
    public void openPW(int index){
        if (lvPWResultData.get(index).isOpen()) {
            lvPWResultData.get(index).setOpen(false);
        } else {
            lvPWResultData.get(index).setOpen(true);
        }
        lvPWResultAdapter.notifyDataSetChanged();
    }
}
