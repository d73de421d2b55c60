package com.talvolor.goodreadingstudent.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.SchoolBookHomeEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

/**
 * The strip of school books: one page per book with its cover and title. It reads the list it
 * was given, so the host refills that list and calls notifyDataSetChanged; every page is then
 * built again from the list.
 */
public class BookPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SchoolBookHomeEntity.BooksBean> books;

    public BookPagerAdapter(Context context, List<SchoolBookHomeEntity.BooksBean> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.pager_book, container, false);
        SchoolBookHomeEntity.BooksBean book = books.get(position);
        ImageView ivCover = page.findViewById(R.id.ivPagerBookCover);
        TextView tvTitle = page.findViewById(R.id.tvPagerBookTitle);
        ImageLoader.loadImage(context, book.getIconUrl(), ivCover);
        tvTitle.setText(book.getTitle());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // the list may have been refilled, so no page is kept as it was
        return POSITION_NONE;
    }
}
