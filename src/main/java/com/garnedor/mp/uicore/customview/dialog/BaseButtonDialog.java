/*
 * Builds a fixed-size, non-cancelable message dialog with a replaceable content area and left and
 * right buttons. The constructor shows it at once when the context is an AppCompatActivity that is
 * not finishing. Button clicks go to an OnButtonListener read at click time, so the listener,
 * texts and content can be set after construction. show, cancel and dismiss act only for such a
 * live activity and do nothing for any other kind of context.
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

public class BaseButtonDialog {
    private Context context;
    private Dialog mDialog;
    private TextView mTextView;
    private Button leftButton;
    private Button rightButton;
    private ViewGroup mContent;
    private boolean showOne = false;
    private View line;

    /**
     * Builds and shows the dialog in one step; a later show() does nothing while it is already
     * showing.
     */
    public BaseButtonDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.uicore_dialog_with_botton, null);
        mContent = view.findViewById(R.id.content);
        mTextView = view.findViewById(R.id.textview);
        line = view.findViewById(R.id.line);
        leftButton = view.findViewById(R.id.left);
        // The listener is read when the click happens, so with no listener set the click does
        // nothing and the dialog stays open.
        leftButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onLeftButtonClick(BaseButtonDialog.this);
            }
        });
        rightButton = view.findViewById(R.id.right);
        rightButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onRightButtonClick(BaseButtonDialog.this);
            }
        });
        // Back key and outside touches do not close it, so a listener must call cancel or dismiss.
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setContentView(view);
        // The size is read from the window after setContentView and written back, fixing it at the
        // values DensityUtil.dip2px gives for 143 and 285 whatever the content.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = DensityUtil.dip2px(context, 143f);
        layoutParams.width = DensityUtil.dip2px(context, 285f);
        window.setAttributes(layoutParams);
        if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Clears the container first, so repeated calls replace the view instead of stacking views.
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

    /**
     * A non-AppCompatActivity context or a finishing activity leaves the dialog hidden.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                mDialog.show();
            }
        }
    }

    public void cancel() {
        if (mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                mDialog.cancel();
            }
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                if (mDialog.isShowing()) {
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
        void onLeftButtonClick(BaseButtonDialog dialog);

        void onRightButtonClick(BaseButtonDialog dialog);
    }


    /**
     * true hides the divider and left button and gives the right button the bottom background so
     * it stands alone; false restores both buttons and the left background.
     */
    public void setShowOne(boolean showOne) {
        this.showOne = showOne;
        if (showOne) {
            line.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setBackgroundResource(R.drawable.mp_uicore_bg_button_dialog_bottom);
        } else {
            line.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.mp_uicore_bg_button_dialog_left);
        }
    }
}
