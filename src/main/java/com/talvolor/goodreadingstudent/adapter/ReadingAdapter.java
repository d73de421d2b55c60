/*
 * Binds one in-progress book record to a list row. The row shows the title, a read-only progress
 * bar coloured by progress, a page summary, minutes, a note marker, and either a confirm button or
 * up to two confirmer avatars. The base adapter calls convert for each row it shows. convert casts
 * the item and hands it to convertReadingBook, which sets the row's views from that one item,
 * setting both states of the toggled views so a reused row keeps nothing from its last item.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.ReadingReadingRecordsEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class ReadingAdapter extends BaseQuickAdapter{


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold only ReadingBooksBean items; any other type fails this cast with a
        // ClassCastException.
        convertReadingBook(helper, (ReadingReadingRecordsEntity.ReadingBooksBean)item);
    }

    public ReadingAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 转换阅读中书籍
     */
    protected void convertReadingBook(BaseViewHolder helper, final ReadingReadingRecordsEntity.ReadingBooksBean item) {
        final int progress = item.getProgress();
        // For times 3, pages 12, readPages 40 and totalPages 120 the info line reads "#3 本次阅读12页
        // 已读40/120页". The same progress drives both the bar and its text, e.g. 40 gives "40%".
        helper.setVisible(R.id.ivIsHaveReadingNote, item.isIsHaveReadingNote())
                .setText(R.id.tvTitle, item.getTitle())
                .setProgress(R.id.sbReadPageRatio, progress)
                .setText(R.id.tvReadPageRatio, new StringBuffer().append(progress).append("%"))
                .setText(R.id.tvReadInfo, new StringBuffer().append("#").append(item.getTimes()).append(" 本次阅读")
                        .append(item.getPages()).append("页 已读").append(item.getReadPages()).append("/").append(item.getTotalPages()).append("页"))
                .setText(R.id.tvLastMinutes, new StringBuffer().append(item.getMinutes()).append("min"));
        //是自己的书且尚未确认时可编辑
        if(item.isIsSelf() && !item.isIsConfirm()) {
            // Registers the edit area as a child view whose clicks go to the adapter's child-click
            // listener, so the host screen handles the edit.
            helper.addOnClickListener(R.id.llEdit);
        } else { // a recycled row keeps the edit click of the row it showed before
            helper.getView(R.id.llEdit).setOnClickListener(null);
            helper.getView(R.id.llEdit).setClickable(false);
        }
        TextView confirmButton = helper.getView(R.id.tvConfirmButton);
        RelativeLayout avatarLayout = helper.getView(R.id.rlAvatar);
        ImageView ivAvatar1 = helper.getView(R.id.ivAvatarOne);
        ImageView ivAvatar2 = helper.getView(R.id.ivAvatarTwo);
        // A confirmed record swaps the confirm button for the avatar strip; an unconfirmed one
        // shows the button and hides the strip.
        if(item.isIsConfirm()) {
            confirmButton.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.VISIBLE);
            List<String> confirmAvatars = item.getConfirmAvatars();
            // Null or no avatars hides both images; one fills only the first; two or more fill
            // both, and any past the second are not shown.
            if(confirmAvatars == null || confirmAvatars.size() == 0) {
                ivAvatar1.setVisibility(View.GONE);
                ivAvatar2.setVisibility(View.GONE);
            }else if(confirmAvatars.size() == 1) {
                ivAvatar1.setVisibility(View.VISIBLE);
                ivAvatar2.setVisibility(View.GONE);
                ImageLoader.loadAvatar(mContext, confirmAvatars.get(0), helper.getView(R.id.ivAvatarOne));
            }else {
                ivAvatar1.setVisibility(View.VISIBLE);
                ivAvatar2.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(mContext, confirmAvatars.get(0), helper.getView(R.id.ivAvatarOne));
                ImageLoader.loadAvatar(mContext, confirmAvatars.get(1), helper.getView(R.id.ivAvatarTwo));
            }
        }else {
            confirmButton.setVisibility(View.VISIBLE);
            avatarLayout.setVisibility(View.GONE);
        }
        //禁止拖动进度条
        SeekBar seekBar = helper.getView(R.id.sbReadPageRatio);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the bar never moves under a finger and
                // only setProgress above changes it.
                return true;
            }
        });
        //更换样式时保留原先进度条的边界
        Rect rect = seekBar.getProgressDrawable().getBounds();
        // The colour switches strictly above 50: progress 50 gets the yellow thumb and track, 51
        // the blue ones.
        if(progress > 50) {
            seekBar.setThumb(mContext.getResources().getDrawable(R.drawable.home_reading_blue_btn));
            seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.seekbar_drawable));
        }else {
            seekBar.setThumb(mContext.getResources().getDrawable(R.drawable.home_reading_yellow_btn));
            seekBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.seekbar_yellow_drawable));
        }
        // The newly loaded track drawable takes the old track's rect, so it draws at the bar's
        // size instead of starting with its own bounds.
        seekBar.getProgressDrawable().setBounds(rect);
        ImageLoader.loadIcon(mContext,item.getIconUrl(),helper.getView(R.id.ivIcon));
    }
}
