/*
 * Fills each menu entry with its label text and icon resource, and shows an extra icon on the
 * entry at position 3 only.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.HomepageHeadviewMenuEntity;

import java.util.List;

public class ClassBaseCampAdapter extends BaseQuickAdapter {

    public ClassBaseCampAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a menu entity, or this cast throws ClassCastException.
        bindMenu(helper, (HomepageHeadviewMenuEntity) item);
    }

    protected void bindMenu(BaseViewHolder helper, HomepageHeadviewMenuEntity item) {
        helper.setText(R.id.tvMenuStr, item.getIconStr());
        // getIconId must be a drawable resource id, because it is passed to setImageResource.
        helper.setImageResource(R.id.ivMenuIcon, item.getIconId());
        // Only position 3, the fourth entry, makes ivJobRobIcon visible; every other position
        // leaves that view as it is.
        switch (helper.getPosition()) {
            case 3:
                helper.getView(R.id.ivJobRobIcon).setVisibility(View.VISIBLE);
                break;


        }
    }

}
