/*
 * Binds ranked books into rows showing rank, title, cover icon, a reading-note marker, the number
 * of students who read the book and a read ratio. The ratio appears both as a percent label and as
 * bar progress. The first three layout positions each get their own crown and bar drawable, and
 * every later row hides the crown and shares one drawable. The rank text comes from the item while
 * the crown comes from row position, so the list must already be in rank order for the two to
 * agree.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.LibraryListRankEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class LibraryRankingAdapter extends BaseQuickAdapter<LibraryListRankEntity.BooksBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, LibraryListRankEntity.BooksBean item) {
        bindRankedBook(helper, item);
    }

    public LibraryRankingAdapter(int layoutResId, @Nullable List<LibraryListRankEntity.BooksBean> data) {
        super(layoutResId, data);
    }

    protected void bindRankedBook(BaseViewHolder helper, LibraryListRankEntity.BooksBean item) {

        ImageLoader.loadIcon(mContext, item.getIconUrl(), helper.getView(R.id.ivIcon));

        int position = helper.getLayoutPosition();
        final ProgressBar seekbar = helper.getView(R.id.skRankingSeekbar);

        // A read ratio of 45 is shown as 45% and also becomes progress 45 on the bar below.
        helper.setText(R.id.tvRank, String.valueOf(item.getRank()))
                .setText(R.id.tvName, item.getTitle())
                .setVisible(R.id.ivIsHaveNotes, item.isIsHaveReadingNote())
                .setText(R.id.tvReadStudentsNum, String.valueOf(item.getReadStudentsNum()))
                .setText(R.id.tvReadRatio, new StringBuffer().append(item.getReadRatio()).append("%"));
        // Forced visible on every bind because the default branch hides it, and the row view may
        // later be reused for a top-three position.
        helper.getView(R.id.ivRankingCrown).setVisibility(View.VISIBLE);
        seekbar.setProgress(item.getReadRatio());
        switch (position) {
            case 0:
                helper.setImageResource(R.id.ivRankingCrown, R.drawable.ranking_crown_one);
                seekbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.ranking_list_seekbardrawable_one));

                break;
            case 1:
                helper.setImageResource(R.id.ivRankingCrown, R.drawable.ranking_crown_two);
                seekbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.ranking_list_seekbardrawable_two));

                break;
            case 2:
                helper.setImageResource(R.id.ivRankingCrown, R.drawable.ranking_crown_three);
                seekbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.ranking_list_seekbardrawable_three));

                break;
            default:
                // INVISIBLE rather than GONE keeps the crown's space in the layout.
                helper.getView(R.id.ivRankingCrown).setVisibility(View.INVISIBLE);
                seekbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.ranking_list_seekbardrawable_current));

                break;
        }

    }
}
