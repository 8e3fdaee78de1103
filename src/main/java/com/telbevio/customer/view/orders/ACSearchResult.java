/*
 * Lets the user search their orders by keyword. Saved search terms appear as tappable tags, and
 * the matching orders fill a paged list that supports pull to refresh. Typing, pressing Enter or
 * tapping a saved tag each sets searchWord and calls loadLvSoftwareData. That method stores the
 * request mode in curState, draws a new taskId and sends the filter request. Results and errors
 * come back as EventBus events on the main thread, and every handler ignores events whose taskId
 * is not the newest, so only the latest request changes the list.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.bean.orders.ETOrderList;
import com.telbevio.customer.bean.orders.HMFilterOrderList;
import com.telbevio.customer.bean.orders.RMOrderList;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.PullUpLoadMoreListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 搜索结果
 */
@EActivity(R.layout.ac_searchresult)
public class ACSearchResult extends ACBaseCustomer implements
        SwipeRefreshLayout.OnRefreshListener, PullUpLoadMoreListView.OnLoadMoreListener {

    private static final String TAG = "ACSearchResult";
    /**
     * listview
     */
    @ViewById(R.id.lv_order)
    PullUpLoadMoreListView lv_order;
    /**
     * 下拉刷新控件
     */
    @ViewById(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @ViewById(R.id.et_search)
    EditText et_search;
    /**
     * Tag list of saved search terms; its adapter is replaced by every setSearchRecord call, and
     * it reads recordList.
     */
    @ViewById(R.id.tf_search)
    TagFlowLayout tf_search;
    @ViewById(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * Panel holding the saved-term tags. Tapping the search box shows it; picking a tag or any
     * accepted order response hides it.
     */
    @ViewById(R.id.ly_history)
    LinearLayout ly_history;
    /**
     * Shown only when a search or reload returns no orders, and hidden again when one returns
     * rows; load more never changes it.
     */
    @ViewById(R.id.ly_default)
    LinearLayout ly_default;

    /**
     * 任务ID
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 每页数
     */
    private int pagesize = 10;
    /**
     * 当前数据集合
     */
    private List<BMOrder> lvOrderData = new ArrayList<BMOrder>();
    /**
     * Adapter
     */
    private ADOrder lvOrderAdapter;
    /**
     * 1 = search, 2 = reload, 3 = load more
     */
    private int curState;

    /**
     * Keyword sent with every request, load more included, so later pages are fetched for whatever
     * the box held at the last edit.
     */
    private String searchWord = "";
    /**
     * Backing list of the tag adapter, copied from the stored set in that set's iteration order;
     * clearing it empties the tags once the adapter is notified.
     */
    List<String> recordList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The @Subscribe handlers below only receive results while this activity is registered
        // with EventBus, and this flag is set before the base onCreate runs.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Click({R.id.et_search, R.id.iv_delete, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Reloads the terms from storage so that terms saved since the screen opened show
                // up before the panel appears.
                setSearchRecord();
                ly_history.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete:
                // Storage and the in-memory list are both cleared; notifyDataChanged then redraws
                // the tags from the now empty recordList.
                UserUtil.cleanOrderSearchRecord(this);
                recordList.clear();
                tf_search.getAdapter().notifyDataChanged();
                break;
            case R.id.tv_cancel:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                finish();
                break;
        }
    }

    @AfterViews
    void afterViews() {
        swipe_refresh.setOnRefreshListener(this);
        // This must run before any click, because the delete branch of onClick calls clear on
        // recordList.
        setSearchRecord();
        // Creates lvOrderAdapter, which getOrderList needs before the first response can be shown.
        initListView();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press sends one request;
                // every other key returns false and reaches the EditText as usual.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchWord = et_search.getText().toString();
                    // Blank or whitespace-only text is neither saved nor searched, and returning
                    // false leaves the Enter key to the EditText.
                    if ("".equals(searchWord.trim())) {
                        return false;
                    }
                    // The term is stored before the request, so the next setSearchRecord shows it
                    // as a tag.
                    UserUtil.saveOrderSearchRecord(ACSearchResult.this, searchWord);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    swipe_refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    swipe_refresh.setRefreshing(true);
                    // Status 1 starts again at page 1 and makes the response replace the list
                    // rather than append.
                    loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, et_search.getText().toString());
                searchWord = et_search.getText().toString();
                loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds recordList from the stored set and installs a new TagAdapter over it; each tag is
     * inflated from item_searchrecord with the term as its text.
     */
    protected void setSearchRecord() {
        final Set<String> set = UserUtil.getOrderSearchRecord(this);
        recordList = new ArrayList<>(set);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tf_search.setAdapter(new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.item_searchrecord, tf_search, false);
                TextView tv = (TextView) ll.findViewById(R.id.tv_search);
                tv.setText(s);
                return ll;
            }
        });
        tf_search.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                searchWord = recordList.get(position);
                // setText also fires onTextChanged, which sends a search (mode 1) with taskId A.
                // The reload below then sends taskId B, so only B's response is shown.
                et_search.setText(searchWord);
                UserUtil.saveOrderSearchRecord(ACSearchResult.this, searchWord);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                ly_history.setVisibility(View.GONE);
                swipe_refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                swipe_refresh.setRefreshing(true);
                // Gives the list view a new adapter over the same lvOrderData; the page 1 reload
                // below then replaces that list's contents.
                initListView();
                loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_REFRESH);
                return true;
            }
        });
    }

    /**
     * Only responses carrying the taskId of the most recent request are handled. curState holds
     * the status of that request, which decides replace or append.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderList(ETOrderList event) {
        if (event.taskId == taskId) {
            // Any accepted response closes the history panel, whatever the request mode.
            ly_history.setVisibility(View.GONE);
            RMOrderList response = (RMOrderList) event.httpResponse;
            // May be null; every branch below checks for that before using it.
            List<BMOrder> sdList = response.getData();
            switch (curState) {
                case FinalData.LISTVIEW_ACTION_INIT:
                case FinalData.LISTVIEW_ACTION_REFRESH:
                    lvOrderData.clear();
                    // In search or reload mode, a null or empty page leaves the list empty and
                    // shows the no-result panel.
                    if (sdList != null && sdList.size() != 0) {
                        ly_default.setVisibility(View.GONE);
                        lvOrderData.addAll(sdList);
                    } else {
                        ly_default.setVisibility(View.VISIBLE);
                    }
                    swipe_refresh.setRefreshing(false);
                    break;
                case FinalData.LISTVIEW_ACTION_SCROLL:
                    // Load-more rows are appended after the current ones, and a null page adds
                    // nothing.
                    if (sdList != null) {
                        lvOrderData.addAll(sdList);
                    }
                    swipe_refresh.setRefreshing(false);
                    lv_order.loadComplete();
                    break;
            }
            lvOrderAdapter.notifyDataSetChanged();
            // A page shorter than pagesize marks the list as over. For example, 7 rows with
            // pagesize 10 sets it, while a full page of 10 leaves it open.
            if (sdList == null || sdList.size() < pagesize) {
                lv_order.setOver(true);
            }
        }
    }

    /**
     * The spinner is stopped and a failed load more is rolled back; the list keeps its current rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError event) {
        if (event.taskId == taskId) {
            swipe_refresh.setRefreshing(false);
            // Only load more moved page forward, so only it is rolled back. For example, a failed
            // page 3 puts page back to 2, and the next load more asks for 3 again.
            if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
                page--;
                lv_order.loadComplete();
            }
            Toast.makeText(getApplicationContext(), event.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss event) {
        if (event.taskId == taskId) {
            // Runs when the session is lost on the latest request: stored login data is cleared,
            // the login screen is opened and ActivityManager finishes the other activities.
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    private void initListView() {
        lv_order.setOverScrollMode(View.OVER_SCROLL_NEVER);
        lvOrderAdapter = new ADOrder(this, lvOrderData, this);
        lv_order.setAdapter(lvOrderAdapter);
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped order goes as a Serializable under the key order to the screen that
                // ACHomerOrderList.orderPage picks for it, and this screen then closes.
                BMOrder data = lvOrderData.get(position);
                if (data == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", data);
                redirectToActivity(ACSearchResult.this, ACHomerOrderList.orderPage(data), bundle);
                finish();
            }
        });
        lv_order.setOnLoadMoreListener(this);
    }

    /**
     * curState is set before the request is sent so the response handler knows whether to replace
     * or append. A new search (1) or reload (2) starts again at page 1 and clears the over flag.
     */
    private void loadLvSoftwareData(int pageNo, int status) {
        curState = status;
        // Each request gets a new taskId, so events still arriving from any earlier request fail
        // the taskId checks in all three handlers.
        taskId = UUID.randomUUID().hashCode();
        if (curState != FinalData.LISTVIEW_ACTION_SCROLL) {
            page = pageNo = 1;
            lv_order.setOver(false);
        }
        // Requests this user's orders, page pageNo of pagesize rows, with the sort string
        // CreatedDttm- and the keyword; the empty strings and -1 are passed as they stand.
        HMFilterOrderList hmFilterOrderList = new HMFilterOrderList(pageNo, pagesize,
                UserUtil.getUserId(this), "CreatedDttm-", "", "", searchWord, -1);
        // The event carries taskId and an empty RMOrderList; getOrderList receives the filled
        // event and casts httpResponse back to RMOrderList.
        APIOrders.getFilterOrderList(this, hmFilterOrderList,
                new ETOrderList(taskId, new RMOrderList()));
    }


    @Override
    public void onRefresh() {
        // Mode 2 clears the over flag and restarts at page 1, so a pull-down also reopens load
        // more after the list has ended.
        swipe_refresh.setRefreshing(true);
        page = 1;
        loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_REFRESH);
    }

    @Override
    public void loadMore() {
        // page is pre-incremented, so after page 1 is shown the first load more asks for page 2;
        // httpError undoes the step if the request fails.
        loadLvSoftwareData(++page, FinalData.LISTVIEW_ACTION_SCROLL);
    }
}
