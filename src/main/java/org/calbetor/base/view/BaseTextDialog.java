/*
 * Shows a short text in a cancelable dialog that closes itself two seconds after being shown. show
 * opens the dialog and posts cancelRunnable on the text view with a 2000 ms delay, and
 * cancelRunnable calls cancel. If the user cancels first, the cancel listener removes the pending
 * runnable. show and cancel act only when the context is an AppCompatActivity that is not
 * finishing.
 */
package org.calbetor.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.plugin_core.R;

/**
 * Base 文本提示框
 */
public class BaseTextDialog {
    private Context context;

    private Dialog mDialog;
    private TextView mTextView;

    /**
     * 构造布局
     *
     * @param context context
     */
    public BaseTextDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.landevio_core_dialog);
        // Inflated without a parent; the dialog takes the view through setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.landevio_core_dialog_text, null);
        mTextView = view.findViewById(R.id.textview);


        mDialog.setCancelable(true);
        mDialog.setContentView(view);
        // Removing the pending runnable on any cancel keeps an old timer from closing a dialog
        // that is shown again afterwards.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mTextView.removeCallbacks(cancelRunnable);
            }
        });
    }

    /**
     * 设置文本
     *
     * @param message message
     */
    public void setText(String message) {
        mTextView.setText(message);
    }

    /**
     * 设置文本
     *
     * @param textId 文本资源id
     */
    public void setText(int textId) {
        mTextView.setText(textId);
    }

    /**
     * 显示
     */
    public void show() {
        // Calling show while the dialog is open neither restarts the timer nor posts a second
        // runnable.
        if (!mDialog.isShowing()) {
            // With any other context, nothing is shown and no timer starts.
            if (context != null && context instanceof AppCompatActivity && !(((AppCompatActivity) context).isFinishing())) {
                mDialog.show();
                mTextView.postDelayed(cancelRunnable, 2000);
            }
        }
    }

    /**
     * 消失
     */
    public void cancel() {
        if (mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !(((AppCompatActivity) context).isFinishing())) {
                mDialog.cancel();
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the cancel
     * listener refers to it.
     */
    private Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

}
