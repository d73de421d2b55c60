/*
 * Shows a row of avatars for students who have finished the homework, passing each student's
 * avatar URL to ImageLoader with the row's image view. Nothing else from the item is bound, so
 * names and other fields do not appear.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.HomeworkTodayEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class HomeWorkAvatarAdapter extends BaseQuickAdapter<HomeworkTodayEntity.FinishedStudentsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HomeworkTodayEntity.FinishedStudentsBean item) {
        bindAvatar(helper, item);
    }

    public HomeWorkAvatarAdapter(@LayoutRes int layoutResId, @Nullable List<HomeworkTodayEntity.FinishedStudentsBean> data) {
        super(layoutResId, data);
    }

    protected void bindAvatar(BaseViewHolder holder, HomeworkTodayEntity.FinishedStudentsBean item) {
        ImageLoader.loadAvatar(mContext, item.getAvatar(), holder.getView(R.id.ivAvatar));
    }
}
