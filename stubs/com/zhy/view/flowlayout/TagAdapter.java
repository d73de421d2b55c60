/*
 * Stand-in for hongyangAndroid's flowlayout TagAdapter: a small working replacement of what this
 * app uses. Holds the tag list, makes one view per tag through getView, and tells its
 * TagFlowLayout to rebuild the tags when the list changed.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;

    /** The adapter reads this same list, so changes to it show after notifyDataChanged(). */
    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /** The view of one tag; the layout wraps it in a checkable TagView. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tag views from the current list. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
