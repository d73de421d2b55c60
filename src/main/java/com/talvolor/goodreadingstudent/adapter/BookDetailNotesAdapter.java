/*
 * Renders reading notes with the author's avatar, name, check-in time, like and moon counts, and
 * text. The like count is registered as a child click target, so taps on it are reported to the
 * adapter's child-click listener rather than being treated as plain row clicks. Its icon and text
 * colour follow the note's like flag, and the moon count is shown only when it is at least 1.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.LibraryLoadBookInfoEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class BookDetailNotesAdapter extends BaseQuickAdapter{

    public BookDetailNotesAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a note bean, or this cast throws ClassCastException.
        bindNote(helper, (LibraryLoadBookInfoEntity.NotesBean) item);
    }

    protected void bindNote(BaseViewHolder helper, LibraryLoadBookInfoEntity.NotesBean item) {
        ImageLoader.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.ivAvatar));
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvCheckintime, item.getCheckinTime())
                .setText(R.id.tvLikeNum, String.valueOf(item.getLikeNum()))
                .setText(R.id.tvMoonNum, String.valueOf(item.getMoonNum()))
                .setText(R.id.tvContent, String.valueOf(item.getContent()))
                .addOnClickListener(R.id.tvLikeNum);

        TextView tvLikeNum = helper.getView(R.id.tvLikeNum);
        // Both branches set the icon and the colour, so a reused row never keeps the previous
        // note's like style.
        if (item.isIsLike()) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.book_detail_like_active),
                    null, null, null);
            tvLikeNum.setTextColor(Color.parseColor("#f15a24"));
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.books_detail_hand),
                    null, null, null);
            tvLikeNum.setTextColor(Color.parseColor("#4d4d4d"));
        }
        // Example: 0 moons hides the count, while 1 or more shows it; both branches set
        // visibility, so a reused row is always updated.
        if (item.getMoonNum() < 1) {
            helper.setVisible(R.id.tvMoonNum, false);
        } else {
            helper.setVisible(R.id.tvMoonNum, true);
        }
    }
}
