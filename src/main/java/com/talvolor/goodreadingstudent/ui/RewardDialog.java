package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.R;

/**
 * Shows a reward: the number of suns or stars earned and the server's message, with 确定 and
 * 关闭. Both buttons close the dialog and then tell the listener: 确定 calls onConfirm, 关闭 (and
 * Back) calls onClose, which by default goes on to onCancel.
 */
public class RewardDialog extends Dialog {

    /** Reward type: suns for a reading plan. */
    public static final int TYPE_PLAN_SUN = 0;
    /** Reward type: stars. */
    public static final int TYPE_STAR = 1;
    /** Reward type: suns for answering a book's questions. */
    public static final int TYPE_TEST_SUN = 3;

    /**
     * onConfirm for 确定; onClose for 关闭, whose default goes on to onCancel, so a listener
     * implements whichever of the two it needs.
     */
    public interface ReadFinishDialogListener {
        void onConfirm();

        default void onCancel() {
        }

        default void onClose() {
            onCancel();
        }
    }

    private final TextView tvTitle;
    private final TextView tvCount;
    private final TextView tvMessage;
    private ReadFinishDialogListener listener;

    public RewardDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward);
        setCanceledOnTouchOutside(false);

        tvTitle = findViewById(R.id.tvRewardDialogTitle);
        tvCount = findViewById(R.id.tvRewardDialogCount);
        tvMessage = findViewById(R.id.tvRewardDialogMessage);
        Button btnOk = findViewById(R.id.btnRewardDialogOk);
        Button btnClose = findViewById(R.id.btnRewardDialogClose);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * Fills the dialog.
     *
     * @param num     how many suns or stars were earned
     * @param message the text shown under the count (may be empty)
     * @param type    {@link #TYPE_PLAN_SUN}, {@link #TYPE_STAR} or {@link #TYPE_TEST_SUN}
     */
    public void setData(int num, String message, int type) {
        switch (type) {
            case TYPE_PLAN_SUN:
                tvTitle.setText("阅读计划奖励");
                tvCount.setText("☀ +" + num + " 个太阳");
                break;
            case TYPE_TEST_SUN:
                tvTitle.setText("答题奖励");
                tvCount.setText("☀ +" + num + " 个太阳");
                break;
            default:
                tvTitle.setText("星星奖励");
                tvCount.setText("★ +" + num + " 颗星星");
                break;
        }
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setListener(ReadFinishDialogListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #show()}. */
    public void showDialog() {
        show();
    }
}
