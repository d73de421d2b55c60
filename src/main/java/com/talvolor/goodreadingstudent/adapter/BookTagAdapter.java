package com.talvolor.goodreadingstudent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.entity.BookScanBookEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The tags of a book being put on the shelf. Each tag is a rounded label with its name: green
 * with white text when checked, white with a grey border when not. The adapter reads the list it
 * was given, so the host changes that list (or a tag's checked state) and then asks for a
 * refresh.
 */
public class BookTagAdapter extends TagAdapter<BookScanBookEntity.TagsBean> {

    private static final int CHECKED_COLOR = Color.parseColor("#2E9E5B");
    private static final int UNCHECKED_COLOR = Color.parseColor("#999999");

    private final Context context;

    public BookTagAdapter(Context context, List<BookScanBookEntity.TagsBean> tags) {
        super(tags);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, BookScanBookEntity.TagsBean tag) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView label = new TextView(context);
        label.setText(tag.getTagName());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        label.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(14 * density);
        if (tag.isChecked()) {
            background.setColor(CHECKED_COLOR);
            background.setStroke(Math.max(1, (int) density), CHECKED_COLOR);
            label.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            background.setStroke(Math.max(1, (int) density), UNCHECKED_COLOR);
            label.setTextColor(UNCHECKED_COLOR);
        }
        label.setBackground(background);
        return label;
    }
}
