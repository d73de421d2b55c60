/*
 * Lists homework questions, each row holding its subject text and a nested vertical list of
 * answers built from that question's own item list. Tapping an answer flips its finished flag in
 * place, redraws the nested list and notifies the OnAnswerChangedListener, but only while mode is
 * 0. Mode is read at tap time, so setMode affects later taps without a rebind.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.HomeworkTodayEntity;

import java.util.List;

public class HomeWorkQuestionAdapter extends BaseQuickAdapter<HomeworkTodayEntity.HomeworksBean, BaseViewHolder> {

    /**
     * Called with no null check after every toggle, so setListener must run before any answer can
     * be tapped in mode 0.
     */
    private OnAnswerChangedListener listener;

    @Override
    protected void convert(BaseViewHolder helper, HomeworkTodayEntity.HomeworksBean item) {
        bindQuestion(helper, item);
    }

    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(OnAnswerChangedListener listener) {
        this.listener = listener;
    }

    public HomeWorkQuestionAdapter(@LayoutRes int layoutResId, @Nullable List<HomeworkTodayEntity.HomeworksBean> data) {
        super(layoutResId, data);
    }

    protected void bindQuestion(BaseViewHolder holder, HomeworkTodayEntity.HomeworksBean item) {
        holder.setText(R.id.tvSubject, item.getSubject());

        // A fresh layout manager and answer adapter are attached on each bind, so a recycled row
        // never shows the previous question's answers.
        final RecyclerView rvAnswer = holder.getView(R.id.rvAnswer);
        rvAnswer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        final HomeWorkAnswerAdapter answerAdapter = new HomeWorkAnswerAdapter(R.layout.item_home_work_answer, item.getItems());
        rvAnswer.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // answers can only be toggled in mode 0
                if(mode == 0){
                    HomeworkTodayEntity.HomeworksBean.ItemsBean itemsBean =answerAdapter.getItem(position);
                    if(itemsBean != null){
                        // The bean inside the question's item list is changed directly, so the new
                        // state survives later rebinds of this row.
                        itemsBean.setIsFinished(!itemsBean.isIsFinished());
                        answerAdapter.notifyDataSetChanged();
                        listener.onAnswerChanged();
                    }
                }
            }
        });
    }

    public interface OnAnswerChangedListener {

        void onAnswerChanged();

    }
}
