/*
 * Hosts a single routed fragment inside the fl_container layout. It reads a title and an ARouter
 * path from the launching Intent, and applies a colour theme saved under the "theme" key. If the
 * path resolves, the fragment is placed into the container through toggleFragment.
 */
package com.garnedor.mp.uicore.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.plugin_core.R;
import com.garnedor.plugin_core.databinding.UicoreActivityFragmentContainerBinding;

/**
 * 根据 FRAGMENT_TITLE 、 FRAGMENT_ROUTER_PATH 加载Fragment到 DefaultFragmentContainerActivity中
 */
public class DefaultFragmentContainerActivity extends MPBaseActivity<UicoreActivityFragmentContainerBinding> {

    /**
     * IntentKey: Fragment标题
     */
    public static final String FRAGMENT_TITLE = "FRAGMENT_TITLE";
    /**
     * IntentKey: Fragment路由地址
     */
    public static final String FRAGMENT_ROUTER_PATH = "FRAGMENT_ROUTER_PATH";

    /**
     * Fragment标题
     */
    private String fragmentTitle;
    /**
     * Fragment路由地址
     */
    private String fragmentRouterPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar style is set before super.onCreate runs, so it is already in place during
        // the base class's creation work.
        setToolbarStyle(ToolbarStyle.TITLE_MIDDLE); // 默认使用 中间Title
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.uicore_activity_fragment_container;
    }


    @Override
    protected void setTheme() {
        // The theme name comes from the saver obtained with an empty name. A missing value or an
        // unknown name uses the orange theme. For example, "blueTheme" selects BaseBlueAPPTheme.
        String theme = SandboxUtil.getInstance().getSaver("").getString("theme");
        if (TextUtils.isEmpty(theme)) {
            setTheme(R.style.BaseOrangeAPPTheme);
        } else {
            switch (theme) {
                case "redTheme":
                    setTheme(R.style.BaseRedAPPTheme);
                    break;
                case "blueTheme":
                    setTheme(R.style.BaseBlueAPPTheme);
                    break;
                default:
                    setTheme(R.style.BaseOrangeAPPTheme);
                    break;
            }
        }
    }

    @Override
    protected void getExras() {
        // Either extra may be absent and then reads as null. initDataView treats null the same as
        // empty, so it skips the title or the fragment.
        fragmentTitle = getIntent().getStringExtra(FRAGMENT_TITLE);
        fragmentRouterPath = getIntent().getStringExtra(FRAGMENT_ROUTER_PATH);
    }

    @Override
    protected void initDataView() {
        if (!TextUtils.isEmpty(fragmentTitle)) {
            setTitle(fragmentTitle);
        }
        if (!TextUtils.isEmpty(fragmentRouterPath)) {
            // The route must resolve to a Fragment, otherwise this cast throws ClassCastException.
            Fragment fragment = (Fragment) ARouter.getInstance()
                    .build(fragmentRouterPath)
                    .navigation();

            toggleFragment(fragment,R.id.fl_container);  // 添加容器fl的加载
        }
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    @Override
    protected boolean onKeyMenu() {
        return false;
    }

}
