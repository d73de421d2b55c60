/*
 * Binds students into a ranking list showing avatar, name, count and a progress bar scaled against
 * a shared maximum. The current student's bar uses its own drawable and every other bar uses a
 * yellow one. Rows at layout positions 1 to 3 show crowns, and later rows hide the crown and print
 * their position in a custom asset font. setMaxNumber must be called before rows bind, since the
 * percentage divides by that value.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.TopListEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<TopListEntity.StudentsBean, BaseViewHolder> {

    /**
     * The largest count in the list, used as the 100 percent reference for every bar. It stays 0
     * until setMaxNumber is called.
     */
    private int maxNumber;

    @Override
    protected void convert(BaseViewHolder helper, TopListEntity.StudentsBean item) {
        bindRankStudent(helper, item);
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public RankingListAdapter(int layoutResId, @Nullable List<TopListEntity.StudentsBean> data) {
        super(layoutResId, data);
    }

    protected void bindRankStudent(BaseViewHolder holder, TopListEntity.StudentsBean item) {

        final ProgressBar seekbar = holder.getView(R.id.skRankingSeekbar);
        if (item.isIsSelf())
            seekbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.ranking_list_seekbardrawable_current));
        else
            seekbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.ranking_list_yellow_seekbar));

        ImageLoader.loadAvatar(mContext, item.getAvatar(), holder.getView(R.id.ivHead));
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvCount, String.valueOf(item.getNumber()));

        // The division is done in double and the result truncated toward zero. A count of 30
        // against a maximum of 120 gives 25, and 7 against 9 gives 77.
        int percent = (int) (item.getNumber() / (double) maxNumber * 100);
        holder.setProgress(R.id.skRankingSeekbar, percent);
        final ImageView ivCrown = holder.getView(R.id.ivCrown);
        final View viewDottedLine = holder.getView(R.id.viewDashedLine);
        final View viewLine = holder.getView(R.id.viewLine);
        final TextView tvNumber = holder.getView(R.id.tvNumber);
        tvNumber.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/cushngh.ttf"));
        // The crown, the solid line and the number are reset first, since a recycled row may come
        // from a branch that changed them.
        ivCrown.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        tvNumber.setVisibility(View.INVISIBLE);
        int position = holder.getLayoutPosition();
        // Shifted by one so that layout position 1 hits case 0. Position 3 shows the third crown
        // with a dashed line instead of the solid one, and position 5 falls to the default branch
        // and shows the number 5.
        switch (position - 1) {
            case 0:
                holder.setImageResource(R.id.ivCrown, R.drawable.homepage_ranking_crown_one);
                viewLine.setVisibility(View.VISIBLE);
                viewDottedLine.setVisibility(View.GONE);
                break;
            case 1:
                holder.setImageResource(R.id.ivCrown, R.drawable.homepage_ranking_crown_two);
                viewLine.setVisibility(View.VISIBLE);
                viewDottedLine.setVisibility(View.GONE);
                break;
            case 2:
                holder.setImageResource(R.id.ivCrown, R.drawable.homepage_ranking_crown_three);
                viewLine.setVisibility(View.GONE);
                viewDottedLine.setVisibility(View.VISIBLE);
                break;
            default:
                ivCrown.setVisibility(View.INVISIBLE);
                viewLine.setVisibility(View.VISIBLE);

                viewDottedLine.setVisibility(View.GONE);
                tvNumber.setVisibility(View.VISIBLE);
                holder.setText(R.id.tvNumber, "" + (position));
                break;
        }
    }

}
