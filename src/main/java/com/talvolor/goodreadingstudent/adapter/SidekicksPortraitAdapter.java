/*
 * Fills one classmate's card with avatar, student number, name and seven counters. convert casts
 * each item to ClassmatesBean and passes it to convertSidekickPortrait, which sets every field
 * from that one item.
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
 * @Description : 伙伴数据展示
 */


public class SidekicksPortraitAdapter extends BaseQuickAdapter {



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertSidekickPortrait(helper, (ClassmateClassmatesEntity.ClassmatesBean)item);
    }

    public SidekicksPortraitAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertSidekickPortrait(BaseViewHolder helper, ClassmateClassmatesEntity.ClassmatesBean item) {
        //头像
        ImageLoader.loadAvatar(mContext,item.getAvatar(), helper.getView(R.id.ivAvatar));

        // Numbers go through String.valueOf because the holder's setText overload that takes an
        // int reads it as a string resource id, not as text; sunNum 4 must become "4". The
        // homework ratio is shown as given, with no unit added.
        helper.setText(R.id.tvStudentNo, new StringBuffer().append("No.").append(item.getStudentNo()))
                .setText(R.id.tvName, String.valueOf(item.getName()))
                .setText(R.id.tvSunNum, String.valueOf(item.getSunNum()))
                .setText(R.id.tvMoonNum, String.valueOf(item.getMoonNum()))
                .setText(R.id.tvStarNum, String.valueOf(item.getStarNum()))
                .setText(R.id.tvReadingNum, String.valueOf(item.getReadingNum()))
                .setText(R.id.tvReadNum, String.valueOf(item.getReadNum()))
                .setText(R.id.tvHomeworkRatio, String.valueOf(item.getHomeworkRatio()));
    }
}
