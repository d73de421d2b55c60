/*
 * Lists class announcements from the message centre with title, content and time, and shows a
 * photo only when the message has a photo URL, loading it through ImageLoader.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.StudentMessageCenterEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.StringUtils;

import java.util.List;

public class ClassAnnouncementAdapter extends BaseQuickAdapter {

    public ClassAnnouncementAdapter(int layoutResId,
                                    @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           Object item) {
        // Every item must be a message bean, or this cast throws ClassCastException.
        bindMessage(helper, (StudentMessageCenterEntity.MessagesBean) item);
    }


    protected void bindMessage(BaseViewHolder holder,
                               StudentMessageCenterEntity.MessagesBean item) {
        holder.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTime, item.getCheckintime());
        String photoUrl = item.getPhotoUrl();
        ImageView ivPhoto = holder.getView(R.id.ivPhoto);
        // GONE removes the photo's space from the row; the other branch sets VISIBLE again, so a
        // reused row that was hidden shows its photo.
        if (StringUtils.isEmpty(photoUrl)) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            ImageLoader.loadPhoto(mContext, photoUrl, ivPhoto);
        }
    }

}
