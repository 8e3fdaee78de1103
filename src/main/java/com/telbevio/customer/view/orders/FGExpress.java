/*
 * Shows the shipment held in the BMExpress argument stored under "express". onCreate reads the
 * argument, and afterViews, which runs once the views exist, fills in the company name, the number
 * and a list of detail steps through ADExpress. The argument has to be set before the fragment is
 * created, because onCreate reads it without any check.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.commonlibrary.view.FGBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMExpress;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_express)
public class FGExpress extends FGBase
{
	private int taskId = UUID.randomUUID().hashCode();
	BMExpress expressinfo;

	@ViewById(R.id.tv_company)
	TextView tv_company;
	@ViewById(R.id.tv_num)
	TextView tv_num;
	@ViewById(R.id.lv_express)
	ListView lv_express;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The argument is read here, before the views are built, so afterViews can rely on
		// expressinfo being set.
		expressinfo = (BMExpress) getArguments().getSerializable("express");
	}

	@AfterViews
	void afterViews()
	{
		tv_num.setText(expressinfo.getExpressNo());
		tv_company.setText(expressinfo.getExpressCompany());
		lv_express.setOverScrollMode(ListView.OVER_SCROLL_NEVER);		
		lv_express.setAdapter(new ADExpress(getActivity(), expressinfo.getDetailList()));
	}
}
