package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.R;

/**
 * Shows the stars won, as a row of stars, with a text and a 确定 button. The button closes the
 * dialog and then tells the listener.
 */
public class StarDialog extends Dialog {

    /** Up to this many stars are drawn one by one; more are shown as "★ × n". */
    private static final int MAX_DRAWN_STARS = 10;

    public interface OnStarClickListener {
        void onStarClick();
    }

    private final TextView tvStars;
    private final TextView tvContent;
    private OnStarClickListener onStarClickListener;

    public StarDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_star);
        setCanceledOnTouchOutside(false);

        tvStars = findViewById(R.id.tvStarDialogStars);
        tvContent = findViewById(R.id.tvStarDialogContent);
        Button btnOk = findViewById(R.id.btnStarDialogOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onStarClickListener != null) {
                    onStarClickListener.onStarClick();
                }
            }
        });
    }

    public void setStarNum(int starNum) {
        if (starNum <= 0) {
            tvStars.setText("");
        } else if (starNum <= MAX_DRAWN_STARS) {
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < starNum; i++) {
                stars.append('★');
            }
            tvStars.setText(stars);
        } else {
            tvStars.setText("★ × " + starNum);
        }
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setOnStarClickListener(OnStarClickListener listener) {
        this.onStarClickListener = listener;
    }
}
