/*
 * Draws a chain of markers from Integer items, showing a dashed connector on every row except the
 * one whose value equals the list size minus one.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;

import java.util.List;

public class ReadOverRecordSeekbarAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindSeekbar(helper, item);
    }

    public ReadOverRecordSeekbarAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    protected void bindSeekbar(BaseViewHolder holder, Integer item) {
        // The item value is compared, not the row position, so the data must hold the indexes 0 to
        // n-1 for the connector to stop at the last row. With items 0, 1 and 2, only item 2 hides
        // it.
        if (item != getData().size() - 1) {
            holder.setVisible(R.id.tvDashed, true);
        } else {
            holder.setVisible(R.id.tvDashed, false);
        }
    }

}
