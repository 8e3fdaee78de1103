package com.telbevio.commonlibrary.view;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a List<T>; subclasses write getView. The list passed in is used as it is
 * (not copied), so a caller that changes it and calls notifyDataSetChanged updates the list view.
 */
public abstract class ADBase<T> extends BaseAdapter {

    private final Context context;
    private final List<T> list;

    public ADBase(Context context) {
        this(context, new ArrayList<T>());
    }

    public ADBase(Context context, List<T> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }
}
