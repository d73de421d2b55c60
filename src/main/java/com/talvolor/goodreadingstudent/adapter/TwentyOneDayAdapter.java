/*
 * Draws a 21-day check-in grid, one cell per day. A cell shows a day-number image with a check
 * mark, or a treasure box that is closed, clickable or opened with a star count. The host sets
 * mode with setMode, and convertDay reads it on each bind. Mode 100 picks the layout from the
 * cell's position alone; any other mode draws check and box state from the item. Each branch shows
 * one of three layouts: default, shut box or open box.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.IslandF21DaysEntity;

import java.util.List;

public class TwentyOneDayAdapter extends BaseQuickAdapter {

    /**
     * Starts at 0, so until setMode is called cells use the item-driven layout.
     */
    private int mode;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertDay(helper, (IslandF21DaysEntity.DaysBean)item);
    }

    public TwentyOneDayAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Only stores the value; cells already bound keep their look until the adapter binds them
     * again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    protected void convertDay(BaseViewHolder helper, IslandF21DaysEntity.DaysBean item) {
        item.getSpecDate();
        int checkStatus = item.getCheckStatus();
        int starNum = item.getStarNum();
        int boxStatus = item.getBoxStatus();
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        // In this mode the item's check and box status are not read; only the position decides the
        // layout.
        if(mode == 100) {
            // 第7、14、21天显示宝箱
            if(helper.getLayoutPosition() == 6 || helper.getLayoutPosition() == 13 || helper.getLayoutPosition() == 20) {
                helper.setVisible(R.id.defaultLayout, false);
                helper.setVisible(R.id.shutBoxLayout, true);
                helper.setVisible(R.id.openBoxLayout, false);
            }else {
                // Every other position shows the day image with the check mark hidden; INVISIBLE
                // keeps the mark's space in the layout.
                helper.setVisible(R.id.defaultLayout, true);
                helper.setVisible(R.id.shutBoxLayout, false);
                helper.setVisible(R.id.openBoxLayout, false);
                // getDayNum is passed as a drawable resource id, not as a number to print.
                helper.setImageResource(R.id.ivNum, item.getDayNum());
                ivCheck.setVisibility(View.INVISIBLE);
            }
        }else {
            helper.setImageResource(R.id.ivNum, item.getDayNum());
            // Status 0 marks a missed day: no-check background, wrong mark, and the day image
            // replaced by getErrorDayNum. Status 1 shows the active check, and any other value
            // shows the check background with no mark.
            if(checkStatus == 0) {
                helper.setImageResource(R.id.ivHobbyBg, R.drawable.good_hobby_no_check_bg);
                helper.setVisible(R.id.ivCheck, true);
                helper.setImageDrawable(R.id.ivCheck, mContext.getResources().getDrawable(R.drawable.good_hobby_wrong));
                helper.setImageResource(R.id.ivNum, item.getErrorDayNum());
            }else if(checkStatus == 1) {
                helper.setImageResource(R.id.ivHobbyBg, R.drawable.good_hobby_check_bg);
                helper.setVisible(R.id.ivCheck, true);
                helper.setImageDrawable(R.id.ivCheck, mContext.getResources().getDrawable(R.drawable.good_hobby_check_active));
            }else {
                helper.setImageResource(R.id.ivHobbyBg, R.drawable.good_hobby_check_bg);
                helper.setVisible(R.id.ivCheck, false);
            }
            // Box states: 0 plain day; 1 closed chest, second image, no click; 2 closed chest
            // reporting taps to the child-click listener; 3 opened chest with stars; 4 shut
            // layout, click removed. Values outside 0 to 4 leave the three layouts as the reused
            // cell had them.
            if(boxStatus == 0) {
                helper.setVisible(R.id.defaultLayout, true);
                helper.setVisible(R.id.shutBoxLayout, false);
                helper.setVisible(R.id.openBoxLayout, false);
            }else if(boxStatus == 1) {
                helper.setVisible(R.id.defaultLayout, false);
                helper.setVisible(R.id.shutBoxLayout, true);
                helper.setVisible(R.id.openBoxLayout, false);
                helper.setImageDrawable(R.id.ivShutBox, mContext.getResources().getDrawable(R.drawable.good_hobby_treasure_chest_close2));
                // A recycled cell may still hold the click of a status 2 box.
                helper.getView(R.id.ivShutBox).setOnClickListener(null);
            }else if(boxStatus == 2) {
                helper.setVisible(R.id.defaultLayout, false);
                helper.setVisible(R.id.shutBoxLayout, true);
                helper.setVisible(R.id.openBoxLayout, false);
                helper.setImageDrawable(R.id.ivShutBox, mContext.getResources().getDrawable(R.drawable.good_hobby_treasure_chest_close));
                helper.addOnClickListener(R.id.ivShutBox);
            }else if(boxStatus == 3) {
                helper.setVisible(R.id.defaultLayout, false);
                helper.setVisible(R.id.shutBoxLayout, false);
                helper.setVisible(R.id.openBoxLayout, true);
                // The star count uses a heavy display font loaded from assets on each bind;
                // starNum 12 shows "12".
                Typeface type = Typeface.createFromAsset(mContext.getAssets(), "fonts/CushingITCbyBT-Heavy.otf");
                ((TextView)helper.getView(R.id.tvStarNum)).setTypeface(type);
                helper.setText(R.id.tvStarNum, String.valueOf(starNum));
            }else if(boxStatus == 4) {
                helper.setVisible(R.id.defaultLayout, false);
                helper.setVisible(R.id.shutBoxLayout, true);
                helper.setVisible(R.id.openBoxLayout, false);
                helper.getView(R.id.ivShutBox).setOnClickListener(null);
            }
        }
    }
}
