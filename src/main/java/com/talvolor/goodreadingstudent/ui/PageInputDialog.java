package com.talvolor.goodreadingstudent.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvolor.goodreadingstudent.R;

/**
 * Asks for a book's total number of pages. 确定 with a whole number of at least 1 closes the
 * dialog and hands the number to the listener; anything else shows a hint and keeps the dialog
 * open. 取消 only closes it.
 */
public class PageInputDialog extends Dialog {

    public interface PageInputDialogListener {
        void onPagesEntered(int pages);
    }

    private final TextView tvTitle;
    private final EditText etPages;
    private PageInputDialogListener listener;

    public PageInputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_page_input);
        setCanceledOnTouchOutside(false);

        tvTitle = findViewById(R.id.tvPageInputTitle);
        etPages = findViewById(R.id.etPageInputPages);
        Button btnCancel = findViewById(R.id.btnPageInputCancel);
        Button btnOk = findViewById(R.id.btnPageInputOk);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pages = readPages();
                if (pages < 1) {
                    Toast.makeText(getContext(), "请输入正确的页数", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onPagesEntered(pages);
                }
            }
        });
    }

    /** The number typed, or 0 when the field holds no whole number. */
    private int readPages() {
        String text = etPages.getText().toString().trim();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Shows the book's title as "《title》". */
    public PageInputDialog setBookTitle(String title) {
        tvTitle.setText(title == null ? "" : "《" + title + "》");
        return this;
    }

    public PageInputDialog setListener(PageInputDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /** Same as {@link #show()}. */
    public void showDialog() {
        show();
    }
}
