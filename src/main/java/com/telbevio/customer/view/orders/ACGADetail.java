/*
 * Shows a sequencing order's details with a paged list of its reactions. The order comes from the
 * intent's "sangerOrder" extra, and the reactions are loaded ten per page through
 * APIOrders.getReactions. Replies arrive as event-bus events on the main thread and are filtered
 * by taskId. curState records whether the pending request is the first load or a scroll load, and
 * the page counter is rolled back when a scroll load fails. The header rows shown depend on the
 * service item type. Type 109 uses ADPWDetail, and the other handled types use ADReactionDetail.
 * Both adapters share lvReactionData, whose open flags open(position) toggles.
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
import com.telbevio.customer.bean.orders.BMSangerOrder;
import com.telbevio.customer.bean.orders.BMSangerOrderReactions;
import com.telbevio.customer.bean.orders.ETReactions;
import com.telbevio.customer.bean.orders.HMDefaultSample;
import com.telbevio.customer.bean.orders.RMReaction;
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

@EActivity(R.layout.ac_gadetail)
public class ACGADetail extends ACBaseCustomer implements PullUpLoadMoreListView.OnLoadMoreListener {
    private ADReactionDetail lvReactionAdapter;
    private ADPWDetail lvPWAdapter;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.ly_top)
    LinearLayout ly_top;
    @ViewById(R.id.ly_puritype)
    LinearLayout ly_puritype;
    @ViewById(R.id.tv_puritype)
    TextView tv_puritype;
    @ViewById(R.id.ly_submission)
    LinearLayout ly_submission;
    @ViewById(R.id.tv_submission)
    TextView tv_submission;
    @ViewById(R.id.ly_antitype)
    LinearLayout ly_antitype;
    @ViewById(R.id.tv_antitype)
    TextView tv_antitype;
    @ViewById(R.id.lv_reactions)
    PullUpLoadMoreListView lv_reactions;
    /**
     * Tags this screen's requests so the handlers skip events posted for other screens.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * Pages are 1-based. page is raised before each scroll request and lowered if that request
     * fails.
     */
    private int page = 1;
    private int pagesize = 10;
    BMSangerOrder sangerOrder;
    private List<BMSangerOrderReactions> lvReactionData = new ArrayList<>();
    /**
     * Set by loadLvSoftwareData just before each request. The handlers read it to tell what kind
     * of request a reply answers.
     */
    private int curState;
    /**
     * Index of a row to show expanded on the first load, or -1 for none.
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
        sangerOrder = (BMSangerOrder) getIntent().getSerializableExtra("sangerOrder");
        tv_title.setText(getString(R.string.orderdetail));
        iv_back.setVisibility(View.VISIBLE);
        lv_reactions.setOverScrollMode(View.OVER_SCROLL_NEVER);
        showProgress(this, getString(R.string.getinfo));
        // The request goes out before the switch below chooses the adapter. getReactions later
        // notifies whichever adapter matches the type.
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
        // 101 and 102 hide the top block. 103 shows the purification type, 104 and 105 show the
        // submission method and antibiotic type, 106 shows only the submission method, and 109
        // uses the other list. For any other type, neither list is set up.
        switch (sangerOrder.getServiceItemType()) {
            case 101:
            case 102:
                ly_top.setVisibility(View.GONE);
                initListView();
                break;
            case 103:
                ly_puritype.setVisibility(View.VISIBLE);
                tv_puritype.setText(sangerOrder.getPurificationTypeStr());
                initListView();
                break;
            case 104:
            case 105:
                ly_submission.setVisibility(View.VISIBLE);
                tv_submission.setText(sangerOrder.getSangerSubmissionMethodTypeStr());
                ly_antitype.setVisibility(View.VISIBLE);
                tv_antitype.setText(sangerOrder.getAntibioticResistanceTypeStr());
                initListView();
                break;
            case 106:
                ly_submission.setVisibility(View.VISIBLE);
                tv_submission.setText(sangerOrder.getSangerSubmissionMethodTypeStr());
                initListView();
                break;
            case 109:
                ly_top.setVisibility(View.GONE);
                initPWListView();
                break;
        }
    }

    private void initListView() {
        lvReactionAdapter = new ADReactionDetail(this, lvReactionData, this);
        lv_reactions.setAdapter(lvReactionAdapter);
        lv_reactions.setOnLoadMoreListener(this);
    }

    private void initPWListView() {
        lvPWAdapter = new ADPWDetail(this, lvReactionData, this);
        lv_reactions.setAdapter(lvPWAdapter);
        lv_reactions.setOnLoadMoreListener(this);
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReactions(ETReactions event) {
        if (event.taskId == taskId) {
            closeProgress();
            // The reactions are read from the first element of the response data.
            List<BMSangerOrderReactions> list = ((RMReaction) event.httpResponse).getData().get(0).getSngrOrderSamples();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Every row of the incoming page starts collapsed.
                    list.get(i).setOpen(false);
                }
                // 1: initial load, 3: load more
                switch (curState) {
                    case FinalData.LISTVIEW_ACTION_INIT:
                        if (openposition != -1) {
                            // openposition indexes into the first page only, so it must be below
                            // that page's size (at most 10). For example, position 2 expands the
                            // third row.
                            list.get(openposition).setOpen(true);
                        }
                        // fall through
                    case FinalData.LISTVIEW_ACTION_SCROLL:
                        // Both cases append the page, so the list grows by one page per reply.
                        lvReactionData.addAll(list);
                        lv_reactions.loadComplete();
                        // Notifies the same adapter that afterViews chose: ADPWDetail for type
                        // 109, ADReactionDetail otherwise.
                        if (sangerOrder.getServiceItemType() != 109) {
                            lvReactionAdapter.notifyDataSetChanged();
                        } else {
                            lvPWAdapter.notifyDataSetChanged();
                        }
                        // A short page marks the end. For example, 7 rows is fewer than 10, so
                        // loading stops. A full page of 10 leaves loading on, and an empty next
                        // page then sets it because 0 is less than 10.
                        if (list.size() < pagesize) {
                            lv_reactions.setOver(true);
                        }
                        break;
                }
            } else {
                lv_reactions.setOver(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError event) {
        if (event.taskId == taskId) {
            closeProgress();
            // Rolls the page back so the next load-more asks for the same page. For example, a
            // failed request for page 3 sets page back to 2, and the next scroll requests 3 again.
            // A failed first load leaves page at 1.
            if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                page--;
                lv_reactions.loadComplete();
            }
            Toast.makeText(getApplicationContext(), event.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss event) {
        if (event.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    @Override
    public void loadMore() {
        // The pre-increment sends the new page number and stores it in the field.
        loadLvSoftwareData(++page, FinalData.LISTVIEW_ACTION_SCROLL);
    }

    /**
     * The page parameter shadows the field, so this method sends whatever page it is given.
     */
    private void loadLvSoftwareData(int page, int state) {
        curState = state;
        APIOrders.getReactions(
                this, new HMDefaultSample(sangerOrder.getUserId(),
                        sangerOrder.getOrderId(),
                        sangerOrder.getBusinessLine(),
                        sangerOrder.getServiceItemType(), page, pagesize),
                new ETReactions(taskId, new RMReaction()));
    }

    public void open(int position) {
        // Toggles the row's expanded flag, then redraws through the adapter that matches the type.
        if (lvReactionData.get(position).isOpen()) {
            lvReactionData.get(position).setOpen(false);
        } else {
            lvReactionData.get(position).setOpen(true);
        }
        if (sangerOrder.getServiceItemType() != 109) {
            lvReactionAdapter.notifyDataSetChanged();
        } else {
            lvPWAdapter.notifyDataSetChanged();
        }
    }
}
