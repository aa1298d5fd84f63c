/*
 * Shows an undimmed, non-cancelable progress box with an optional label as soon as it is built for
 * a live AppCompatActivity. cancel() does not close it at once but posts cancelRunnable on the
 * label view with a 500 ms delay. show() and the cancel listener remove that pending post, so a
 * show() within the delay keeps the dialog up. cancelImmediately closes it without delay.
 */
package com.garnedor.mp.uicore.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.plugin_core.R;

public class BaseProgressDialog {
    private Context context;
    private Dialog mDialog;
    private TextView mTextView;

    public BaseProgressDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mp_uicore_progress_dialog, null);
        mTextView = view.findViewById(R.id.textview);
        setCancelable(false);
        mDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil.dip2px(context,137f);
        layoutParams.height = DensityUtil.dip2px(context,137f);
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mDialog.getWindow().setDimAmount(0f);

        // Drops any still-pending delayed cancel once the dialog is cancelled, so the queued
        // runnable does not run later.
        mDialog.setOnCancelListener(dialog ->
                mTextView.removeCallbacks(cancelRunnable)
        );
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    public void setText(String text) {
        // Null or empty text hides the label before the text is set.
        if(TextUtils.isEmpty(text)){
            mTextView.setVisibility(View.GONE);
        }
        mTextView.setText(text);
    }

    public void setText(int textID) {
        // 0 counts as no text: the label is hidden and setText is skipped.
        if(textID ==0){
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(textID);
        }
    }

    public void show() {
        // Example: cancel() at 0 ms, then show() at 300 ms removes the queued runnable, so the
        // dialog stays; without this call it would close at 500 ms.
        mTextView.removeCallbacks(cancelRunnable);
        if (!mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                mDialog.show();
            }
        }
    }

    public void cancelImmediately() {
        if (mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                if (mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        }
    }

    public void cancel() {
        // Two calls queue two runnables; the second finds the dialog hidden and does nothing.
        mTextView.postDelayed(cancelRunnable, 500);
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Field initializers run before the constructor body, so this is set when the constructor's
     * cancel listener needs it.
     */
    private Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancelImmediately();
        }
    };
}
