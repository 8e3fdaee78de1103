/*
 * List adapter for the address screen. Each row shows the contact name and phone, the institute
 * and a combined address line, and marks the primary address. A tap on the row's edit button goes
 * back to the ACAddress that created the adapter, identified by row position.
 */
package com.telbevio.customer.view.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.user.BMAddress;

import java.util.List;

public class ADAddress extends ADBase<BMAddress> {

	private List<BMAddress> list;
	private Context context;
	private ACAddress activity;

	public ADAddress(Context context, List<BMAddress> list, ACAddress activit) {
		super(context, list);
		this.list = list;
		this.context = context;
		this.activity = activit;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given one; inflating against parent with false sizes the row
		// for the list without attaching it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_new_address, parent, false);
		}

		BMAddress address = list.get(position);

		TextView tv_default = ActivityUtil.get(convertView, R.id.tv_default);
		TextView tv_title = ActivityUtil.get(convertView, R.id.tv_title);
		TextView tv_department = ActivityUtil.get(convertView, R.id.tv_department);

		TextView tv_address = ActivityUtil.get(convertView, R.id.tv_address);
		TextView tv_edit = ActivityUtil.get(convertView, R.id.tv_edit);

		tv_title.setText(address.getContactName() + "   " + address.getPhone());
		tv_department.setText(address.getInstituteName());
		// Parts are joined with no separator: city "Suzhou", state "Jiangsu" and street "1 Main
		// St" give "SuzhouJiangsu1 Main St".
		tv_address.setText(address.getCity() + address.getState() + address.getStreetLine1());
		if (address.isPrimary()) {
			tv_default.setVisibility(View.VISIBLE);
		}
		else {
			tv_default.setVisibility(View.GONE);
		}

		// Set on every bind, so a recycled row's listener is replaced and carries this row's
		// position.
		tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.editAddress(position);
			}
		});
		return convertView;
	}
}
