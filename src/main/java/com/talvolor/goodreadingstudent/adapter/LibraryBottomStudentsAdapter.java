/*
 * Shows classmates as selectable avatar chips, each labeled with a name and book count, and
 * highlights any chip whose check flag is set. Row 0 is a fixed entry for everyone and uses
 * built-in active or inactive images instead of a loaded avatar. All other rows pass their avatar
 * URL to ImageLoader. The adapter never changes the check flag itself, so selection changes only
 * through the items.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.LibraryListClassMatesEntity;
import com.talvolor.goodreadingstudent.utils.ImageLoader;

import java.util.List;

public class LibraryBottomStudentsAdapter extends BaseQuickAdapter<LibraryListClassMatesEntity.StudentsBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, LibraryListClassMatesEntity.StudentsBean item) {
        bindStudent(helper, item);
    }

    public LibraryBottomStudentsAdapter(int layoutResId, @Nullable List<LibraryListClassMatesEntity.StudentsBean> data) {
        super(layoutResId, data);
    }

    protected void bindStudent(BaseViewHolder holder, LibraryListClassMatesEntity.StudentsBean item) {
        //此处的第一个元素永远是全部人员，所以第一个头像为固定样式
        if(holder.getLayoutPosition() == 0){
            if(item.isCheck()){
                holder.setImageResource(R.id.ivHead, R.drawable.student_book_all_active);
            } else {
                holder.setImageResource(R.id.ivHead, R.drawable.student_book_all);
            }

        }else
            ImageLoader.loadAvatar(mContext, item.getAvatar(), holder.getView(R.id.ivHead));

        // The book count goes in parentheses after the name, so a name N with 3 books shows as
        // N(3).
        holder.setText(R.id.tvName, new StringBuffer().append(item.getName()).append("(").append(item.getBooksNum()).append(")"));

        // Both branches set the background and the text color, so a recycled chip never keeps a
        // previous row's highlight.
        if(item.isCheck()){
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.library_student_avatar_select_bg);
            holder.setTextColor(R.id.tvName, Color.parseColor("#964e1d"));
        } else {
            holder.setBackgroundRes(R.id.rlLayout, R.drawable.library_student_avatar_normal_bg);
            holder.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }

    }

}
