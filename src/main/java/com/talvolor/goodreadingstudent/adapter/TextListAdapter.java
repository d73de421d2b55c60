/*
 * Lists the articles of a school book, each with a two-digit order number in a custom font, a
 * title, and, once read, the minutes spent. convert casts each item and passes it to
 * convertTextItem. That method sets both the read and the unread look, so a reused row keeps
 * nothing of its last item.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.SchoolBookListArticlesEntity;

import java.util.List;

public class TextListAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertTextItem(helper,(SchoolBookListArticlesEntity.SchoolBookArticlesBean) item);
    }

    public TextListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertTextItem(BaseViewHolder helper, SchoolBookListArticlesEntity.SchoolBookArticlesBean item) {
        TextView tv = helper.getView(R.id.tvNum);
        // Numbers below 10 get a leading zero: 7 shows "07", 12 shows "12".
        if(item.getOrderNo() < 10) {
            tv.setText(new StringBuffer().append("0").append(item.getOrderNo()));
        }else {
            tv.setText(String.valueOf(item.getOrderNo()));
        }
        // The font file is loaded from the app's assets each time a row is bound.
        tv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/cushngh.ttf"));
        helper.setText(R.id.tvTextTitle, item.getTitle());
        // Read articles show "已读  " followed by the minutes and the active number background;
        // unread ones hide the minutes line and use the plain background.
        if(item.isIsRead()) {
            helper.getView(R.id.tvReadMiniutes).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvReadMiniutes, new StringBuffer().append("已读  ").append(item.getMinutes()));
            helper.getView(R.id.tvNum).setBackgroundResource(R.drawable.topic_choice_bg_active);
        }else {
            helper.getView(R.id.tvReadMiniutes).setVisibility(View.GONE);
            helper.getView(R.id.tvNum).setBackgroundResource(R.drawable.topic_choice_bg);
        }
    }
}
