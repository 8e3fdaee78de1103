/*
 * Lists the sequencing entries of the order passed in the "gsOrder" intent extra. Results arrive
 * page by page. Service item types 201 and 202 use one adapter and data list, and 206 uses
 * another. Tapping an entry opens ACGSSeqDetail_ with the type and the chosen item. afterViews
 * requests page 1, and loadMore requests each following page. Main-thread EventBus handlers filter
 * events by taskId: they append responses to the list for the current type, roll back the page
 * when a scroll request fails, and move to login when the token is lost.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMGSNGSDetail;
import com.telbevio.customer.bean.orders.BMGSOrderHeader;
import com.telbevio.customer.bean.orders.BMGSSeq;
import com.telbevio.customer.bean.orders.BMGSSeqDetail;
import com.telbevio.customer.bean.orders.ETGSSeq;
import com.telbevio.customer.bean.orders.HMDefaultSample;
import com.telbevio.customer.bean.orders.RMGSSeq;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_gsdetail)
public class ACGSDetail extends ACBaseCustomer implements PullUpLoadMoreListView.OnLoadMoreListener {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.lv_seq)
    PullUpLoadMoreListView lv_seq;
    private ADGSSeqDetail lvSeqAdapter;
    private ADGSNGSSeqDetail lvNGSSeqAdapter;

    /**
     * Random per instance, so events from other screens' requests, which carry their own taskId,
     * are ignored.
     */
    private int taskId = UUID.randomUUID().hashCode();
    private int page = 1;
    private int pagesize = 10;
    /**
     * Records whether the request in flight is the first load or a scroll load; getSeqs and
     * httpError read it.
     */
    private int curState;
    private BMGSOrderHeader gsOrder;
    private List<BMGSSeqDetail> lvSeqData = new ArrayList<>();
    private List<BMGSNGSDetail> lvNGSSeqData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // The extra must be present: gsOrder's getters are called afterwards without a null check.
        gsOrder = (BMGSOrderHeader) getIntent().getSerializableExtra("gsOrder");
        tv_title.setText(getString(R.string.orderdetail));
        iv_back.setVisibility(View.VISIBLE);
        lv_seq.setOverScrollMode(View.OVER_SCROLL_NEVER);
        showProgress(this, getString(R.string.getinfo));
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
        // Types other than 201, 202 and 206 get no adapter and no click listener; getSeqs makes
        // the same choice, so their data is never shown.
        switch (gsOrder.getServiceItemType()) {
            case 201:
            case 202:
                lvSeqAdapter = new ADGSSeqDetail(this, lvSeqData);
                lv_seq.setAdapter(lvSeqAdapter);
                lv_seq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle extras = new Bundle();
                        // The type is passed along with the item, so the detail screen can tell
                        // which of the two item kinds the "seq" extra holds.
                        extras.putInt("type", gsOrder.getServiceItemType());
                        extras.putSerializable("seq", (Serializable) lvSeqData.get(position));
                        redirectToActivity(ACGSDetail.this, ACGSSeqDetail_.class, extras);
                    }
                });
                break;
            case 206:
                lvNGSSeqAdapter = new ADGSNGSSeqDetail(this, lvNGSSeqData);
                lv_seq.setAdapter(lvNGSSeqAdapter);
                lv_seq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle extras = new Bundle();
                        extras.putInt("type", gsOrder.getServiceItemType());
                        extras.putSerializable("seq", (Serializable) lvNGSSeqData.get(position));
                        redirectToActivity(ACGSDetail.this, ACGSSeqDetail_.class, extras);
                    }
                });
                break;
        }
        lv_seq.setOnLoadMoreListener(this);
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeqs(ETGSSeq event){
        if ((event.taskId == taskId)) {
            closeProgress();
            RMGSSeq data = (RMGSSeq) event.httpResponse;
            BMGSSeq seq = data.getData().get(0);
            List<BMGSSeqDetail> list = seq.getSequenceInfo().getGSReviewSeqDetailVM();
            // Both lists are read from the response, but only the one that matches the order type
            // is used below.
            List<BMGSNGSDetail> ngsList = seq.getSequenceInfo().getGSReviewNGGSDetailVM();
            switch (gsOrder.getServiceItemType()) {
                case 201:
                case 202:
                    if (list != null) {
                        if (curState == FinalData.LISTVIEW_ACTION_INIT || curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                            lv_seq.loadComplete();
                            lvSeqData.addAll(list);
                            lvSeqAdapter.notifyDataSetChanged();
                            // A page shorter than pagesize ends paging: with pagesize 10, a page
                            // of 4 sets the list over and loadMore is no longer expected.
                            if (list.size() < pagesize) {
                                lv_seq.setOver(true);
                            }
                        }
                    } else {
                        // A null list stops paging without calling loadComplete.
                        lv_seq.setOver(true);
                    }
                    break;
                case 206:
                    if (ngsList != null) {
                        if (curState == FinalData.LISTVIEW_ACTION_INIT || curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                            lv_seq.loadComplete();
                            lvNGSSeqData.addAll(ngsList);
                            lvNGSSeqAdapter.notifyDataSetChanged();
                            if (ngsList.size() < pagesize) {
                                lv_seq.setOver(true);
                            }
                        }
                    } else {
                        lv_seq.setOver(true);
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError event) {
        if ((event.taskId == taskId)) {
            closeProgress();
            Toast.makeText(getApplicationContext(), event.getErrorDescription(), Toast.LENGTH_LONG).show();
            // Only a scroll load is rolled back, so a failed page 2 resets page to 1 and the next
            // loadMore asks for page 2 again.
            if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                lv_seq.loadComplete();
                page--;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss event) {
        if ((event.taskId == taskId)) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            // Clears the stored login, opens the login screen and finishes all activities except
            // the last.
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    @Override
    public void loadMore() {
        // Raised before the request and lowered again in httpError if the request fails.
        page++;
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_SCROLL);
    }

    private void loadLvSoftwareData(int page, int state) {
        curState = state;
        // Sends the order's user id, order id, business line, service item type, page and
        // pagesize; the reply comes back as an ETGSSeq tagged with taskId and reaches getSeqs.
        APIOrders.getGSSeq(this, new HMDefaultSample(gsOrder.getUserId(), gsOrder.getOrderId(), gsOrder.getBusinessLine(), gsOrder.getServiceItemType(), page, pagesize), new ETGSSeq(taskId, new RMGSSeq()));
    }
}
