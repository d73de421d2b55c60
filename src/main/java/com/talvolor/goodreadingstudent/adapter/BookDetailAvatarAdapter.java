/*
 * Shows one classmate avatar per row by casting each item to a reading-classmate bean and loading
 * its avatar into the row's image view through ImageLoader.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.LibraryLoadBookInfoEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class BookDetailAvatarAdapter extends BaseQuickAdapter {

    public BookDetailAvatarAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of another type makes this cast throw ClassCastException.
        bindAvatar(helper, ((LibraryLoadBookInfoEntity.ReadingClassmatesBean)item));
    }

    protected void bindAvatar(BaseViewHolder helper, LibraryLoadBookInfoEntity.ReadingClassmatesBean item) {
        // The image is requested again on every bind, so a reused row is given the new classmate's
        // avatar.
        ImageLoader.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.ivAvatar));
    }
}
