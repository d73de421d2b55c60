/*
 * Adapter over Integer items whose bind step only looks up the row's resource name TextView and
 * writes nothing to it. Every row therefore appears exactly as its layout is inflated, and the
 * item value is not displayed.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;

import java.util.List;

public class MasterAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindResource(helper, item);
    }

    public MasterAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    protected void bindResource(BaseViewHolder holder, Integer item) {
        TextView tvName = holder.getView(R.id.tvMasterResourceName);

    }
}
