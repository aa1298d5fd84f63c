/*
 * Offers one or two option rows plus a cancel row in a cancelable bottom dialog as wide as the
 * screen. The constructor flag decides whether the second option and its divider appear; the
 * dialog stays hidden until show() or onLyshow(). Option clicks go to an OnButtonListener read at
 * click time and do not close the dialog, so the listener gets the dialog to close it. The cancel
 * row dismisses it directly.
 */
package com.garnedor.mp.uicore.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.plugin_core.R;

public class SelectDialog {
    private Runnable cancelRunnable = () -> cancel();
    private Context context;
    private Dialog mDialog;
    private TextView selectText1;
    private TextView selectText2;
    private TextView tvCancel;
    private View line2;

    public SelectDialog(Context context, boolean isTwoSelected) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mp_uicore_select_dialog, null);
        selectText1 = view.findViewById(R.id.select_photo);
        selectText2 = view.findViewById(R.id.select_pic);
        tvCancel = view.findViewById(R.id.tv_cancel);
        line2 = view.findViewById(R.id.line_2);
        // With isTwoSelected false only the first option remains, and the hidden second row
        // receives no clicks.
        if (!isTwoSelected) {
            line2.setVisibility(View.GONE);
            selectText2.setVisibility(View.GONE);
        }

        // Back key and outside touches close the dialog.
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animstyle);
        // Same bottom placement as the list dialog: y at display height plus the bottom animation,
        // applied before the content is set, then width and height reset after setContentView.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = window.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mDialog.onWindowAttributesChanged(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtil.getScreenWidth(context);
        window.setAttributes(layoutParams);
        // With no buttonListener set, option clicks do nothing.
        selectText1.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onOneButtonClick(SelectDialog.this);
            }
        });
        selectText2.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onSecondButtonClick(SelectDialog.this);
            }
        });
        tvCancel.setOnClickListener(v -> {
            if(mDialog != null){
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }}

        });
    }

    /**
     * Returns the view itself, so callers can change more than its text.
     */
    public TextView getSelectText1() {
        return this.selectText1;
    }


    public void setSelectText1(String selectText1) {
        this.selectText1.setText(selectText1);
    }

    public TextView getSelectText2() {
        return this.selectText2;
    }


    public void setSelectText2(String selectText2) {
        this.selectText2.setText(selectText2);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                mDialog.show();
            }
        }
    }
    /**
     * 与 show() 行为相同
     */
    public void onLyshow() {
        if (!mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                mDialog.show();
            }
        }
    }
    /**
     * Dialog.cancel ends in dismiss, so a listener from setOnDissmissListener fires on this path
     * as well as for the cancel row.
     */
    public void cancel() {
        if (mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                mDialog.cancel();
            }
        }
    }
    private OnButtonListener buttonListener;

    public void setButtonListener(OnButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public interface OnButtonListener {
        void onOneButtonClick(SelectDialog dialog);

        void onSecondButtonClick(SelectDialog dialog);
    }

    /**
     * Replaces any earlier dismiss listener; it fires however the dialog closes, including the
     * back key and outside touches.
     */
    public void setOnDissmissListener(DialogInterface.OnDismissListener dissmissListener){
        if(mDialog != null){
            mDialog.setOnDismissListener(dissmissListener);
        }
    }
}
