/*
 * Adapter over Integer items whose bind step sets nothing. Every row shows its layout exactly as
 * inflated, and the item values only decide how many rows appear.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReadTextAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindText(helper, item);
    }

    public ReadTextAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    protected void bindText(BaseViewHolder holder, Integer item) {
    }
}
