/*
 * Renders the answer options of one homework question, each row showing the option text and a
 * marker that reflects whether the option is marked finished. The question adapter creates it and
 * flips the finished flag on tap, then refreshes it so the marker is redrawn.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.HomeworkTodayEntity;

import java.util.List;

public class HomeWorkAnswerAdapter extends BaseQuickAdapter<HomeworkTodayEntity.HomeworksBean.ItemsBean, BaseViewHolder>
{

    @Override
    protected void convert(BaseViewHolder helper, HomeworkTodayEntity.HomeworksBean.ItemsBean item) {
        bindAnswer(helper, item);
    }

    public HomeWorkAnswerAdapter(@LayoutRes int layoutResId, @Nullable List<HomeworkTodayEntity.HomeworksBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    protected void bindAnswer(BaseViewHolder holder, HomeworkTodayEntity.HomeworksBean.ItemsBean item) {
        // A true flag picks the complete drawable and a false flag picks the empty bracket.
        // Setting the marker on every bind keeps recycled rows from showing another option's
        // state.
        holder.setText(R.id.tvContent, item.getContent())
                .setImageResource(R.id.ivBracket, item.isIsFinished() ? R.drawable.work_detail_complete : R.drawable.work_detail_bracket);
    }

}
