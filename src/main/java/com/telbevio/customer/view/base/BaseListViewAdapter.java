/*
 * BaseAdapter for a ListView that owns a private ArrayList of items and implements
 * BaseAdapterFunction over it. Every add, remove, clear and refresh changes the list and then
 * calls notifyDataSetChanged, so the whole list redraws. Subclasses only supply getItemView, which
 * getView forwards to.
 */
package com.telbevio.customer.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListViewAdapter<T> extends BaseAdapter implements BaseAdapterFunction<T> {

    private List<T> dataList;
    private Context context;

    public BaseListViewAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; a null list throws.
     */
    public BaseListViewAdapter(Context context,List<T> list){
        this(context);
        dataList.addAll(list);
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public void addData(List<T> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void addData(T data) {
        this.dataList.add(data);
        notifyDataSetChanged();
    }

    @Deprecated
    @Override
    public void notifyItemDataSetChanged(int position) {
        getItem(position);
    }


    @Override
    public void clearAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {
        this.dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void remove(T data) {
        this.dataList.remove(data);
        notifyDataSetChanged();
    }


    /**
     * Clears before copying, so passing the list from getDataList() empties it first and leaves
     * zero items.
     */
    @Override
    public void refresh(List<T> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it are not announced until a notify
     * call.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取Item视图
     */
    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
