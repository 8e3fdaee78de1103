/*
 * Displays a sequencing order passed in the "ngsOrder" intent extra, without any network request.
 * The order's detail map is turned into a list of key/value pairs shown through ADNGSDetail, and
 * when the order has progress entries, the last one fills the progress section. The back button
 * closes the screen.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMDefaultMap;
import com.telbevio.customer.bean.orders.BMNGSOrder;
import com.telbevio.customer.bean.orders.BMNGSProgress;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_ngsdetail)
public class ACNGSDetail extends ACBaseCustomer {
	@ViewById(R.id.iv_back)
	ImageView iv_back;
	@ViewById(R.id.tv_title)
	TextView tv_title;
	@ViewById(R.id.lv_detail)
	ListView lv_detail;
	
	@ViewById(R.id.tv_comment)
	
	TextView tv_comment;
	@ViewById(R.id.ly_ngs)
	LinearLayout ly_ngs;
	@ViewById(R.id.tv_processstep)
	TextView tv_processstep;
	@ViewById(R.id.tv_progressdetails)
	
	TextView tv_progressdetails;
	@ViewById(R.id.tv_updatetime)
	TextView tv_updatetime;
	
	private BMNGSOrder ngsOrder;
	private int taskId=UUID.randomUUID().hashCode();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	void afterViews() {
		// The extra must be present; every line below dereferences ngsOrder.
		ngsOrder=(BMNGSOrder) getIntent().getSerializableExtra("ngsOrder");
		tv_title.setText(getString(R.string.orderdetail));
		iv_back.setVisibility(View.VISIBLE);
		
		lv_detail.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Each map entry becomes one BMDefaultMap row, in the map's own iteration order.
		Iterator<Map.Entry<String, String>> it =ngsOrder.getNGSOrderDetail().entrySet().iterator();
		
		List<BMDefaultMap> map=new ArrayList<BMDefaultMap>();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			BMDefaultMap kv=new BMDefaultMap(entry.getKey(), entry.getValue());
			map.add(kv);
		}
		lv_detail.setAdapter(new ADNGSDetail(this, map));
		// With an empty progress list the progress section keeps the visibility its layout gives
		// it and its text views stay unset.
		if (ngsOrder.getProgressInfoList().size() > 0) {
			// the latest progress entry is shown
			BMNGSProgress ngspro=ngsOrder.getProgressInfoList().get(ngsOrder.getProgressInfoList().size()-1);
			ly_ngs.setVisibility(View.VISIBLE);
			tv_processstep.setText(ngspro.getExtProgressStr());
			tv_progressdetails.setText(ngspro.getExtProgressSecondaryStr());
			// The update time comes from the order, not from the progress entry.
			tv_updatetime.setText(ngsOrder.getLastStatusChangeDate());
			tv_comment.setText(ngspro.getComment());
		}
		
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
}
