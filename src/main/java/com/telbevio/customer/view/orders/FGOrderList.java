/*
 * Lists the user's orders for one status, service line and day window, page by page, with
 * pull-to-refresh and pull-up loading. Each request goes out through APIOrders with a new random
 * taskId, and the current action is kept in curState. Replies come back as EventBus events on the
 * main thread, and the handlers drop any whose taskId differs, so only the latest request of this
 * instance is applied. getOrderList replaces or extends lvOrderData according to curState and
 * marks the end of the list when a page is short. Favourite changes reuse the current taskId;
 * their success posts EBOrderChange, which makes every open list reload from page 1.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.bean.orders.EBOrderChange;
import com.telbevio.customer.bean.orders.EBStatusChange;
import com.telbevio.customer.bean.orders.ETOrderList;
import com.telbevio.customer.bean.orders.HMFilterOrderChange;
import com.telbevio.customer.bean.orders.HMFilterOrderList;
import com.telbevio.customer.bean.orders.RMOrderList;
import com.telbevio.customer.utils.FinalData;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.PullUpLoadMoreListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：订单列表界面
 */
@EFragment(R.layout.fg_orderlist)
public class FGOrderList extends FGBaseFragmentation implements
		SwipeRefreshLayout.OnRefreshListener, PullUpLoadMoreListView.OnLoadMoreListener
{

	@ViewById(R.id.lv_order)
	PullUpLoadMoreListView lv_order;

	@ViewById(R.id.swipe_refresh)
	SwipeRefreshLayout swipe_refresh;

	@ViewById(R.id.ly_default)
	LinearLayout ly_default;

	private ADOrder lvOrderAdapter;

	private List<BMOrder> lvOrderData = new ArrayList<BMOrder>();

	/**
	 * Random, and renewed for each list request. Every response handler compares event.taskId with
	 * it, so several lists can be open without taking each other's results, and a superseded page
	 * is ignored.
	 */
	private int taskId = UUID.randomUUID().hashCode();

	/**
	 * Comes from the fragment arguments. It must hold an integer string, since it is parsed with
	 * Integer.parseInt when requesting a page and when an item is tapped.
	 */
	private String status;
	private String serviceLine;
	/**
	 * Number of days back from now to filter by. A value of 0 sends empty begin and end times.
	 */
	private int day;
	/**
	 * The 1-based page of the next request. loadMore raises it, a refresh or an order change
	 * resets it to 1, and a failed load more lowers it again.
	 */
	private int page = 1;
	private int pagesize = 10;
	/**
	 * The action of the request in flight (init, refresh or scroll). getOrderList and httpError
	 * read it to decide how to apply the reply.
	 */
	private int curState;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The flag is set before super.onCreate so it is already in place when the base class's
		// onCreate runs. The @Subscribe handlers below only receive events once this fragment is
		// registered on the bus.
		setNeedEventBus(true);
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		status = bundle.getString("status");
		serviceLine = bundle.getString("serviceLine");
		day = bundle.getInt("day");
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@AfterViews
	void afterViews()
	{
		// 设置swipe_refresh刷新的监听
		swipe_refresh.setOnRefreshListener(this);
		// The layout is measured before the spinner is switched on, so the first request shows
		// progress straight away.
		swipe_refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// 开始显示刷新的进度条
		swipe_refresh.setRefreshing(true);

		initListView();
		loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
	}

	@Click(R.id.iv_uptotop)
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.iv_uptotop:
			lv_order.setSelection(0);
			break;
		default:
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getOrderList(ETOrderList event)
	{
		// isAdded drops a reply that arrives after the fragment has been detached, when
		// getActivity() returns null.
		if (event.taskId == taskId && isAdded())
		{
			RMOrderList rmOrderHistoryList = (RMOrderList) event.httpResponse;

			List<BMOrder> list = rmOrderHistoryList.getData();
			switch (curState)
			{
			// 初始化
			case FinalData.LISTVIEW_ACTION_INIT:
				// 下拉刷新
			case FinalData.LISTVIEW_ACTION_REFRESH:
				// Init and refresh both replace the whole list. An empty or null page shows the
				// ly_default placeholder instead.
				lvOrderData.clear();
				if (list != null && list.size() != 0)
				{
					ly_default.setVisibility(View.GONE);
					lvOrderData.addAll(list);
				}
				else
				{
					ly_default.setVisibility(View.VISIBLE);
				}

				swipe_refresh.setRefreshing(false);
				break;
			// 上拉加载更多
			case FinalData.LISTVIEW_ACTION_SCROLL:
				// A null page adds nothing, but it still ends the load-more state.
				if (list != null)
				{
					lvOrderData.addAll(list);
				}
				swipe_refresh.setRefreshing(false);
				lv_order.loadComplete();
				break;
			default:
				break;
			}
			// 更新列表
			lvOrderAdapter.notifyDataSetChanged();

			// A page shorter than pagesize marks the end of the list. For example, 10 rows leave
			// further loading possible, while 4 rows or none stop it. A refresh turns loading back
			// on through setOver(false).
			if (list == null || list.size() < pagesize)
			{
				lv_order.setOver(true);
				return;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void httpError(ETHttpError event)
	{
		if (event.taskId == taskId)
		{
			closeProgress();
			swipe_refresh.setRefreshing(false);
			// The favourite requests share taskId, so only a running load more is rolled back.
			if (curState == FinalData.LISTVIEW_ACTION_SCROLL && lv_order.isLoading())
			{
				// Undoes the increment made in loadMore; for example, page 3 drops back to 2, so
				// the next pull asks for page 3 again.
				page--;
				lv_order.loadComplete();
			}
			Toast.makeText(getActivity().getApplicationContext(),
					event.getErrorDescription(), Toast.LENGTH_LONG).show();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void tokenloss(ETTokenLoss event)
	{
		if (event.taskId == taskId)
		{
			closeProgress();
			Toast.makeText(getActivity().getApplicationContext(),
					getString(R.string.overtime), Toast.LENGTH_LONG).show();
			UserUtil.clearLoginInfo(getActivity());// 清除用户的相关信息
			redirectToActivity(this, ACLogin_.class, null);
			ActivityManager.getInstance().finishAllActivityExceptLast();
		}
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getChangeFavorite(ETSuccess event)
	{
		if (event.taskId == taskId)
		{
			// EBOrderChange is posted to the bus rather than reloading here directly, so every
			// list subscribed to it refreshes, this one included.
			EventBus.getDefault().post(new EBOrderChange());
			closeProgress();
		}

	}

	/**
	 * There is no taskId check here, so any EBOrderChange on the bus reloads this list from page 1
	 * with the init action.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getOrderChange(EBOrderChange eventBus)
	{
		swipe_refresh.setRefreshing(true);
		page = 1;
		lv_order.setOver(false);
		loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
	}

	/**
	 * lv_order初始化
	 */
	private void initListView()
	{
		lv_order.setOverScrollMode(View.OVER_SCROLL_NEVER);
		lvOrderAdapter = new ADOrder(getActivity(), lvOrderData, this);
		lv_order.setAdapter(lvOrderAdapter);

		lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Rows map one to one onto lvOrderData, because the adapter was built over this
				// same list.
				BMOrder model = lvOrderData.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", model);
				if(model == null)
				{
					return;
				}
				// The branches are tried in order and the first match wins. Business line is
				// tested before service item type, and only orders that match none of the listed
				// values fall through to the status check. For example, service item type 403
				// opens ACOrderSummaryCommon whatever the status is.
				if (model.getBusinessLine() == 9
						|| model.getBusinessLine() == 11
						|| model.getBusinessLine() == 12) // 进入总览
				{
					redirectToActivity(FGOrderList.this,
							ACOrderSummaryCommon.class, bundle);
				}
				else if (model.getServiceItemType() == 114
						|| model.getServiceItemType() == 130
						|| model.getServiceItemType() == 121) // 进入总览
				{
					redirectToActivity(FGOrderList.this,
							ACOrderSummaryCommon.class, bundle);
				}
				else if (model.getServiceItemType() == 101601
						|| model.getServiceItemType() == 101602
						|| model.getServiceItemType() == 101501
						|| model.getServiceItemType() == 101502) // 进入总览
				{
					redirectToActivity(FGOrderList.this,
							ACOrderSummaryCommon.class, bundle);
				}
				else if (model.getServiceItemType() == 70031 ||
					model.getServiceItemType() == 7004 ||
					model.getServiceItemType() == 7003) // 进入总览
				{
					redirectToActivity(FGOrderList.this,
							ACOrderSummaryCommon.class, bundle);
				}
				else if (model.getServiceItemType() == 403) // 进入总览
				{
					redirectToActivity(FGOrderList.this,
							ACOrderSummaryCommon.class, bundle);
				}
				else if (model.getServiceItemType() == 207 ||
					model.getServiceItemType() == 213 ||
					model.getServiceItemType() == 214) // 进入总览
				{
					redirectToActivity(FGOrderList.this,
							ACOrderSummaryCommon.class, bundle);
				}
				else if (Integer.parseInt(status) == 1)// 状态为1时单独处理
				{
					if (model.getBusinessLine() == 1)
					{
						redirectToActivity(FGOrderList.this,
								ACOrderSummaryCommon.class, bundle);
					}
					else
					{
						redirectToActivity(FGOrderList.this,
								ACOrderDetail_.class, bundle);
					}
				}
				else
				{
					// For any status other than 1, an order with no listed value opens
					// ACOrderDetail_.
					redirectToActivity(FGOrderList.this, ACOrderDetail_.class,
							bundle);
				}
			}
		});

		lv_order.setOnLoadMoreListener(this);
	}

	/**
	 * 加载列表的数据
	 */
	private void loadLvSoftwareData(int page, int curState)
	{
		this.curState = curState;

		// A refresh clears the end-of-list mark so paging can start again.
		if (this.curState == FinalData.LISTVIEW_ACTION_REFRESH)
		{
			lv_order.setOver(false);
		}
		String beginTime = "";
		String endTime = "";
		// The window runs from now minus day days up to now, at the same time of day. A Calendar
		// from getInstance is lenient, so a day of month below 1 rolls back into the previous
		// month. For example, on the 3rd with day 7, DATE becomes -4, which resolves to the date
		// seven days earlier in the previous month.
		if (day != 0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd   HH:mm:ss");
			Date endDate = new Date(System.currentTimeMillis());
			Calendar date = Calendar.getInstance();
			date.setTime(endDate);
			date.set(Calendar.DATE, date.get(Calendar.DATE) - day);
			beginTime = sdf.format(date.getTime());
			endTime = sdf.format(endDate);
		}
		// The taskId is renewed just before sending, so replies to any earlier list request no
		// longer match and are dropped.
		taskId = UUID.randomUUID().hashCode();
		APIOrders.getFilterOrderList(getActivity(), new HMFilterOrderList(page,
				pagesize, UserUtil.getUserId(getActivity()), "CreatedDttm-",
				serviceLine, "", "", beginTime, endTime, Integer
						.parseInt(status)), new ETOrderList(taskId,
				new RMOrderList()));
	}

	@Override
	public void onRefresh()
	{
		swipe_refresh.setRefreshing(true);
		page = 1;
		// EBStatusChange is posted so other subscribers learn of the refresh; this list does not
		// handle that event itself.
		EventBus.getDefault().post(new EBStatusChange());
		loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_REFRESH);
	}

	/**
	 * While a refresh is running, a load more is closed at once without changing page. This keeps
	 * a later page from being appended to data the refresh is about to replace.
	 */
	@Override
	public void loadMore()
	{
		// 上拉加载更多

		if (!swipe_refresh.isRefreshing())
		{
			page++;
			loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_SCROLL);
		}
		else
		{
			lv_order.loadComplete();
		}
	}

	public void updateFavor(boolean isFavor, String orderId)
	{
		showProgress(this, getString(R.string.getinfo));
		// isFavor is the order's current state: true removes the order from the favourites and
		// false adds it.
		if (isFavor)
		{
			// The request is sent with the current taskId, not a new one, so its success reaches
			// getChangeFavorite and its failure reaches httpError of this same instance.
			APIOrders.removeMyFavoriteOrder(getActivity(),
					new HMFilterOrderChange(
							UserUtil.getUserId(getActivity()), orderId),
					new ETSuccess(taskId));
		}
		else
		{
			APIOrders.addMyFavoriteOrder(getActivity(),
					new HMFilterOrderChange(
							UserUtil.getUserId(getActivity()), orderId),
					new ETSuccess(taskId));
		}
	}
}
