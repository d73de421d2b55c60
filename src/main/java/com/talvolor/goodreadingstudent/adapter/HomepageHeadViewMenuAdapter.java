/*
 * Fills the home page menu row by row with each menu item's title and an icon. The icon depends
 * only on the row's layout position, not on the item. Positions 0 to 4 each get a fixed drawable,
 * so the menu data must arrive in that same order for titles and icons to match.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.StudentHomeEntity;

import java.util.List;

public class HomepageHeadViewMenuAdapter extends BaseQuickAdapter<StudentHomeEntity.MenusBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, StudentHomeEntity.MenusBean item) {
        bindMenu(helper, item);
    }

    public HomepageHeadViewMenuAdapter(int layoutResId, @Nullable List<StudentHomeEntity.MenusBean> data) {
        super(layoutResId, data);
    }

    protected void bindMenu(BaseViewHolder holder, StudentHomeEntity.MenusBean item) {
        holder.setText(R.id.tvMenuStr, item.getTitle());

        // Position 5 or beyond matches no case and keeps whatever icon the inflated or recycled
        // row already holds. Example: the row at position 2 always gets the library icon, whatever
        // its title says.
        switch (holder.getLayoutPosition()) {
            case 0:
                holder.setImageDrawable(R.id.ivMenuIcon, mContext.getResources().getDrawable(R.drawable.home_today_task));
                break;
            case 1:
                holder.setImageDrawable(R.id.ivMenuIcon, mContext.getResources().getDrawable(R.drawable.home_recommend_book));
                break;
            case 2:
                holder.setImageDrawable(R.id.ivMenuIcon, mContext.getResources().getDrawable(R.drawable.home_library));
                break;
            case 3:
                holder.setImageDrawable(R.id.ivMenuIcon, mContext.getResources().getDrawable(R.drawable.home_good_hobby));
                break;
            case 4:
                holder.setImageDrawable(R.id.ivMenuIcon, mContext.getResources().getDrawable(R.drawable.home_sun_world));
                break;
        }
    }

}
