/*
 * Shows a dialog without a title bar, pinned to the bottom of the window at full width, with three
 * buttons. The constructor inflates the layout, places the window and wires each button. The
 * camera and album buttons dismiss first and then call the listener set by
 * setOnAvatarPickListener, while cancel only dismisses. With no listener set, the sheet still
 * closes.
 */
package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.talvolor.goodreadingstudent.R;

/**
 * A sheet at the bottom of the screen to choose where a new avatar comes from: 拍照, 从相册选择 or
 * 取消. A choice closes the sheet and then tells the listener.
 */
public class AvatarPickDialog extends Dialog {

    /** 拍照 calls onTakePhoto; 从相册选择 calls onPickFromAlbum. */
    public interface AvatarPickListener {
        void onTakePhoto();

        void onPickFromAlbum();
    }

    /**
     * Stays null until setOnAvatarPickListener runs. The click handlers check for null, so a
     * choice made before then only closes the sheet.
     */
    private AvatarPickListener listener;

    public AvatarPickDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_avatar_pick);
        Window window = getWindow();
        // getWindow can return null; in that case the placement is skipped and the dialog keeps
        // its default layout.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and wrapped height, so the sheet spans the screen but is only as tall as
            // its buttons.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Button btnCamera = findViewById(R.id.btnAvatarPickCamera);
        Button btnAlbum = findViewById(R.id.btnAvatarPickAlbum);
        Button btnCancel = findViewById(R.id.btnAvatarPickCancel);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the callback, so a listener that opens the camera or album
                // does so with the sheet already closed.
                dismiss();
                if (listener != null) {
                    listener.onTakePhoto();
                }
            }
        });
        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPickFromAlbum();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The handlers read the field at click time, so the listener may be set before or after the
     * dialog is shown.
     */
    public void setOnAvatarPickListener(AvatarPickListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #show()}. */
    public void showDialog() {
        show();
    }
}
