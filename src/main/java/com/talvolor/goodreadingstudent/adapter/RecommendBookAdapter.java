/*
 * Binds a recommended book to a list row. The row shows title, author, publisher and reading
 * percent, plus the cover and a must-read or optional badge. It also shows an owned marker, a
 * reading or read marker, and a line counting copies held by the class and by classmates and how
 * many classmates read it. convert casts each item and passes it to convertRecommendBook, which
 * sets every view of the row from that item.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.BookListListBooksEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.StringUtils;

import java.util.List;

/**
 * @Description : 阅读列表
 */

public class RecommendBookAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be BookListListBooksEntity.BooksBean; any other type fails this cast.
        convertRecommendBook(helper, (BookListListBooksEntity.BooksBean)item);
    }

    public RecommendBookAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertRecommendBook(BaseViewHolder helper, BookListListBooksEntity.BooksBean item) {
        int progress = item.getProgress();
        // Zero progress leaves the percent text empty instead of "0%"; 35 shows "35%".
        helper.setText(R.id.tvBookName, item.getTitle())
                .setText(R.id.tvAuthor, StringUtils.formatAuthor(item.getAuthor()))
                .setText(R.id.tvPublisher, item.getPublisher())
                .setText(R.id.tvReadProgress, progress==0?"":new StringBuffer().append(progress).append("%"));
        ImageLoader.loadIcon(mContext,item.getIconUrl(),helper.getView(R.id.ivBookIcon));
        if(item.isIsMust()) {
            helper.setImageResource(R.id.ivMustRead, R.drawable.recommend_book_required);
        }else {
            helper.setImageResource(R.id.ivMustRead, R.drawable.recommend_book_optional);
        }
        View alreadyOwned = helper.getView(R.id.ivAlreadyOwned);
        if(item.isIsOwn()){
            alreadyOwned.setVisibility(View.VISIBLE);
        }else {
            alreadyOwned.setVisibility(View.GONE);
        }
        View icReading = helper.getView(R.id.ivReadingBook);
        // A book flagged both reading and read shows only the reading icon, since that branch is
        // checked first.
        if(item.isIsReading()) {
            icReading.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ivReadingBook, R.drawable.recommend_book_reading);
        }else if(item.isIsRead()) {
            icReading.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ivReadingBook, R.drawable.recommend_book_read_off);
        }else {
            icReading.setVisibility(View.GONE);
        }
        int classOwnNum = item.getClassOwnNum();
        int classmatesOwnNum = item.getClassmatesOwnNum();
        int readClassmatesNum = item.getReadClassmatesNum();
        // Each part appears only when its count is non-zero: class 3, classmates 0 and readers 5
        // give "班级:3本/已读:5人", and all zeros give an empty line.
        helper.setText(R.id.tvClassAndMateNum, new StringBuffer()
                .append(classOwnNum==0?"":"班级:").append(classOwnNum==0?"":String.valueOf(classOwnNum)).append(classOwnNum==0?"":"本/")
                .append(classmatesOwnNum==0?"":"同学:").append(classmatesOwnNum==0?"":String.valueOf(classmatesOwnNum)).append(classmatesOwnNum==0?"":"本/")
                .append(readClassmatesNum==0?"":"已读:").append(readClassmatesNum==0?"":String.valueOf(readClassmatesNum)).append(readClassmatesNum==0?"":"人"));
    }
}
