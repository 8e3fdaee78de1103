/*
 * Binds Sanger result rows as collapsible items. getView shows the sample/primer name, status, QA
 * result and failure reason, and the item's isOpen flag alone decides whether the detail block is
 * visible. Header taps go to ACGAResult.openSanger(position); the adapter never flips isOpen
 * itself.
 */
package com.telbevio.customer.view.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMSangerOrderResult;

import java.util.List;

public class ADSangerResult extends ADBase<BMSangerOrderResult>
{
	private List<BMSangerOrderResult> list;
	private Context context;
	private ACGAResult activity;

	public ADSangerResult(final Context context,
			List<BMSangerOrderResult> list, ACGAResult activity)
	{
		super(context, list);
		this.list = list;
		this.context = context;
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are rebound in full on each call, so visibility is set in both states
		// rather than only when a row is open.
		View view = convertView;
		if (view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.item_garesult, parent, false);
		}
		RelativeLayout rl_head = ActivityUtil.get(view, R.id.rl_head);
		LinearLayout ly_detail = ActivityUtil.get(view, R.id.ly_detail);
		TextView tv_name = ActivityUtil.get(view, R.id.tv_name);
		TextView tv_samplestatus = ActivityUtil.get(view, R.id.tv_samplestatus);
		TextView tv_passqa = ActivityUtil.get(view, R.id.tv_passqa);
		TextView tv_failurecause = ActivityUtil.get(view, R.id.tv_failurecause);
		BMSangerOrderResult model = list.get(position);

		tv_name.setText(model.getSamplePrimerName());
		tv_samplestatus.setText(model.getSamplePrimerStatus());
		tv_passqa.setText(model.getIsPassQa());
		tv_failurecause.setText(model.getFailureReason());
		ly_detail.setVisibility(model.isOpen() ? View.VISIBLE : View.GONE);

		// The listener is replaced on every bind so that a recycled header passes its current
		// position.
		rl_head.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				activity.openSanger(position);
			}
		});
		return view;
	}

}
