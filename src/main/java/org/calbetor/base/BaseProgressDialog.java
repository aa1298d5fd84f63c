/*
 * Wraps an Android Dialog as a 137 dp box with a transparent background, no dim and an optional
 * text label. It is shown at once on construction when the context is a live AppCompatActivity.
 * show() and cancel() share one Runnable posted on the text view: cancel() schedules a close 500
 * ms later, and show() removes any pending one, so a quick hide-then-show keeps the box up.
 * cancelImmediately() closes the dialog only while its activity is not finishing.
 */
package org.calbetor.base;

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

/**
 * 进度弹框
 */
public class BaseProgressDialog {

    /**
     * A single instance is kept so that removeCallbacks in show() and in the cancel listener finds
     * the exact runnable that cancel() posted.
     */
    private Runnable cancelRunnable = () -> cancelImmediately();

    private Context context;
    private Dialog mDialog;
    private TextView mTextView;

    /**
     * 构造方法
     *
     * @param context
     */
    public BaseProgressDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.landevio_core_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.landevio_core_dialog_progress, null);
        mTextView = view.findViewById(R.id.textview);
        // The back key and outside touches do not close the dialog unless a caller later passes
        // true.
        setCancelable(false);
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Both sides are 137 dp converted to pixels, so the box keeps the same physical size on
        // every screen density.
        params.width = DensityUtil.dip2px(context, 137);
        params.height = DensityUtil.dip2px(context, 137);
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setDimAmount(0);
        // However the dialog gets cancelled, a delayed close that is still pending is dropped.
        mDialog.setOnCancelListener((dialog) -> mTextView.removeCallbacks(cancelRunnable));
        // For any other context, or a finishing activity, the dialog stays hidden until show() is
        // called.
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * 设置是否可点击外部消失
     *
     * @param cancel 是否可点击外部消失
     */
    public void setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
    }

    /**
     * 设置文本
     *
     * @param msg 文本
     */
    public void setText(String msg) {
        // Null or empty text hides the label, leaving the box without a message.
        if (TextUtils.isEmpty(msg)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
        }
        mTextView.setText(msg);
    }

    /**
     * 设置文本
     *
     * @param textID 文本资源id
     */
    public void setText(int textID) {
        // Resource id 0 means no text; the old text stays set but is hidden.
        if (textID == 0) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(textID);
        }
    }

    /**
     * 展示
     */
    public void show() {
        // Any pending delayed close is dropped first, so cancel() followed by show() within 500 ms
        // leaves the dialog visible.
        mTextView.removeCallbacks(cancelRunnable);
        if (!mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                mDialog.show();
            }
        }
    }

    /**
     * 立即取消
     */
    public void cancelImmediately() {
        if (mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                if (mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        }
    }

    /**
     * 延时取消
     */
    public void cancel() {
        // Runs on the text view's handler; the real close happens in cancelImmediately after 500
        // ms unless show() runs first.
        mTextView.postDelayed(cancelRunnable, 500);
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }
}
