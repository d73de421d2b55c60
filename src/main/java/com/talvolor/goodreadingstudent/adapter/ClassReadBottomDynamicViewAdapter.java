/*
 * Binds class reading activity entries into list rows, each showing a name, content text, a
 * relative time and an avatar loaded through ImageLoader. The style given at construction picks
 * the row decoration. Style 0 draws a separator under every row but the last, and style 1 shows a
 * footer shadow. Any other value leaves both views as the layout defines them.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.ReadingOutSideReadingEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class ClassReadBottomDynamicViewAdapter extends BaseQuickAdapter<ReadingOutSideReadingEntity.ClassReadActivitiesBean, BaseViewHolder> {

    /**
     * Set once in the constructor and read on every bind.
     */
    private int style;

    @Override
    protected void convert(BaseViewHolder helper, ReadingOutSideReadingEntity.ClassReadActivitiesBean item) {
        bindActivity(helper, item);
    }

    public ClassReadBottomDynamicViewAdapter(int layoutResId, @Nullable List<ReadingOutSideReadingEntity.ClassReadActivitiesBean> data, int style) {
        super(layoutResId, data);
        this.style = style;
    }

    protected void bindActivity(BaseViewHolder holder, ReadingOutSideReadingEntity.ClassReadActivitiesBean item) {
        holder.setText(R.id.tvName, item.getName())
                .setText(R.id.tvContent, item.getContent())
                .setText(R.id.tvTimeAgo, item.getTimeAgo());

        ImageLoader.loadAvatar(mContext, item.getAvatar(), holder.getView(R.id.ivAvatar));
        // Both branches set tvLine because row views are recycled, so a reused last row must not
        // keep a visible separator. Example: with a getItemCount of 3, positions 0 and 1 show the
        // line and position 2 hides it.
        if (style == 0) {
            if(holder.getLayoutPosition() != getItemCount() -1){
                holder.setVisible(R.id.tvLine, true);
            } else {
                holder.setVisible(R.id.tvLine, false);
            }
        } else if (style == 1) {
            holder.setVisible(R.id.ivFooterShadow, true);
        }

    }

}
