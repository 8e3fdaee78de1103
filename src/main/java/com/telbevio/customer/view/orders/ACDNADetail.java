/*
 * Lists the samples of one DNA prep order page by page. afterViews reads the order from the
 * intent, sets up the list and requests page 1. loadMore raises page and asks for the next one,
 * and every request is tagged with this screen's taskId. The reply arrives as an ETDNADetail,
 * ETHttpError or ETTokenLoss bus event. Each handler ignores other tags. lvSampleData and
 * lvSampleNames grow together, so a row position also indexes the sample sent on a tap.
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
import com.telbevio.customer.bean.orders.BMDNAPrepOrder;
import com.telbevio.customer.bean.orders.BMDNAPrepSample;
import com.telbevio.customer.bean.orders.ETDNADetail;
import com.telbevio.customer.bean.orders.HMShortDefaultSample;
import com.telbevio.customer.bean.orders.RMDNAPrimers;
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

/**
 * All samples of the DNA prep order passed as "dnaOrder", pagesize per page. A tap on a sample
 * opens its detail (ACDNAPrimerDetail_ with "dnaSample"). Started through ACDNADetail_.
 */
@EActivity(R.layout.ac_dnadetail)
public class ACDNADetail extends ACBaseCustomer implements PullUpLoadMoreListView.OnLoadMoreListener {

    @ViewById(R.id.tv_title)
    TextView tv_title;

    @ViewById(R.id.iv_back)
    ImageView iv_back;

    @ViewById(R.id.lv_sample)
    PullUpLoadMoreListView lv_sample;

    /**
     * Shows the labels in lvSampleNames; it reads them from that same list, so appending to it and
     * calling notifyDataSetChanged updates the rows.
     */
    private ADOrderDetailDefault lvSampleAdapter;
    /**
     * Samples loaded so far, in page order; read on a row tap.
     */
    private List<BMDNAPrepSample> lvSampleData = new ArrayList<>();
    /**
     * Row labels, kept in step with lvSampleData (same index).
     */
    private List<String> lvSampleNames = new ArrayList<>();
    /**
     * The order from the intent; loadSamples uses its id for every page request.
     */
    private BMDNAPrepOrder dnaOrder;

    /**
     * Random tag for this instance; only bus events carrying it are handled.
     */
    private int taskId = UUID.randomUUID().hashCode();

    /**
     * Page last requested, starting at 1; loadMore raises it before each request and httpError
     * lowers it after a failure.
     */
    private int page = 1;
    /**
     * Rows asked for per request; a reply with fewer rows than this ends paging.
     */
    private int pagesize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place when the base setup runs.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        dnaOrder = (BMDNAPrepOrder) getIntent().getSerializableExtra("dnaOrder");
        tv_title.setText(getString(R.string.orderdetail));
        iv_back.setVisibility(View.VISIBLE);

        // The adapter and listeners exist before the first request, so an early reply has a list
        // to fill.
        initListView();
        showProgress(this, getString(R.string.getinfo));
        loadSamples(page);
    }

    private void initListView() {
        lv_sample.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvSampleAdapter = new ADOrderDetailDefault(this, lvSampleNames);
        lv_sample.setAdapter(lvSampleAdapter);
        lv_sample.setOnLoadMoreListener(this);
        // One listener for every row; it relies on lvSampleData matching the label list index for
        // index.
        lv_sample.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the loaded samples are ignored.
                if (position >= lvSampleData.size()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("dnaSample", lvSampleData.get(position));
                redirectToActivity(ACDNADetail.this, ACDNAPrimerDetail_.class, bundle);
            }
        });
    }

    @Click({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSamples(final ETDNADetail et) {
        if (et.taskId != taskId)
            return;

        closeProgress();
        // The reply's httpResponse is the RMDNAPrimers built in loadSamples.
        List<BMDNAPrepSample> data = ((RMDNAPrimers) et.httpResponse).getData();
        // Ends the list's loading state before the rows are added, for both a full page and a
        // short one.
        lv_sample.loadComplete();
        if (data != null) {
            for (BMDNAPrepSample sample : data) {
                lvSampleData.add(sample);
                // Each sample and its label are appended at the same index, which the tap handler
                // depends on.
                lvSampleNames.add(sample.getSampleName());
            }
            lvSampleAdapter.notifyDataSetChanged();
            // A short page is the last one.
            if (data.size() < pagesize) {
                // e.g. with pagesize 10, a reply of 7 rows ends paging; a reply of exactly 10 lets
                // one more loadMore run, and an empty or null reply to it then ends paging.
                lv_sample.setOver(true);
            }
        } else {
            // A null data list is also treated as the end, so no further loadMore requests follow.
            lv_sample.setOver(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(final ETHttpError httperror) {
        if (httperror.taskId != taskId)
            return;

        closeProgress();
        // The failed page is asked again on the next load more.
        if (page > 1) {
            // e.g. a failed request for page 3 leaves page at 2, and the next loadMore asks for 3
            // again; page 1 is never lowered.
            page--;
        }
        lv_sample.loadComplete();
        Toast.makeText(getApplicationContext(), httperror.getErrorDescription(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(final ETTokenLoss tokenLoss) {
        // Session over: the stored login is cleared, the login screen is opened, and the other
        // activities are finished through ActivityManager.
        if (tokenLoss.taskId != taskId)
            return;

        closeProgress();
        Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
        UserUtil.clearLoginInfo(this);
        redirectToActivity(this, ACLogin_.class, null);
        ActivityManager.getInstance().finishAllActivityExceptLast();
    }

    @Override
    public void loadMore() {
        // Raised before the request, so a later httpError can step it back.
        page++;
        loadSamples(page);
    }

    private void loadSamples(int page) {
        // Pages are requested per order id, and page is 1-based.
        HMShortDefaultSample params = new HMShortDefaultSample(dnaOrder.getOrderId(), page, pagesize);
        // The ETDNADetail is built with taskId and an RMDNAPrimers; getSamples casts httpResponse
        // back to RMDNAPrimers.
        APIOrders.getDNAPrepDetail(this, params, new ETDNADetail(taskId, new RMDNAPrimers()));
    }
}
