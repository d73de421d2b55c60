/*
 * Lays out library books as shelf cells. Each cell shows a cover and title, an optional classic or
 * recommended tag, a desk image chosen by position and a reading-status badge. Items whose book id
 * is the string "empty" are blank slots: their cover and title are hidden, but they still get the
 * desk, tag and status handling. Views that a bind may hide are first made visible again, because
 * row views are recycled and could carry an earlier item's visibility.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class LibraryListAdapter extends BaseQuickAdapter<LibraryListBooksEntity.BooksBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, LibraryListBooksEntity.BooksBean item) {
        bindLibraryBook(helper, item);
    }

    public LibraryListAdapter(int layoutResId, @Nullable List<LibraryListBooksEntity.BooksBean> data) {
        super(layoutResId, data);
    }

    protected void bindLibraryBook(BaseViewHolder holder, LibraryListBooksEntity.BooksBean item) {
        // Reset before the empty check so that a recycled cell which last held a blank slot shows
        // its cover and title again.
        holder.getView(R.id.ivBook).setVisibility(View.VISIBLE);
        holder.getView(R.id.tvBookName).setVisibility(View.VISIBLE);

        if ("empty".equals(item.getBookId())) {
            holder.getView(R.id.ivBook).setVisibility(View.GONE);
            holder.getView(R.id.tvBookName).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tvBookName).setVisibility(View.VISIBLE);

            holder.setText(R.id.tvBookName, String.valueOf(item.getTitle()));
            ImageLoader.loadIcon(mContext, item.getIconUrl(), holder.getView(R.id.ivBook));
        }
        // The classic tag wins when both flags are true. With neither flag set, the tag view is
        // hidden.
        if (item.isIsClassic()) {
            holder.setVisible(R.id.ivBookTagIcon, true);
            holder.setImageResource(R.id.ivBookTagIcon, R.drawable.library_classics_icon);
        } else if (item.isIsRecommend()) {
            holder.setVisible(R.id.ivBookTagIcon, true);
            holder.setImageResource(R.id.ivBookTagIcon, R.drawable.library_recommend_icon);
        } else {
            holder.setVisible(R.id.ivBookTagIcon, false);
        }
        // Desk images repeat in a cycle of four by layout position. For example, position 6 gives
        // 6 % 4 = 2 and the third desk.
        switch (holder.getLayoutPosition() % 4) {
            case 0:
                holder.setImageResource(R.id.ivDesk,R.drawable.library_desk_one);
                break;
            case 1:
                holder.setImageResource(R.id.ivDesk,R.drawable.library_desk_two);
                break;
            case 2:
                holder.setImageResource(R.id.ivDesk,R.drawable.library_desk_three);
                break;
            case 3:
                holder.setImageResource(R.id.ivDesk,R.drawable.library_desk_four);
                break;

            default:
                break;
        }
        int readStatus = item.getReadStatus();
        // Made visible first so that only status 0 hides the badge. A status other than 0, 1 or 2
        // leaves it visible with the image it last had.
        holder.setVisible(R.id.ivReadStatus, true);
        switch (readStatus) {
            case 0:
                holder.setVisible(R.id.ivReadStatus,false);
                break;
            case 1:
                holder.setImageResource(R.id.ivReadStatus, R.drawable.library_in_reading);
                break;
            case 2:
                holder.setImageResource(R.id.ivReadStatus, R.drawable.library_reading_finish);
                break;
            default:
                break;
        }

    }


}
