/*
 * Shows a classmate's in-progress books as desk tiles, each with a cover, a title and a progress
 * bar above one of three desk pictures picked by row position. convert casts each item and passes
 * it to convertBookProgress, which sets every view of the tile. A book whose id is "empty" is a
 * placeholder that shows only the desk.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.ClassmateHomeEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

/**
 * @Description :阅读中书籍展示
 */


public class ReadingBookAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ClassmateHomeEntity.ReadingBooksBean; any other type fails this cast.
        convertBookProgress(helper, (ClassmateHomeEntity.ReadingBooksBean)item);
    }

    public ReadingBookAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * 转换阅读中书籍
     */
    protected void convertBookProgress(BaseViewHolder helper, final ClassmateHomeEntity.ReadingBooksBean item) {
        helper.setProgress(R.id.pbProgress, item.getProgress());
        ProgressBar progressBar = helper.getView(R.id.pbProgress);
        // Here 50 already counts as blue; 49 and below get the yellow track.
        if(item.getProgress() >= 50) {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.reading_book_blue_progress_list));
        }else {
            progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.reading_book_yellow_progress_list));
        }

        helper.getView(R.id.ivReadingBook).setVisibility(View.VISIBLE);
        helper.getView(R.id.tvReadingBookName).setVisibility(View.VISIBLE);
        helper.getView(R.id.pbProgress).setVisibility(View.VISIBLE);
        //阅读中的书籍为空
        if("empty".equals(item.getBookId())) {
            // The placeholder hides cover, title and bar, but the desk image below is still set
            // for it.
            helper.getView(R.id.ivReadingBook).setVisibility(View.GONE);
            helper.getView(R.id.tvReadingBookName).setVisibility(View.GONE);
            helper.getView(R.id.pbProgress).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ivReadingBook).setVisibility(View.VISIBLE);
            helper.getView(R.id.pbProgress).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvReadingBookName).setVisibility(View.VISIBLE);
            // String.valueOf turns a null title into the text "null".
            helper.setText(R.id.tvReadingBookName, String.valueOf(item.getTitle()));
            ImageLoader.loadIcon(mContext, item.getIconUrl(), helper.getView(R.id.ivReadingBook));
        }
        // Desks cycle with row position: positions 0, 3 and 6 get the first desk, 1 and 4 the
        // second, 2 and 5 the third.
        switch(helper.getLayoutPosition()%3) {
            case 0:
                helper.setImageResource(R.id.ivDesk, R.drawable.student_homepae_desk_one);
                break;
            case 1:
                helper.setImageResource(R.id.ivDesk, R.drawable.student_homepae_desk_two);
                break;
            case 2:
                helper.setImageResource(R.id.ivDesk, R.drawable.student_homepae_desk_three);
                break;
        }
    }
}
