/*
 * Lists questions, each with its title, a line naming the school and teacher who supplied it, and
 * its own nested list of options. bindQuestion builds a new AnswerAdapter for every bound row and
 * copies this adapter's displayMode into it. It also attaches a click listener that, in mode 0,
 * makes the tapped option the only checked one. The checked flags are written into the option
 * beans themselves, so the choices live in the question data rather than in the adapters.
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
import com.talvolor.goodreadingstudent.entity.ReadingAnswerEntity;

import java.util.List;

public class AnswerQuestionAdapter extends BaseQuickAdapter {
    /**
     * Copied into each nested adapter at bind time, so a change reaches only rows bound after it.
     */
    private int displayMode;

    public AnswerQuestionAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a question bean, or this cast throws ClassCastException.
        ReadingAnswerEntity.QuestionsBean questionsBean = (ReadingAnswerEntity.QuestionsBean) item;
        bindQuestion(helper, questionsBean);
    }

    protected void bindQuestion(BaseViewHolder helper, ReadingAnswerEntity.QuestionsBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // Example: school "X" and teacher "Y" give "本题目由 X Y老师 提供"; StringBuffer appends a null
        // name as the text null.
        helper.setText(R.id.tvContent,
                new StringBuffer()
                        .append("本题目由 ")
                        .append(item.getSchoolName())
                        .append(" ")
                        .append(item.getTeacherName())
                        .append("老师 提供"));

        // 答案列表
        RecyclerView rvAnswer = helper.getView(R.id.rvAnswer);
        // A fresh layout manager and adapter on every bind replace whatever a reused row showed
        // before, so the options always belong to this question.
        rvAnswer.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        final AnswerAdapter answerAdapter = new AnswerAdapter(R.layout.item_answer, item.getQuestionOptions());
        answerAdapter.setDisplayMode(displayMode);
        rvAnswer.setAdapter(answerAdapter);

        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the nested adapter's own mode, so taps change nothing in review mode.
                if (answerAdapter.getDisplayMode() == 0) {
                    // Example: with 4 options and a tap at position 2, option 2 becomes checked
                    // and options 0, 1 and 3 are cleared, which enforces a single choice.
                    for (int i = 0; i < answerAdapter.getItemCount(); i++) {
                        ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean item =
                                (ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean) answerAdapter.getItem(i);
                        if (item != null) {
                            if (i == position) {
                                item.setChecked(true);
                            } else {
                                item.setChecked(false);
                            }
                        }
                    }
                    // Rebinds all options, so both the newly checked row and the previously
                    // checked row update their style.
                    answerAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }
}
