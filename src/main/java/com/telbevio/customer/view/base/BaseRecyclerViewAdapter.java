/*
 * Base for RecyclerView adapters that keeps its own ArrayList of items and implements
 * BaseAdapterFunction over it. Subclasses create and bind the holders, reading items by position
 * from getDataList. Bulk changes call notifyDataSetChanged, so RecyclerView rebinds all rows
 * without item animations. Only notifyItemDataSetChanged targets a single row.
 */
package com.telbevio.customer.view.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> implements BaseAdapterFunction<T> {

    private List<T> dataList;
    private Context context;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();
    }

    /**
     * Copies the given items rather than keeping the caller's list.
     */
    public BaseRecyclerViewAdapter(Context context, List<T> dataList){
        this(context);
        this.dataList.addAll(dataList);
    }

    @Override
    public abstract void onBindViewHolder(@NonNull VH holder, int position);

    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // The item count follows the backing list, so an empty list shows no rows.
        return getDataList().size();
    }

    @Override
    public void addData(List<T> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public void addData(T data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    @Override
    public void notifyItemDataSetChanged(int position) {
        notifyItemChanged(position);
    }


    @Override
    public void clearAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void remove(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException before any notify call.
        this.dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void remove(T data) {
        this.dataList.remove(data);
        notifyDataSetChanged();
    }


    @Override
    public void refresh(List<T> dataList) {
        // Clear then addAll: passing getDataList() itself leaves the adapter empty.
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * The live backing list; editing it directly needs a notify call afterwards.
     */
    public List<T> getDataList() {
        return dataList;
    }

    public Context getContext() {
        return context;
    }
}
