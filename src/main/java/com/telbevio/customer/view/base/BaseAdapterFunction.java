/*
 * Common list operations that both base adapters implement over their own backing list, so callers
 * can add, remove, clear or replace items and have the view updated.
 */
package com.telbevio.customer.view.base;

import java.util.List;

public interface BaseAdapterFunction<T> {
    /**
     * 增加一个元素
     */
    void addData(T t);

    /**
     * 增加一列数据
     */
    void addData(List<T> dataList);

    /**
     * 刷新某个Item
     */
    void notifyItemDataSetChanged(int position);

    /**
     * 清空
     */
    void clearAll();

    /**
     * 删掉指定的item
     */
    void remove(int position);
    void remove(T t);

    /**
     * 刷新
     */
    void refresh(List<T> dataList);
}
