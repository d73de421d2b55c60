/*
 * Shows titled groups of avatars: each title carries its avatar count, and each group holds a
 * horizontal nested list built with BookDetailAvatarAdapter. Spacing between avatars is added once
 * per RecyclerView, which is tracked through the view's tag.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.AvatarGroupEntity;
import com.talvolor.goodreadingstudent.utils.DensityUtils;
import com.talvolor.goodreadingstudent.utils.decoration.SpaceItemDecoration;

import java.util.List;

public class BookDetailAvatarGroupAdapter extends BaseQuickAdapter {

    public BookDetailAvatarGroupAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroup(helper, (AvatarGroupEntity) item);
    }

    protected void bindGroup(BaseViewHolder helper, AvatarGroupEntity item) {
        // Example: title "Reading" with 3 avatars shows "Reading (3)"; getAvatars must not return
        // null here.
        helper.setText(R.id.tvTitle, new StringBuffer().append(item.getTitle())
                .append(" (")
                .append(item.getAvatars().size())
                .append(")"));
        RecyclerView rvAvatar = helper.getView(R.id.rvAvatar);
        // The layout manager and adapter are replaced on every bind, so a reused row shows the new
        // group's avatars.
        rvAvatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        BookDetailAvatarAdapter adapter = new BookDetailAvatarAdapter(R.layout.item_avatar, item.getAvatars());
        rvAvatar.setAdapter(adapter);
        // 分隔只添加一次，复用时不重复添加
        if (rvAvatar.getTag() == null) {
            // 7dp is converted to pixels for the device density before being used as the spacing.
            rvAvatar.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(7.0F), 0, 0));
            // Any non-null tag counts as marking the decoration as added; the value itself is
            // never read.
            rvAvatar.setTag("add");
        }
    }
}
