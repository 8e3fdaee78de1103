/*
 * Shows one order's sample list: header fields come from the "mbrnaOrder" intent extra, and the
 * samples are fetched page by page through APIOrders. Each request is tagged with this screen's
 * taskId, and its result comes back as an EventBus event to getSamples, httpError or tokenloss.
 * curState records which kind of load is pending, so getSamples knows whether to expand the row
 * given by the "position" extra. The adapter shares lvSampleData, so rows appended there appear
 * after notifyDataSetChanged, and open(int) flips a row's expanded flag the same way.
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
import com.telbevio.customer.bean.orders.BMMBRnaOrder;
import com.telbevio.customer.bean.orders.BMMBRnaSample;
import com.telbevio.customer.bean.orders.ETMBDetail;
import com.telbevio.customer.bean.orders.HMShortDefaultSample;
import com.telbevio.customer.bean.orders.RMMBRnaSample;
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

@EActivity(R.layout.ac_mbrnadetail)
public class ACMBRnaDetail extends ACBaseCustomer implements
		PullUpLoadMoreListView.OnLoadMoreListener {
	@ViewById(R.id.iv_back)
	ImageView iv_back;
	@ViewById(R.id.tv_title)
	TextView tv_title;
	private BMMBRnaOrder mbrnaOrder;
	@ViewById(R.id.tv_container)
	TextView tv_container;
	@ViewById(R.id.tv_bacterialstrain)
	TextView tv_bacterialstrain;
	@ViewById(R.id.tv_platename)
	TextView tv_platename;
	
	@ViewById(R.id.lv_sample)
	PullUpLoadMoreListView lv_sample;

	private ADMBRnaDetail lvSampleAdapter;
	/**
	 * Random per activity instance; each subscriber compares the event's taskId with it and
	 * ignores results of requests made by other screens.
	 */
	private int taskId = UUID.randomUUID().hashCode();
	private int openposition;
	/**
	 * page is 1-based and sent with pagesize in every request; pagesize is also the threshold
	 * getSamples uses to detect the last page.
	 */
	private int page = 1, pagesize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The three @Subscribe handlers below only receive request results if event delivery is
		// enabled for this activity.
		setNeedEventBus(true);
		super.onCreate(savedInstanceState);
	}

	private List<BMMBRnaSample> lvSampleData = new ArrayList<BMMBRnaSample>();

	@AfterViews
	void afterViews() {
		// -1 means no row should start expanded.
		openposition = getIntent().getIntExtra("position", -1);
		mbrnaOrder = (BMMBRnaOrder) getIntent().getSerializableExtra(
				"mbrnaOrder");
		tv_title.setText(getString(R.string.orderdetail));
		iv_back.setVisibility(View.VISIBLE);
		tv_bacterialstrain.setText(mbrnaOrder.getBacterialStrain());
		tv_container.setText(mbrnaOrder.getContainer());
		tv_platename.setText(mbrnaOrder.getPlateName());
		  
		// The progress dialog is closed by whichever handler receives the matching taskId first.
		showProgress(this, getString(R.string.getinfo));
		loadLvSoftwareData(page, FinalData.LISTVIEW_ACTION_INIT);
		initListView();
	}

	private void initListView() {
		lv_sample.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The adapter holds lvSampleData itself, so getSamples only needs addAll plus
		// notifyDataSetChanged to show a new page.
		lvSampleAdapter=new ADMBRnaDetail(this, lvSampleData, this);
		lv_sample.setAdapter(lvSampleAdapter);
		lv_sample.setOnLoadMoreListener(this);
	}

	@Click({ R.id.iv_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			return;
		default:
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getSamples(ETMBDetail event) {
		// Events carrying another screen's taskId are ignored here.
		if (event.taskId != taskId) {
			// 不是需要的协议
			return;
		}
		closeProgress();
		RMMBRnaSample rmdetail = (RMMBRnaSample) event.httpResponse;

		List<BMMBRnaSample> lvdata = rmdetail.getData();
		if (lvdata != null) {
			// Every fetched row starts collapsed before any expansion is applied.
			for (int i = 0; i < lvdata.size(); i++) {
				lvdata.get(i).setOpen(false);
			}
			// 1: first load, 3: load more
			switch (curState) {
			case FinalData.LISTVIEW_ACTION_INIT:
				// Only on the first page is the row from the "position" extra expanded; for
				// example position 2 expands the third sample returned.
				if (openposition != -1) {
					lvdata.get(openposition).setOpen(true);
				}

				break;
			case FinalData.LISTVIEW_ACTION_SCROLL:
				break;
			// Any other state leaves the response unused: nothing is appended and loadComplete is
			// not called.
			default:
				return;
			}
			lvSampleData.addAll(lvdata);
			lv_sample.loadComplete();
			lvSampleAdapter.notifyDataSetChanged();
			// A short page marks the end: with pagesize 10, a page of 7 rows calls setOver(true)
			// so no further loadMore is made; a full page of 10 keeps loading enabled.
			if (lvdata.size() < pagesize) {
				lv_sample.setOver(true);
			}
		}else{
			lv_sample.setOver(true);
		}
	}

	// 请求错误
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void httpError(ETHttpError httpError) {
		if (httpError.taskId == taskId) {
			closeProgress();
			// A failed load-more rolls page back so the next scroll retries the same page: page 3
			// fails, page returns to 2, and the next loadMore asks for 3 again.
			if (curState == FinalData.LISTVIEW_ACTION_SCROLL) {
				page--;
				lv_sample.loadComplete();
			}
			Toast.makeText(getApplicationContext(),
					httpError.getErrorDescription(), Toast.LENGTH_LONG).show();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void tokenloss(ETTokenLoss etTokenLoss) {
		// A lost session clears the stored login, opens the login screen and finishes the other
		// activities.
		if (etTokenLoss.taskId == taskId) {
			closeProgress();
			Toast.makeText(getApplicationContext(),
					getString(R.string.overtime), Toast.LENGTH_LONG).show();
			UserUtil.clearLoginInfo(this);
			redirectToActivity(this, ACLogin_.class, null);
			ActivityManager.getInstance().finishAllActivityExceptLast();
		}
	}
	
	@Override
	public void loadMore() {
		// Pre-increment: page already holds the requested number when the response or error
		// arrives.
		loadLvSoftwareData(++page, FinalData.LISTVIEW_ACTION_SCROLL);
	}
	private int curState;
	private void loadLvSoftwareData(int page, int state) {
		// Only the latest request's kind is kept, and getSamples and httpError read it to
		// interpret whatever response arrives.
		curState=state;
		APIOrders.getMBRnaSample(this, new HMShortDefaultSample(
				mbrnaOrder.getOrderId(),page,pagesize), new ETMBDetail(taskId,
				new RMMBRnaSample()));
	}
	/**
	 * Flips the expanded flag of row p and redraws the list; p must be a valid index into
	 * lvSampleData.
	 */
	public void open(int p){
		if(lvSampleData.get(p).isOpen()){
			lvSampleData.get(p).setOpen(false);
		}else{
			lvSampleData.get(p).setOpen(true);
		}
		lvSampleAdapter.notifyDataSetChanged();
	}
}
