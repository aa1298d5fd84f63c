package com.garnedor.mp.uicore.util;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.garnedor.mp.uicore.customview.dialog.BaseProgressDialog;
import org.calbetor.base.view.BaseTextDialog;

import java.util.HashMap;
import java.util.HashSet;

/**
 * HashMap存放各上下文对应的弹窗，以便按上下文取消对应的dialog弹窗。
 */
public class AppDialogUtil {

    /**
     * Single shared instance; both maps live on it and hold at most one dialog per context key.
     */
    private static AppDialogUtil appDialogUtil;
    /**
     * Replaced on every getInstance call and cleared when that screen is destroyed; every show and
     * cancel method acts on this context.
     * Call getInstance with the intended context right before showing or cancelling.
     */
    private static Context mContext;
    private static final Object LOCK = new Object();

    /**
     * Keyed by the context the dialog was built with, so cancelling under one context never
     * touches another context's dialog.
     */
    private HashMap<Object, BaseProgressDialog> progressMap = new HashMap<>();
    private HashMap<Object, BaseTextDialog> textMap = new HashMap<>();
    /**
     * Screens already watched for their destruction.
     */
    private HashSet<Object> watched = new HashSet<>();

    private AppDialogUtil(){}

    public static AppDialogUtil getInstance(Context context){
        mContext = context;
        if (appDialogUtil == null){
            synchronized (LOCK){
                appDialogUtil = new AppDialogUtil();
            }
        }
        return  appDialogUtil;
    }

    /**
     * showProgressDialog方法必须在UI线程中调用。
     * 显示loading的Dialog，弹窗不可取消；
     * @param msg
     */
    public void showProgressDialog(String msg){
        // Reuses the dialog already made for this context, so repeated calls change the text of
        // one dialog instead of stacking new ones.
        BaseProgressDialog dialog = progressMap.get(mContext);
        if (dialog == null) {
            dialog = new BaseProgressDialog(mContext);
            progressMap.put(mContext, dialog);
            releaseOnDestroy(mContext);
        }
        dialog.setText(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * showProgressDialog方法必须在UI线程中调用。
     * 显示loading的Dialog
     * @param msg
     */
    public void showProgressDialog(String msg, boolean cancelable){
        BaseProgressDialog dialog = progressMap.get(mContext);
        if (dialog == null) {
            dialog = new BaseProgressDialog(mContext);
            progressMap.put(mContext, dialog);
            releaseOnDestroy(mContext);
        }
        dialog.setText(msg);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * showProgressDialog方法必须在UI线程中调用。
     * 显示loading的Dialog，弹窗不可取消；
     * @param resId   String资源文件id
     */
    public void showProgressDialog(int resId){
        BaseProgressDialog dialog = progressMap.get(mContext);
        if (dialog == null) {
            dialog = new BaseProgressDialog(mContext);
            progressMap.put(mContext, dialog);
            releaseOnDestroy(mContext);
        }
        dialog.setText(resId);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * showProgressDialog方法必须在UI线程中调用。
     * 显示loading的Dialog
     * @param resId   String资源文件id
     */
    public void showProgressDialog(int resId, boolean cancelable){
        BaseProgressDialog dialog = progressMap.get(mContext);
        if (dialog == null) {
            dialog = new BaseProgressDialog(mContext);
            progressMap.put(mContext, dialog);
            releaseOnDestroy(mContext);
        }
        dialog.setText(resId);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    //取消dialog
    public void cancelProgressDialog() {
        // Does nothing when this context has no progress dialog.
        BaseProgressDialog dialog = progressMap.get(mContext);
        if (dialog != null){
            dialog.setCancelable(false);
            dialog.cancel();
            // Dropping the entry means the next show for this context builds a new dialog.
            progressMap.remove(mContext);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////

    /**
     * 消息提示窗。
     * @param msg
     */
    public void showTextDialog(String msg) {
        BaseTextDialog dialog = textMap.get(mContext);
        if (dialog == null) {
            dialog = new BaseTextDialog(mContext);
            textMap.put(mContext, dialog);
            releaseOnDestroy(mContext);
        }
        dialog.setText(msg);
        dialog.show();
    }

    /**
     * 消息提示窗。
     * @param resId     String资源文件id
     */
    public void showTextDialog(int resId) {
        BaseTextDialog dialog = textMap.get(mContext);
        if (dialog == null) {
            dialog = new BaseTextDialog(mContext);
            textMap.put(mContext, dialog);
            releaseOnDestroy(mContext);
        }
        dialog.setText(resId);
        dialog.show();
    }

    //取消dialog
    public void cancelTextDialog() {
        BaseTextDialog dialog = textMap.get(mContext);
        if (dialog != null){
            dialog.cancel();
            // The next showTextDialog for this context creates a new dialog.
            textMap.remove(mContext);
        }
    }


    /**
     * When the screen is destroyed, its dialogs, and the context if it is that screen, are let go,
     * so a screen closed without the cancel methods stays no longer in memory. Called where a
     * dialog is made, on the UI thread.
     */
    private void releaseOnDestroy(Context context) {
        if (context instanceof LifecycleOwner && watched.add(context)) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    watched.remove(owner);
                    progressMap.remove(owner);
                    textMap.remove(owner);
                    if (mContext == owner) {
                        mContext = null;
                    }
                }
            });
        }
    }

    //立即取消loading的dialog弹框
    public void cancelProgressDialogImmediately(){
        // Same as cancelProgressDialog, but closes through cancelImmediately.
        BaseProgressDialog dialog = progressMap.get(mContext);
        if (dialog != null){
            dialog.setCancelable(false);
            dialog.cancelImmediately();
            progressMap.remove(mContext);
        }
    }

}
