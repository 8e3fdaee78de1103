/*
 * Shows the items of one oligo order in a list that loads more rows when pulled up, with two kinds
 * of items chosen by the order's service item type. afterViews reads the order and an optional row
 * position from the launching Intent, fills or hides the header, picks an adapter and asks for
 * page 1; loadMore asks for each later page. Results reach the EventBus handlers below, which
 * ignore any event whose taskId is not this screen's, and curState tells them whether the last
 * request was the first load or a scroll.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMMiniGENESeq;
import com.telbevio.customer.bean.orders.BMOligoOrder;
import com.telbevio.customer.bean.orders.BMOligoPrimer;
import com.telbevio.customer.bean.orders.ETOligoPrimers;
import com.telbevio.customer.bean.orders.HMMiniGENESeqs;
import com.telbevio.customer.bean.orders.HMOligoPrimers;
import com.telbevio.customer.bean.orders.RMMiniSeqs;
import com.telbevio.customer.bean.orders.RMOligoPrimers;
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

@EActivity(R.layout.ac_oligodetail)
public class ACOligoDetail extends ACBaseCustomer implements PullUpLoadMoreListView.OnLoadMoreListener {
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.ly_top)
    LinearLayout ly_top;
    @ViewById(R.id.tv_deliveryformat)
    TextView tv_deliveryformat;
    @ViewById(R.id.tv_basequantity)
    TextView tv_basequantity;
    @ViewById(R.id.tv_periods)
            TextView tv_periods;
    @ViewById(R.id.lv_primer)
    PullUpLoadMoreListView lv_primer;
    /**
     * Random id sent with every request and checked by every handler, so events meant for another
     * screen instance are ignored.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * Last requested page, starting at 1; loadMore raises it before sending and httpError lowers
     * it again when that scroll fails.
     */
    private int page = 1;
    /**
     * A returned page with fewer rows than this marks the list as complete.
     */
    private int pagesize = 10;
    private List<BMOligoPrimer> lvPrimerData = new ArrayList<>();
    private ADPrimerDetail lvPrimerAdapter;
    BMOligoOrder oligoOrder;
    private List<BMMiniGENESeq> lvSeqData = new ArrayList<>();
    private ADMiniSeqDetail lvSeqAdapter;
    /**
     * Row from the Intent extra "position", or -1 when absent; on the first page that row starts
     * expanded.
     */
    private int openposition;
    private int curState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }


    @AfterViews
    void afterViews() {
        openposition = getIntent().getIntExtra("position", -1);
        oligoOrder = (BMOligoOrder) getIntent().getSerializableExtra("oligoOrder");
        tv_title.setText(getString(R.string.orderdetail));
        iv_back.setVisibility(View.VISIBLE);
        // Any type except 402 shows delivery format, base count and turnaround, e.g. tatStart 3
        // and tatEnd 5 give "3-5D"; type 402 hides the header instead.
        if (oligoOrder.getServiceItemType() != 402) {
            tv_deliveryformat.setText(oligoOrder.getDeliveryPro());
            // Appending "" makes a String; passing the int itself would pick setText(int), which
            // treats it as a string resource id.
            tv_basequantity.setText(oligoOrder.getBaseCount()+"");
            tv_periods.setText(oligoOrder.getTatStart()+"-"+oligoOrder.getTatEnd()+"D");
        }else {
            ly_top.setVisibility(View.GONE);
        }
        if (oligoOrder.getServiceItemType()!=402) {
            initListView();
        }else {
            initMiniListView();
        }
        // The dialog stays up until a matching result, error or token-loss event closes it.
        showProgress(this, getString(R.string.getinfo));
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
    }

    private void initListView() {
        lv_primer.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvPrimerAdapter = new ADPrimerDetail(this, lvPrimerData, this,oligoOrder.isNmole());
        lv_primer.setAdapter(lvPrimerAdapter);
        // 设置加载更多监听
        lv_primer.setOnLoadMoreListener(this);
    }
    private void initMiniListView() {
        lvSeqAdapter = new ADMiniSeqDetail(this, lvSeqData, this);
        lv_primer.setAdapter(lvSeqAdapter);
        // 设置加载更多监听
        lv_primer.setOnLoadMoreListener(this);
    }

    @Click({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * Serves both list kinds: the response inside the event is cast to RMOligoPrimers or
     * RMMiniSeqs by the same type test loadLvSoftwareData used when building it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrimers(ETOligoPrimers oligoPrimers) {
        if (oligoPrimers.taskId == taskId) {
            closeProgress();
            if (oligoOrder.getServiceItemType() != 402) {
                List<BMOligoPrimer> dataList = ((RMOligoPrimers) oligoPrimers.httpResponse).getData();
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setOpen(false);
                    }
                    // INIT has no break and falls into SCROLL, so a first load opens the row at
                    // openposition, an index into this first page, and then appends like any later
                    // page.
                    switch (curState) {
                        case FinalData.LISTVIEW_ACTION_INIT:
                            if (openposition != -1)
                                dataList.get(openposition).setOpen(true);
                        case FinalData.LISTVIEW_ACTION_SCROLL:
                            lvPrimerData.addAll(dataList);
                            lv_primer.loadComplete();
                            lvPrimerAdapter.notifyDataSetChanged();
                            // With pagesize 10, a page of 7 or 0 rows calls setOver(true) and
                            // stops further loads; a full page of 10 leaves loading on.
                            if (dataList.size() < pagesize) {
                                lv_primer.setOver(true);
                            }
                            break;
                    }

                }else {
                    // A null list also ends paging.
                    lv_primer.setOver(true);
                }
            }else {
                // Same steps as the primer branch, applied to lvSeqData and lvSeqAdapter.
                List<BMMiniGENESeq> dataList = ((RMMiniSeqs) oligoPrimers.httpResponse).getData();
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setOpen(false);
                    }
                    switch (curState) {
                        case FinalData.LISTVIEW_ACTION_INIT:
                            if (openposition != -1)
                                dataList.get(openposition).setOpen(true);
                        case FinalData.LISTVIEW_ACTION_SCROLL:
                            lvSeqData.addAll(dataList);
                            lv_primer.loadComplete();
                            lvSeqAdapter.notifyDataSetChanged();
                            if (dataList.size() < pagesize) {
                                lv_primer.setOver(true);
                            }
                            break;
                    }

                }else {
                    lv_primer.setOver(true);
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError eterror) {
        if (eterror.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), eterror.getErrorDescription(), Toast.LENGTH_LONG).show();
            // Only a failed scroll is undone: page goes back, e.g. from 3 to 2, and the footer
            // resets so the next pull retries the same page.
            if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                page--;
                lv_primer.loadComplete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss loss) {
        if (loss.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            // Stored login is cleared and the login screen opened before ActivityManager finishes
            // all but its last activity.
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
        // curState is set before sending because the handlers read it when the result arrives;
        // both branches wrap the same taskId in an ETOligoPrimers and differ only in request and
        // response types.
        curState = state;
        if (oligoOrder.getServiceItemType() != 402) {
            APIOrders.getOligoPrimers(this, new HMOligoPrimers(oligoOrder.getOrderId(), page, pagesize), new ETOligoPrimers(taskId, new RMOligoPrimers()));
        }else {
            APIOrders.getMiniGENESeqs(this, new HMMiniGENESeqs(oligoOrder.getOrderId(), page, pagesize), new ETOligoPrimers(taskId, new RMMiniSeqs()));
        }

    }

    /**
     * Flips one primer row's expanded flag and redraws; position must index lvPrimerData. openMini
     * does the same for lvSeqData.
     */
    public void open(int position) {
        if (lvPrimerData.get(position).isOpen()) {
            lvPrimerData.get(position).setOpen(false);
        } else {
            lvPrimerData.get(position).setOpen(true);
        }
        lvPrimerAdapter.notifyDataSetChanged();
    }
    public void openMini(int position) {
        if (lvSeqData.get(position).isOpen()) {
            lvSeqData.get(position).setOpen(false);
        } else {
            lvSeqData.get(position).setOpen(true);
        }
        lvSeqAdapter.notifyDataSetChanged();
    }
}
