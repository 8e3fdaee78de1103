/*
 * Stand-in for com.zhy.view.flowlayout.TagAdapter of hongyangAndroid FlowLayout, which no
 * registry serves (stubs/README).
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one view per data item for a TagFlowLayout. The adapter keeps the caller's list itself,
 * so after the caller changes that list, notifyDataChanged() rebuilds the tags from it.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
