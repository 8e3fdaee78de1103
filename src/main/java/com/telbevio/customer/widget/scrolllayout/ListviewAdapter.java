/*
 * Adapter that shows each string of its list as one TextView with 12dp padding on every side,
 * using the row position as its id.
 */
package com.telbevio.customer.widget.scrolllayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain text rows for a ContentListView. Nobody gives it rows (its one caller, ACMessage, only
 * sets it on the list), so it shows none.
 */
public class ListviewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> rows = new ArrayList<>();

    public ListviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public String getItem(int position) {
        // Throws for a position outside the list, as ArrayList.get does.
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; padding and text are set each time,
        // so a reused view shows its new row.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getItem(position));
        return textView;
    }
}
