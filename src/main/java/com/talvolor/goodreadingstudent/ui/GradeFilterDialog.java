package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import com.talvolor.goodreadingstudent.R;

/**
 * Picks a grade (1 to 6, 一年级 to 六年级) and a term (1 上学期, 2 下学期, 3 全学年) for the
 * recommended books. 确定 closes the dialog and hands both numbers to the listener. The pickers
 * start at 三年级 / 全学年, the values RecommendBookActivity starts with.
 */
public class GradeFilterDialog extends Dialog {

    static final String[] GRADE_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private static final String[] TERM_NAMES = {"上学期", "下学期", "全学年"};

    public interface OnFilterListener {
        /**
         * @param grade 1 to 6
         * @param term  1 上学期, 2 下学期, 3 全学年
         */
        void onFilterSelected(int grade, int term);
    }

    private final NumberPicker npGrade;
    private final NumberPicker npTerm;
    private OnFilterListener onFilterListener;

    public GradeFilterDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_grade_filter);

        npGrade = findViewById(R.id.npFilterGrade);
        npTerm = findViewById(R.id.npFilterTerm);
        setUpPicker(npGrade, GRADE_NAMES, 3);
        setUpPicker(npTerm, TERM_NAMES, 3);

        Button btnCancel = findViewById(R.id.btnFilterCancel);
        Button btnOk = findViewById(R.id.btnFilterOk);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onFilterListener != null) {
                    onFilterListener.onFilterSelected(npGrade.getValue(), npTerm.getValue());
                }
            }
        });
    }

    /**
     * Values run from 1 to names.length and show the names; typing into the picker is blocked,
     * so no keyboard comes up.
     */
    static void setUpPicker(NumberPicker picker, String[] names, int value) {
        picker.setMinValue(1);
        picker.setMaxValue(names.length);
        picker.setDisplayedValues(names);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.onFilterListener = listener;
    }
}
