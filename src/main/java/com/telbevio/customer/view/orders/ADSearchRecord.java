/*
 * Shows plain strings, one per row, in the platform's single-line list item. Each newly inflated
 * row gets a fixed width from the constructor and a height of 44dp.
 */
package com.telbevio.customer.view.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;

import java.util.List;

public class ADSearchRecord extends ADBase<String>
{
	private List<String> list;
	private Context context;
	private int itemWidth;

	public ADSearchRecord(final Context context, List<String> list, int itemWidth)
	{
		super(context, list);
		this.list = list;
		this.context = context;
		this.itemWidth = itemWidth;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			LayoutInflater inflater = LayoutInflater.from(getContext());

			// The row is inflated with no parent, so no layout params come from the layout file's
			// root; the params set below supply the size instead.
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);

			// 宽度由构造时传入，高度为44dp
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth,
					ActivityUtil.Dp2Px(context, 44));

			// The size is set only when a row is first inflated, and recycled rows keep the size
			// they already have.
			view.setLayoutParams(lp);
		}
		String msl = list.get(position);
		TextView tv = (TextView) view.findViewById(android.R.id.text1);
		tv.setText(msl);
		return view;
	}

}
