/*
 * Renders the options of one question. The first four rows are labelled A to D, and each row is
 * styled according to displayMode. In mode 0 only the checked flag matters: a checked option gets
 * the active background and highlight colour, others the default look. In any other mode each
 * option is styled by whether it is correct and whether it was checked, and checked options lose
 * their letter so that only the mark drawable shows. convert casts every item to an option bean
 * and hands it to bindOption.
 */
package com.talvolor.goodreadingstudent.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.entity.ReadingAnswerEntity;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter {
    /**
     * 0 means answering, anything else means review. It is read only when a row binds, so set it
     * before the list is displayed.
     */
    private int displayMode;

    public AnswerAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in data must be an option bean, or this cast throws ClassCastException.
        ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean questionOptionsBean = (ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean) item;
        bindOption(helper, questionOptionsBean);
    }

    protected void bindOption(BaseViewHolder helper,
                              ReadingAnswerEntity.QuestionsBean.QuestionOptionsBean item) {
        int defaultBackground = R.drawable.topic_choice_bg;
        helper.setText(R.id.tvContent, item.getContent());

        // The letter follows the row position, so list order decides each option's letter; rows at
        // position 4 or later get no letter set here.
        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setText(R.id.tvOption, "A");
                break;
            case 1:
                helper.setText(R.id.tvOption, "B");
                break;
            case 2:
                helper.setText(R.id.tvOption, "C");
                break;
            case 3:
                helper.setText(R.id.tvOption, "D");
                break;
            default:
                break;
        }
        boolean checked = item.isChecked();
        // Example in mode 0: a checked option gets the active background and highlight text
        // colour, an unchecked one gets the default background and grey text.
        if (displayMode == 0) {
            helper.setBackgroundRes(R.id.tvOption, checked ? R.drawable.topic_choice_bg_active : defaultBackground);
            helper.setTextColor(R.id.tvContent, checked ? Color.parseColor("#e28f0a") : Color.parseColor("#808080"));
        } else {
            // Review mode has four cases. Correct and checked shows the correct mark with no
            // letter. Correct and unchecked shows the correct-answer drawable with the letter.
            // Wrong and checked shows the error mark with no letter. Wrong and unchecked keeps the
            // default look.
            if (item.isIsTrue()) {
                // 正确
                if (checked) {
                    // 已选择 drawable
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.analysis_correct)
                            .setTextColor(R.id.tvContent, Color.parseColor("#24a104"))
                            .setText(R.id.tvOption, "");
                } else {
                    // 未选择 darwable
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.analysis_correct_response)
                            .setTextColor(R.id.tvContent, Color.parseColor("#24a104"));
                }
            } else {
                // 错误
                if (item.isChecked()) {
                    // 已选择 drawable
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.analysis_error)
                            .setTextColor(R.id.tvContent, Color.parseColor("#e2150a"))
                            .setText(R.id.tvOption, "");
                } else {
                    // 未选择 darwable
                    helper.setBackgroundRes(R.id.tvOption, R.drawable.topic_choice_bg)
                            .setTextColor(R.id.tvContent, Color.parseColor("#808080"));
                }
            }
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Takes effect only for rows bound after this call; rows already shown keep their style until
     * they are bound again.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

}
