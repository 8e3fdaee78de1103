/*
 * Adapter for rows that each show one string in item_reaction's tv_name. getView reads the label
 * by position from the list passed in, so any change the owner makes to that list shows after
 * notifyDataSetChanged.
 */
package com.telbevio.customer.view.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;

import java.util.List;

/**
 * Read-only list of plain row labels, one per row. Clicks are handled by the list's owner.
 */
public class ADOrderDetailDefault extends ADBase<String> {

    private Context context;
    private List<String> list;

    public ADOrderDetailDefault(Context context, List<String> list) {
        super(context, list);
        // Keeps the caller's list object, so getView sees later additions to it.
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row takes the list's layout params
            // and the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reaction, parent, false);
        }
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        name.setText(list.get(position));
        return convertView;
    }
}
