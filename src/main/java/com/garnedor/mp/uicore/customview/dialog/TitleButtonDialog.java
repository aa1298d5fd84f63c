/*
 * Builds a titled confirmation dialog with a message, a replaceable content area and left and
 * right buttons, at a fixed width with height following the content. The constructor fills in a
 * default title and message that setTitle and setText can replace. The dialog is not shown on
 * construction, and the caller chooses whether it is cancelable. show, cancel and dismiss act only
 * for a live AppCompatActivity. Button clicks go to an OnButtonListener read at click time and do
 * not close the dialog.
 */
package com.garnedor.mp.uicore.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.plugin_core.R;

public class TitleButtonDialog{
    private Context context;
    private Dialog mDialog;
    private TextView mTextView;
    private Button leftButton;
    private Button rightButton;
    private ViewGroup mContent;
    private boolean showOne = false;
    private View line;
    private final TextView mTitle;

    /**
     * cancelable decides whether the back key and outside touches close the dialog.
     */
    public TitleButtonDialog(Context context,boolean cancelable) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.uicore_title_button_dialog, null);
        mTitle = view.findViewById(R.id.select_title);
        mContent = view.findViewById(R.id.content);
        mTextView =  view.findViewById(R.id.select_photo);
        leftButton = view.findViewById(R.id.left);
        line =  view.findViewById(R.id.line_dialog);
        rightButton = view.findViewById(R.id.right);
        // Defaults only; any setTitle or setText call, before or after show(), overwrites them.
        mTitle.setText("系统提示");
        mTextView.setText("退出后无法接受离线通知，要退出吗？");
        // With no listener set at click time, the click has no effect and the dialog stays open.
        leftButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onLeftButtonClick(TitleButtonDialog.this);
            }
        });
        Window window = mDialog.getWindow();

        rightButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onRightButtonClick(TitleButtonDialog.this);
            }
        });

        // false means only a listener calling cancel or dismiss can close the dialog.
        mDialog.setCancelable(cancelable);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setContentView(view);
        // The width comes from DensityUtil.dip2px with 285, while the height wraps the content, so
        // a longer message gives a taller dialog.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtil.dip2px(context, 285f);
        window.setAttributes(layoutParams);
    }

    /**
     * Removes earlier children first, so each call leaves only the given view in the content area.
     */
    public void setView(View v) {
        mContent.removeAllViews();
        mContent.addView(v);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setText(int textID) {
        mTextView.setText(textID);
    }

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public void setTitle(int textID) {
        mTitle.setText(textID);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setLeftButtonText(int textID) {
        leftButton.setText(textID);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setRightButtonText(int textID) {
        rightButton.setText(textID);
    }

    public void setRightButtonTextColor(int color) {
        rightButton.setTextColor(color);
    }

    public void show() {
        if(mDialog != null){
            if (!mDialog.isShowing()) {
                if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                    mDialog.show();
                }
            }
        }
    }

    /**
     * Unlike dismiss(), Dialog.cancel also runs a cancel listener, though this class sets none.
     */
    public void cancel() {
        if(mDialog != null){
            if (mDialog.isShowing()) {
                if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                    mDialog.cancel();
                }
            }
        }
    }

    public void dismiss() {
        if(mDialog != null){
            if (mDialog.isShowing()) {
                if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    private OnButtonListener buttonListener;

    public OnButtonListener getButtonListener() {
        return buttonListener;
    }

    public void setButtonListener(OnButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public interface OnButtonListener {
        void onLeftButtonClick(TitleButtonDialog dialog);

        void onRightButtonClick(TitleButtonDialog dialog);
    }


    /**
     * Same switch as the single-button mode of the plain button dialog, but with the selector
     * drawables as backgrounds.
     */
    public void setShowOne(boolean showOne) {
        this.showOne = showOne;
        if (showOne) {
            line.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.mp_uicore_bg_button_dialog_bottom_selector);
        } else {
            line.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.mp_uicore_bg_button_dialog_left_selector);
        }
    }

    /**
     * Returns the message view, so callers can change more than its text.
     */
    public TextView getmTextView() {
        return mTextView;
    }
}
