/*
 * Shows one order's settings from the mbfrgOrder extra and pages through its samples, each with an
 * open flag that controls how the list shows it. afterViews fills the header, shows a progress
 * dialog and requests page 1, and loadMore asks for each following page. Replies come back as bus
 * events on the main thread. There getSamples resets every sample to closed, opens the one named
 * by the position extra on the first load, and appends the page. open(position) toggles a sample's
 * flag and redraws the list.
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
import com.telbevio.customer.bean.orders.BMMBFrgOrder;
import com.telbevio.customer.bean.orders.BMMBFrgSample;
import com.telbevio.customer.bean.orders.ETMBDetail;
import com.telbevio.customer.bean.orders.HMShortDefaultSample;
import com.telbevio.customer.bean.orders.RMMBFrgSample;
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

@EActivity(R.layout.ac_mbfrgdetail)
public class ACMBFrgDetail extends ACBaseCustomer implements PullUpLoadMoreListView.OnLoadMoreListener {



    @ViewById(R.id.tv_title)
    TextView tv_title;


    @ViewById(R.id.iv_back)
    ImageView iv_back;


    @ViewById(R.id.tv_dyeset)
    TextView tv_dyeset;

    @ViewById(R.id.tv_fluorescencelabeling)
    TextView tv_fluorescencelabeling;

    @ViewById(R.id.tv_mixing)
    TextView tv_mixing;

    @ViewById(R.id.tv_platename)
    TextView tv_platename;

    @ViewById(R.id.lv_sample)
    PullUpLoadMoreListView lv_sample;

    private ADMBFrgDetail lvSampleAdapter;
    private List<BMMBFrgSample> lvSampleData = new ArrayList<>();
    private BMMBFrgOrder mbfrgOrder;

    /**
     * Set once and reused for every request from this screen, so the handlers accept replies only
     * for this activity's requests.
     */
    private int taskId = UUID.randomUUID().hashCode();

    private int page = 1;
    private int pagesize = 10;

    /**
     * Action of the latest request, INIT or SCROLL. getSamples discards a reply for any other
     * value, and httpError rolls back page only for SCROLL.
     */
    private int curState;

    /**
     * Index of the sample to open on the first load, or -1 when the extra is absent.
     */
    private int openposition;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    void afterViews() {

        openposition = getIntent().getIntExtra("position", -1);
        // The order must be present, because the header, the adapter and every request read from
        // it.
        mbfrgOrder = (BMMBFrgOrder) getIntent().getSerializableExtra("mbfrgOrder");
        tv_title.setText(getString(R.string.orderdetail));
        iv_back.setVisibility(View.VISIBLE);

        tv_dyeset.setText(mbfrgOrder.getDyeSet());
        tv_fluorescencelabeling.setText(mbfrgOrder.getFluorescence());
        tv_mixing.setText(mbfrgOrder.getSampleMixStr());
        tv_platename.setText(mbfrgOrder.getPlateName());

        // getSamples, httpError or tokenloss closes this dialog again.
        showProgress(this, getString(R.string.getinfo));

        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
        initListView();
    }

    private void initListView() {

        lv_sample.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter gets the same lvSampleData list along with the order's sample-mix flag.
        lvSampleAdapter = new ADMBFrgDetail(this, lvSampleData, this,mbfrgOrder.isSampleMix());
        lv_sample.setAdapter(lvSampleAdapter);

        lv_sample.setOnLoadMoreListener(this);
    }


    @Click({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSamples(final ETMBDetail samplelist) {
        if (samplelist.taskId != taskId)
            return;

        closeProgress();
        // The cast matches the RMMBFrgSample that loadLvSoftwareData sends with each ETMBDetail.
        RMMBFrgSample rm = (RMMBFrgSample) samplelist.httpResponse;
        List<BMMBFrgSample> data = rm.getData();

        if (data != null) {
            // Every fetched sample starts collapsed, whatever the server sent.
            for(int i = 0; i < data.size();i++){
                BMMBFrgSample sample = data.get(i);
                sample.setOpen(false);
            }
            // Only the first load and load-more append results
            switch (curState){
                case FinalData.LISTVIEW_ACTION_INIT:{
                    // openposition indexes the first page only; position 3 opens the fourth sample
                    // of page 1.
                    if(openposition != -1){
                        BMMBFrgSample sample = data.get(openposition);
                        sample.setOpen(true);
                    }
                    break;
                }

                case FinalData.LISTVIEW_ACTION_SCROLL:{
                    break;
                }

                default:{
                    return;
                }
            }
            // Pages are only appended; nothing here clears lvSampleData.
            lvSampleData.addAll(data);
            lv_sample.loadComplete();
            lvSampleAdapter.notifyDataSetChanged();

            // A page shorter than pagesize ends paging, for example 4 samples with pagesize 10.
            if (data.size() < pagesize) {
                lv_sample.setOver(true);
            }
        } else {
            // A null list also ends paging.
            lv_sample.setOver(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(final ETHttpError httperror) {
        if (httperror.taskId != taskId)
            return;

        closeProgress();
        if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
            // Undo the increment made by loadMore so the next pull-up retries the same page.
            page--;
            lv_sample.loadComplete();
        }
        Toast.makeText(getApplicationContext(), httperror.getErrorDescription(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(final ETTokenLoss tokenLoss) {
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
        // page is advanced before the request, and httpError steps it back if the request fails.
        page++;
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_SCROLL);
    }




    private void loadLvSoftwareData(int page, int state) {

        curState = state;
        // The query carries the order's id, the page and pagesize.
        HMShortDefaultSample hmShortDefaultSample = new HMShortDefaultSample(mbfrgOrder.getOrderId(),page,pagesize);
        APIOrders.getMBFrgSample(this,hmShortDefaultSample,new ETMBDetail(taskId,new RMMBFrgSample()));

    }

    /**
     * Flips the open flag of the sample at this index in lvSampleData, then redraws the list so
     * the change shows at once.
     */
    public void open(int position){
        if(lvSampleData.get(position).isOpen()){
            lvSampleData.get(position).setOpen(false);
        }else {
            lvSampleData.get(position).setOpen(true);
        }
        lvSampleAdapter.notifyDataSetChanged();
    }


}
