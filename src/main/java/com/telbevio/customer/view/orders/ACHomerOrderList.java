/*
 * Shows the signed-in user's orders from a recent date window as a paged list with pull-to-refresh
 * and pull-up load-more. onCreate sets the title from the isReadyToOrder extra, wires the list and
 * requests page 1. onRefresh and loadMore both go through loadLvSoftwareData, which records the
 * action in curState, renews taskId and sends the request. The reply arrives as an event-bus event
 * on the main thread: getOrderList replaces or appends rows in lvOrderData according to curState,
 * while httpError and tokenloss handle failures. Tapping a row opens the screen that orderPage
 * picks for that order.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.bean.orders.EBStatusChange;
import com.telbevio.customer.bean.orders.ETOrderList;
import com.telbevio.customer.bean.orders.HMHomeOrderList;
import com.telbevio.customer.bean.orders.RMOrderList;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseFragmentation;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ACHomerOrderList extends ACBaseFragmentation implements SwipeRefreshLayout.OnRefreshListener, PullUpLoadMoreListView.OnLoadMoreListener {

    PullUpLoadMoreListView lv_order;

    SwipeRefreshLayout swipe_refresh;

    LinearLayout ly_default;

    private TextView tv_title;
    private ImageView iv_back;


    /**
     * Action of the latest request (init, refresh or scroll), set by loadLvSoftwareData. The
     * handlers read it to decide whether a reply replaces or appends, and whether a failed page
     * must be rolled back.
     */
    private int curState;

    /**
     * Random, and renewed for each request. Every bus handler drops events whose taskId differs, so
     * responses meant for other screens, or for a superseded request, are ignored.
     */
    private int taskId = UUID.randomUUID().hashCode();

    /**
     * Status and service-line filters sent with every request; both stay empty here.
     */
    private String status = "";
    private String serviceLine = "";
    /**
     * Look-back window in days for the date range; 0 sends empty date strings instead.
     */
    private int day = 90;
    /**
     * Current page, counted from 1. onRefresh resets it, loadMore advances it, and httpError steps
     * it back when a scroll request fails.
     */
    private int page = 1;
    private int pagesize = 10;

    private ADHomeOrder lvOrderAdapter;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is then
     * notified, so it must not be reassigned.
     */
    private List<BMOrder> lvOrderData = new ArrayList<>();

    public static final String IS_READY_TO_ORDER = "isReadyToOrder";
    private boolean isReadyToOrder = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_home_orders);

        // Defaults to false. It picks one of the two titles below and is passed as the last field
        // of every list request.
        isReadyToOrder = getIntent().getBooleanExtra(IS_READY_TO_ORDER, false);

        lv_order = findViewById(R.id.lv_order);
        swipe_refresh = findViewById(R.id.swipe_refresh);
        ly_default = findViewById(R.id.ly_default);

        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);

        if (isReadyToOrder) {
            tv_title.setText("\u5f85\u786e\u8ba4");
        } else {
            tv_title.setText("\u5df2\u8ba2\u8d2d");
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        swipe_refresh.setOnRefreshListener(this);
        swipe_refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shows the spinner for the initial load; getOrderList or httpError turns it off.
        swipe_refresh.setRefreshing(true);


        initListView();
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderList(final ETOrderList orderlist) {
        if (orderlist.taskId != taskId)
            return;

        // loadLvSoftwareData sends an RMOrderList with each ETOrderList, which this cast relies
        // on.
        List<BMOrder> ol = ((RMOrderList) orderlist.httpResponse).getData();

        switch (curState) {
            case FinalData.LISTVIEW_ACTION_INIT:
            case FinalData.LISTVIEW_ACTION_REFRESH:
                // Init and refresh replace the whole list. An empty or null page shows the
                // ly_default placeholder instead of rows.
                lvOrderData.clear();
                if (ol == null || ol.size() == 0) {
                    ly_default.setVisibility(View.VISIBLE);
                } else {
                    ly_default.setVisibility(View.GONE);
                    lvOrderData.addAll(ol);
                }
                swipe_refresh.setRefreshing(false);
                break;

            case FinalData.LISTVIEW_ACTION_SCROLL:

                // Scroll appends the next page; a null page adds nothing and leaves the
                // placeholder as it was.
                if (ol != null) {
                    lvOrderData.addAll(ol);
                }
                swipe_refresh.setRefreshing(false);
                lv_order.loadComplete();
                break;

            default:
                break;
        }

        lvOrderAdapter.notifyDataSetChanged();
        // A page shorter than pagesize means nothing more to fetch. For example, 7 rows with
        // pagesize 10 marks the list over; only a later refresh clears this flag.
        if ((ol == null) || (ol.size() < pagesize)) {
            lv_order.setOver(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(final ETHttpError httperror) {
        if (httperror.taskId != taskId)
            return;


        closeProgress();
        swipe_refresh.setRefreshing(false);
        // Undo the increment made by loadMore so the next pull-up asks for the same page again.
        // For example, a failed page 3 drops page back to 2, and the retry requests 3.
        if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
            page--;
            lv_order.loadComplete();
        }
        Toast.makeText(this, httperror.getErrorDescription(), Toast.LENGTH_LONG).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(final ETTokenLoss tokenLoss) {
        if (tokenLoss.taskId != taskId)
            return;


        closeProgress();
        Toast.makeText(this, getString(R.string.overtime), Toast.LENGTH_LONG).show();
        // Login state is cleared before the login screen opens; then ActivityManager closes the
        // other open activities.
        UserUtil.clearLoginInfo(this);
        redirectToActivity(this, ACLogin_.class, null);
        ActivityManager.getInstance().finishAllActivityExceptLast();
    }

    /**
     * The screen an order opens on, as the order lists open it. Search and scan open orders the
     * same way.
     */
    public static Class<?> orderPage(BMOrder order) {
        // Listed business lines and service types use the summary page, all others the detail page
        if (order.getBusinessLine() == 9 ||
                order.getBusinessLine() == 11 ||
                order.getBusinessLine() == 12) {
            // Checks run top to bottom and the first match wins; every branch but the last returns
            // the summary page.
            return ACOrderSummaryCommon.class;
        } else if (order.getServiceItemType() == 114 ||
                order.getServiceItemType() == 130 ||
                order.getServiceItemType() == 121) {
            return ACOrderSummaryCommon.class;
        } else if (order.getServiceItemType() == 101601 || order.getServiceItemType() == 101602 || order.getServiceItemType() == 101501 || order.getServiceItemType() == 101502) {
            return ACOrderSummaryCommon.class;

        } else if (order.getServiceItemType() == 70031 || order.getServiceItemType() == 7004 || order.getServiceItemType() == 7003) {
            return ACOrderSummaryCommon.class;
        } else if (order.getServiceItemType() == 403) {
            return ACOrderSummaryCommon.class;
        } else if (order.getServiceItemType() == 207 || order.getServiceItemType() == 213 || order.getServiceItemType() == 214) {
            return ACOrderSummaryCommon.class;
        } else {
            // Any order matching none of the listed codes opens the detail page.
            return ACOrderDetail_.class;
        }
    }

    private void initListView() {
        lv_order.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvOrderAdapter = new ADHomeOrder(this, lvOrderData);
        lv_order.setAdapter(lvOrderAdapter);
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lvOrderData, the same list the adapter displays.
                BMOrder order = lvOrderData.get(position);

                Bundle bundle = new Bundle();
                // The order travels to the next screen as a serializable extra under the key
                // order.
                bundle.putSerializable("order", order);

                if (order == null) {
                    return;
                }
                redirectToActivity(getApplicationContext(), orderPage(order), bundle);
            }
        });

        // Reaching the end of the list by pulling up calls loadMore.
        lv_order.setOnLoadMoreListener(this);
    }

    private void loadLvSoftwareData(int page, int state) {

        curState = state;
        // A refresh starts paging over, so it clears the end-of-list flag set by an earlier short
        // page.
        if (curState == FinalData.LISTVIEW_ACTION_REFRESH) {
            lv_order.setOver(false);
        }


        String datefrom = "";
        String dateto = "";
        if (day != 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            Calendar ca = Calendar.getInstance();
            ca.setTime(curDate);
            // Calendar is lenient by default, so a negative day of month rolls back into earlier
            // months. On the 10th, 10 - 90 = -80 gives the date 90 days before now, keeping the
            // time of day.
            ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) - day);
            datefrom = format.format(ca.getTime());
            // Both ends come from the same instant, so the range is exactly the last day days up
            // to now.
            dateto = format.format(curDate);
        }

        // The query is built from page, pagesize, the stored user id, a fixed sort key, the
        // filters, the date range and isReadyToOrder.
        HMHomeOrderList hmHomeOrderList = new HMHomeOrderList(page, pagesize, UserUtil.getUserId(this), "CreatedDttm-", serviceLine, "", status, "", datefrom, dateto, isReadyToOrder);
        // Renewed after the query is built and just before sending, so the event passed below
        // carries the id the handlers will accept.
        taskId = UUID.randomUUID().hashCode();
        APIOrders.getHomeOrderList(this, hmHomeOrderList, new ETOrderList(taskId, new RMOrderList()));
    }

    @Override
    public void onRefresh() {
        swipe_refresh.setRefreshing(true);
        // Back to page 1; the rows are replaced when the reply arrives.
        page = 1;
        EventBus.getDefault().post(new EBStatusChange());       //通知状态改变
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_REFRESH);
    }

    @Override
    public void loadMore() {
        // A pull-up during a refresh is refused, because sending it would renew taskId and the
        // refresh reply would then be dropped. loadComplete ends the pull-up state so a later
        // pull-up can try again.
        if (!swipe_refresh.isRefreshing()) {
            page++;
            loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_SCROLL);
        } else {
            lv_order.loadComplete();
        }
    }

}
