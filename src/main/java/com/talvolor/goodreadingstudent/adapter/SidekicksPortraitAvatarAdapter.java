/*
 * Shows a classmate as a small avatar tile with student number and name, using the same
 * ClassmatesBean items as the full card adapter. convert casts each item and passes it to
 * convertSidekickAvatar.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.ClassmateClassmatesEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

/**
 * @Description : 伙伴头像展示列表
 */


public class SidekicksPortraitAvatarAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertSidekickAvatar(helper, (ClassmateClassmatesEntity.ClassmatesBean)item);
    }

    public SidekicksPortraitAvatarAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertSidekickAvatar(BaseViewHolder helper, ClassmateClassmatesEntity.ClassmatesBean item) {
        //头像
        ImageLoader.loadAvatar(mContext,item.getAvatar(), helper.getView(R.id.ivAvatar));
        // Unlike the full card, the number has no "No." prefix; String.valueOf makes sure the
        // value reaches setText as text.
        helper.setText(R.id.tvStudentNo, String.valueOf(item.getStudentNo()))
                .setText(R.id.tvName, String.valueOf(item.getName()));
    }
}
