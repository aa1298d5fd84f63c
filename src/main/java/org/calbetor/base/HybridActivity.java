/*
 * Cordova activity that loads a web page from a file path, with a hidden toolbar, screen capture
 * blocked and a loading dialog. onCreate reads the intent, applies the theme and toolbar before
 * the Cordova setup, and then loads the page. pageStarted and pageFinished open and close the
 * progress dialog around each load. When the intent carries a data URI, its "params" query value
 * is kept in noticeParams and appended to the page URL. If the Cordova view already exists, the
 * value is also passed to the page's getNoticeParams function. The back key closes the dialog and
 * finishes the activity.
 */
package org.calbetor.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.plugin_core.R;

import java.io.File;

import org.apache.cordova.CordovaActivity;
import org.calbetor.base.view.BaseTextDialog;
import org.json.JSONObject;

/**
 * 混合页面
 */
public class HybridActivity extends CordovaActivity {

    /**
     * hybrid应用地址
     */
    public static final String HYBRID_PATH = "HYBRID_PATH";
    /**
     * 是否显示进度条
     */
    public static final String SHOW_PROGRESS = "SHOW_PROGRESS";
    /**
     * 标题
     */
    private String title;
    /**
     * 路径
     */
    private String hybridPath;
    /**
     * 是否显示进度条
     */
    private boolean showProgress = true;
    /**
     * 标题栏
     */
    private Toolbar toolbar;
    /**
     * 标题文字
     */
    private TextView toolbarTitle;
    /**
     * 顶部标题栏整体
     */
    private View toolbarln;
    /**
     * 进度提示框
     */
    private BaseProgressDialog progressDialog;
    /**
     * 文本Dialog
     */
    private BaseTextDialog textDialog;
    /**
     * 应用消息里面解析到的参数
     */
    private String noticeParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //添加防录屏视频
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Must run first, because both the theme choice (showProgress) and the title come from the
        // intent.
        getExtras(getIntent());
        // The theme is applied only when progress is shown; with SHOW_PROGRESS false the activity
        // keeps its manifest theme.
        if (showProgress) {
            setTheme();
        }
        initView();
        super.onCreate(savedInstanceState);
        // The title and the page load run only after the Cordova base setup has completed.
        setAboutPubPlatBean();
    }

    private void getExtras(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            // Without a data URI, the values come from extras, and SHOW_PROGRESS defaults to true.
            // With a data URI, the title, path and showProgress keep their previous values.
            if (data == null) {
                showProgress = intent.getBooleanExtra(SHOW_PROGRESS, true);
                title = intent.getStringExtra(CordovaConst.TITLE);
                hybridPath = intent.getStringExtra(HYBRID_PATH);
                return;
            }
            String params = data.getQueryParameter("params");
            noticeParams = params;
            // JSONObject.quote turns the value into an escaped JS string literal, and JSON.parse
            // then reads its contents, e.g. params {"a":1} becomes getNoticeParams({a:1}).
            String function = "getNoticeParams(JSON.parse(" + JSONObject.quote(String.valueOf(params)) + "))";
            // The script runs only once the Cordova view exists; otherwise the value travels only
            // through noticeParams.
            if (appView != null) {
                appView.getEngine().evaluateJavascript(function, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        System.out.println("获取到了js执行结果:" + value);
                    }
                });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is parsed again, but the page is not reloaded here.
        getExtras(intent);
    }



    private void toLoad() {
        // An empty path falls back to www/index.html in internal storage; if that file is absent,
        // a toast is shown and nothing loads.
        if (TextUtils.isEmpty(hybridPath)) {
            hybridPath = getFilesDir().getPath() + File.separator + "www" + File.separator + "index.html";
            File file = new File(hybridPath);
            if (!file.exists()) {
                ToastUtil.show(this, "应用加载错误！");
                return;
            }
        }
        // The separator is & when a query already exists, e.g. "/x/index.html?a=1" becomes
        // "/x/index.html?a=1&params=<value>".
        hybridPath = hybridPath + (hybridPath.contains("?") ? "&" : "?") + "params=" + noticeParams;
        loadUrl("file://" + hybridPath);
    }

    private void initView() {
        toolbarln = LayoutInflater.from(this).inflate(R.layout.landevio_core_toolbar_ln_cordova, null);

        toolbar = toolbarln.findViewById(R.id.toolbar);
        ImageView ivBack = toolbarln.findViewById(R.id.iv_back);
        toolbarTitle = toolbarln.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both the toolbar and its container start hidden, so showing it later requires making
        // both visible.
        toolbar.setVisibility(View.GONE);

        // The navigation icon runs the back-press handling, while ivBack finishes the activity
        // directly.
        toolbar.setNavigationOnClickListener((View v) -> onBackPressed());

        //返回键
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        setToolbar(toolbarln);

        ivBack.setOnClickListener((View v) -> finish());

        toolbarln.setVisibility(View.GONE);
    }

    /**
     * 主体设置消息
     */
    public void setAboutPubPlatBean() {
        toolbarTitle.setText(title);
        toLoad();
    }

    /**
     * 展示进度Dialog
     *
     * @param text
     */
    public void showProgressDialog(String text) {
        // One dialog is created lazily and reused for every later load.
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        progressDialog.setText(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 延时取消
     */
    public void cancelProgressDialog() {
        // Does nothing if no dialog has been created yet.
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.cancel();
        }
    }

    /**
     * 立即取消
     */
    public void cancelProgressDialogImmediately() {
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.cancelImmediately();
        }
    }

    /**
     * 展示文本Dialog
     *
     * @param text 文本内容
     */
    public void showTextDialog(String text) {
        if (textDialog == null) {
            textDialog = new BaseTextDialog(this);
        }
        textDialog.setText(text);
        textDialog.show();
    }

    @Override
    public void pageStarted() {

        // Every page start shows the dialog unless SHOW_PROGRESS was false.
        if (showProgress) {
            showProgressDialog("加载中");
        }

        super.pageStarted();
    }

    @Override
    public void pageFinished() {
        // The dialog closes at once, skipping the 500 ms delay.
        cancelProgressDialogImmediately();
        super.pageFinished();
    }

    @Override
    public void receiveError() {
        super.receiveError();
    }

    @Override
    protected int getStatusBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity instead of going back through the page's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelProgressDialogImmediately();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 主题色设置，也可自定义复写
     */
    protected void setTheme() {
        setTheme(R.style.landevio_core_BaseBlueAPPTheme);
    }

    @Override
    public void setImmersiveMode(boolean immersiveMode) {
        super.setImmersiveMode(immersiveMode);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The navigation bar color can only be set from Lollipop onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(Color.WHITE);
        }
    }
}
