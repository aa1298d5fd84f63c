/*
 * Stand-in for the Cordova framework (a fork of cordova-android that this app is built on, not
 * served by any registry). Written from the callers in this repo; it does the framework's part
 * for real: see README.
 */
package org.apache.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garnedor.plugin_core.databinding.CordovaStatusBarViewBinding;

/**
 * A Cordova host screen: from top to bottom a status bar strip (shown in immersive mode), the
 * toolbar given to setToolbar, and the page's WebView. The plugins of res/xml/config.xml answer the
 * page's calls; permission answers and activity results go to the plugin that asked.
 */
public class CordovaActivity extends AppCompatActivity {
    protected CordovaWebViewImpl appView;
    protected CordovaInterfaceImpl cordovaInterface;
    protected PluginManager pluginManager;
    private LinearLayout rootView;
    private View statusBarView;
    private View toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cordovaInterface = new CordovaInterfaceImpl(this);
        appView = new CordovaWebViewImpl(this);
        pluginManager = new PluginManager(cordovaInterface, appView);
        cordovaInterface.attach(pluginManager, appView);
        appView.init(pluginManager);

        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        statusBarView = CordovaStatusBarViewBinding.inflate(getLayoutInflater(), rootView, true).statusBarView;
        if (toolbar != null) {
            rootView.addView(toolbar);
        }
        rootView.addView(appView.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(rootView);
        setImmersiveMode(true);
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
    }

    /** The page's web view: its bridge, its engine and the plugin results. */
    public CordovaWebViewImpl getAppView() {
        return appView;
    }

    public void loadUrl(String url) {
        appView.loadUrl(url);
    }

    /** Puts this view above the page; may be called before onCreate. */
    public void setToolbar(View toolbar) {
        this.toolbar = toolbar;
        if (rootView != null) {
            rootView.addView(toolbar, 1);
        }
    }

    /** A page began loading. */
    public void pageStarted() {
    }

    /** A page finished loading (also after a failure). */
    public void pageFinished() {
    }

    /** The page could not be loaded. */
    public void receiveError() {
    }

    protected int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : getResources().getDimensionPixelSize(id);
    }

    /** Immersive: the page's screen reaches under a translucent status bar, kept clear by a strip. */
    public void setImmersiveMode(boolean immersiveMode) {
        if (immersiveMode) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarView.getLayoutParams().height = getStatusBarHeight();
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarView.setVisibility(View.GONE);
        }
        statusBarView.requestLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        cordovaInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        cordovaInterface.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            rootView.removeView(appView.getView());
            appView.getView().destroy();
        }
        super.onDestroy();
    }
}
