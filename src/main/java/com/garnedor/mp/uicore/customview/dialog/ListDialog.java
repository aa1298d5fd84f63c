/*
 * Presents a list of string options above a cancel row as a cancelable bottom dialog. setData
 * passes the options to a ListDialogAdapter, and item clicks reach the OnItemClickListener the
 * caller sets on the ListView. The dialog does not close itself on item click. The constructor
 * does not show it; show() does, and only for a live AppCompatActivity.
 */
package com.garnedor.mp.uicore.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.plugin_core.R;

import java.util.List;

public class ListDialog {
    private Context context;
    private Dialog listDialog;
    private ListView lvOptions;
    private TextView tvCancelButton;
    private ListDialogAdapter listDialogAdapter;

    public ListDialog(final Context context) {
        this.context = context;
        listDialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mp_uicore_dialog_list, null);
        lvOptions = view.findViewById(R.id.list_dialog);
        tvCancelButton = view.findViewById(R.id.tv_cancel);
        // The cancel row dismisses directly, without the activity check that dismiss() uses.
        tvCancelButton.setOnClickListener(v -> {
            if(listDialog != null){
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
            }
        });
        listDialogAdapter = new ListDialogAdapter(context);
        lvOptions.setAdapter(listDialogAdapter);
        // The bottom animation and a y equal to the display height place the window at the bottom;
        // these first attributes are applied through onWindowAttributesChanged before the content
        // is set.
        Window window = listDialog.getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = window.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        listDialog.onWindowAttributesChanged(wl);
        // Back key and outside touches close this dialog.
        listDialog.setCancelable(true);
        listDialog.setContentView(view);
        // After setContentView the width is reset to DensityUtil.getScreenWidth and the height to
        // wrap the list, replacing the earlier MATCH_PARENT.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DensityUtil.getScreenWidth(context);
        window.setAttributes(layoutParams);
    }

    public void setData(List<String> options) {
        listDialogAdapter.setDatas(options);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        lvOptions.setOnItemClickListener(onItemClickListener);
    }

    public void show() {
        if (!listDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                listDialog.show();
            }
        }
    }

    /**
     * Unlike dismiss(), Dialog.cancel also runs any cancel listener; both act only while showing
     * and only for a live AppCompatActivity.
     */
    public void cancel() {
        if (listDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                listDialog.cancel();
            }
        }
    }

    public void dismiss() {
        if (listDialog.isShowing()) {
            if (context != null && context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing()) {
                if (listDialog.isShowing()) {
                    listDialog.dismiss();
                }
            }
        }
    }
}
