/*
 * Builds an untitled one-button notice from dialog_message; setMessage fills the text and the
 * listener, read when 确定 is pressed, may be set at any time or left null.
 */
package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talvolor.goodreadingstudent.R;

/**
 * A message with one 确定 button, which closes the dialog and then tells the listener.
 */
public class MessageDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final TextView tvMessage;
    private OnConfirmListener onConfirmListener;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        // Touching outside cannot close it; Back still can, and then no listener is told, since
        // only 确定 calls onConfirm.
        setCanceledOnTouchOutside(false);

        tvMessage = findViewById(R.id.tvMessageDialogText);
        Button btnOk = findViewById(R.id.btnMessageDialogOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so onConfirm runs with it already closed.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }
}
