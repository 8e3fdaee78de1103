/*
 * Supplies fixed-size square cells of the service layout for a grid or list of service lines,
 * reusing any recycled cell and sizing only new ones.
 */
package com.telbevio.customer.view.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMServiceLine;

import java.util.List;

/**
 * Every cell is an itemWidth by itemWidth pixel square. No data is bound, so every cell looks the same.
 */
public class ADServiceLine extends ADBase<BMServiceLine>
{
	private List<BMServiceLine> list;
	private Context context;
	private int itemWidth;

	public ADServiceLine(final Context context, List<BMServiceLine> list,
			int itemWidth)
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
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.item_service, parent, false);
			// The cell is inflated against the parent but then given plain params of itemWidth by
			// itemWidth pixels. These replace whatever the layout file's root set, and recycled
			// cells keep them.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, itemWidth);

			view.setLayoutParams(lp);
		}

		return view;
	}

}
