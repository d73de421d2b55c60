/*
 * Builds an untitled yes/no dialog from dialog_confirm whose text starts as a generic question
 * until setContent replaces it. One listener field, read only when a button or Back is used,
 * routes 确定 to onConfirm and both 取消 and Back to onCancel, so it may be set before or after
 * show().
 */
package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.R;

/**
 * A question with 取消 and 确定. Either button closes the dialog and then tells the listener;
 * closing it with Back counts as 取消.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    private final TextView tvMessage;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // Touching outside cannot close it, so only the two buttons or Back end it, and each of
        // those reports to the listener.
        setCanceledOnTouchOutside(false);

        tvMessage = findViewById(R.id.tvConfirmDialogMessage);
        tvMessage.setText("确定要这样做吗？");
        Button btnCancel = findViewById(R.id.btnConfirmDialogCancel);
        Button btnOk = findViewById(R.id.btnConfirmDialogOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() is not a cancel, so the cancel listener below does not also fire and
                // each button press gives exactly one callback.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Only Back, or a cancel() call, arrives here; the 取消 button dismisses instead of
        // cancelling, so it is not reported twice.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** Sets the question shown. */
    public void setContent(String content) {
        tvMessage.setText(content);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #show()}. */
    public void showDialog() {
        show();
    }
}
