package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.R;

/**
 * Switches the student's class: shows the current class, and picks a grade (一年级 to 六年级) and a
 * class number (1班 to 20班). 确定 closes the dialog and hands the chosen class to the listener as
 * its name, grade and number together, e.g. "三年级2班".
 */
public class ClassPickerDialog extends Dialog {

    private static final int CLASS_COUNT = 20;

    public interface OnClassSelectListener {
        /** @param grad the chosen grade and class, e.g. "三年级2班" */
        void onClassSelect(String grad);
    }

    private final TextView tvCurrent;
    private final NumberPicker npGrade;
    private final NumberPicker npClass;
    private OnClassSelectListener onClassSelectListener;

    public ClassPickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_class_picker);

        tvCurrent = findViewById(R.id.tvClassPickerCurrent);
        npGrade = findViewById(R.id.npClassPickerGrade);
        npClass = findViewById(R.id.npClassPickerClass);

        String[] classNames = new String[CLASS_COUNT];
        for (int i = 0; i < CLASS_COUNT; i++) {
            classNames[i] = (i + 1) + "班";
        }
        GradeFilterDialog.setUpPicker(npGrade, GradeFilterDialog.GRADE_NAMES, 1);
        GradeFilterDialog.setUpPicker(npClass, classNames, 1);

        Button btnCancel = findViewById(R.id.btnClassPickerCancel);
        Button btnOk = findViewById(R.id.btnClassPickerOk);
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
                if (onClassSelectListener != null) {
                    String grad = GradeFilterDialog.GRADE_NAMES[npGrade.getValue() - 1] + npClass.getValue() + "班";
                    onClassSelectListener.onClassSelect(grad);
                }
            }
        });
    }

    /** Shows the current class above the pickers. */
    public void setCurrentClass(String currentClass) {
        tvCurrent.setText(currentClass);
    }

    public void setOnClassSelectListener(OnClassSelectListener listener) {
        this.onClassSelectListener = listener;
    }

    /** Same as {@link #show()}. */
    public void showDialog() {
        show();
    }
}
