/*
 * Fills book rows for a student's reading list. Each row gets the item's title text, and its cover
 * icon URL is passed to ImageLoader along with the row's image view. The adapter keeps no state of
 * its own, so everything shown comes from the bound item and reflects it as it is at bind time.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.ReadingOutSideReadingEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class HomePageBottomViewAdapter extends BaseQuickAdapter<ReadingOutSideReadingEntity.StudentReadingBooksBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, ReadingOutSideReadingEntity.StudentReadingBooksBean item) {
        bindBook(helper, item);
    }

    public HomePageBottomViewAdapter(int layoutResId, @Nullable List<ReadingOutSideReadingEntity.StudentReadingBooksBean> data) {
        super(layoutResId, data);
    }

    protected void bindBook(BaseViewHolder holder, ReadingOutSideReadingEntity.StudentReadingBooksBean item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        ImageLoader.loadIcon(mContext, item.getIconUrl(), holder.getView(R.id.ivIcon));

    }

}
