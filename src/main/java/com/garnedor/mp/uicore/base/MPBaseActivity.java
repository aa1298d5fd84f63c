/*
 * Base activity that builds each screen's window and ties it to IM connection state. onCreate
 * wraps the subclass layout under an optional toolbar inside a RelativeLayout and creates the
 * ViewBinding by reflection on the generic type argument. It also registers the page with the
 * activity manager, the event bus, the IM online-status observer and a connectivity broadcast
 * receiver. Status events and network changes drive startConnect, stopConnect and failedConnect,
 * which swap the toolbar title between a connecting text and the saved title in afterConnect, and
 * show a dialog on failure. The enableFragmentCommit flag is cleared in onSaveInstanceState and
 * set again by later lifecycle callbacks, so the toggleFragment helpers skip commits while state
 * is saved. Teardown runs destroyPage from both finish and onDestroy.
 */
package com.garnedor.mp.uicore.base;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.net.error.MPError;
import com.garnedor.mp.sdk.core.observer.OnLineStatus;
import com.garnedor.mp.sdk.core.observer.OnLineStatusObserver;
import com.garnedor.mp.sdk.core.utils.FastDoubleClickUtil;
import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.mp.sdk.core.utils.event.EventBusUtil;
import com.garnedor.mp.sdk.core.utils.event.MessageEventSDK;
import com.garnedor.mp.sdk.core.utils.system.NetworkUtil;
import com.garnedor.mp.uicore.callback.AfterPermissiom;
import com.garnedor.mp.uicore.comm.ARouterConst;
import com.garnedor.mp.uicore.crossmodule.IIMService;
import com.garnedor.mp.uicore.customview.AvatarImageView;
import com.garnedor.mp.uicore.customview.HttpNoticeView;
import com.garnedor.mp.uicore.customview.dialog.TitleButtonDialog;
import com.garnedor.mp.uicore.interfaces.INeedNotConnectIMServer;
import com.garnedor.mp.uicore.util.AppDialogUtil;
import com.garnedor.mp.uicore.util.OFLineUtil;
import com.garnedor.mp.uicore.util.StatusBarUtils;
import com.garnedor.plugin_core.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The concrete activity's direct superclass must be parameterized with its binding class as the
 * first type argument, because getContentView reads that argument from
 * getClass().getGenericSuperclass() to find the static bind(View) method; otherwise binding stays
 * null.
 */
public abstract class MPBaseActivity<VB extends ViewBinding> extends AppCompatActivity implements OnLineStatusObserver {

    /**
     * Instance of ImmersionBar, used to control status bar/navigation bar display strategy.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Callback invoked with the result of a permission request
     */
    protected AfterPermissiom afterPermissiom;

    /**
     * Whether the Activity has been destroyed
     */
    protected boolean isDestroyed = false;

    /**
     * This Activity used as context
     */
    protected MPBaseActivity mContext;

    /**
     * Control whether the back button is displayed
     */
    private boolean hasBackBtn = false;

    public boolean isHasBack() {
        return hasBackBtn;
    }

    public void setHasBack(boolean hasBack) {
        this.hasBackBtn = hasBack;
    }

    /**
     * Assigned by initToolbar from R.id.leftImage; stays null when the content has no toolbar.
     */
    private ImageView leftImage;

    public ImageView getLeftImage() {
        return leftImage;
    }

    /**
     * Avatar component on the toolbar
     */
    private AvatarImageView icon;

    /**
     * Title text at the top
     */
    protected TextView tvPageTitle;

    /**
     * Down arrow at the top, used for selecting region, etc.
     */
    protected ImageView ivZoneArrowDown;

    /**
     * Toolbar layout container
     */
    protected View mToolbarLayout;

    /**
     * Top toolbar instance
     */
    private Toolbar toolbar;

    public AvatarImageView getIcon() {
        return icon;
    }

    public TextView getPageTitleView() {
        return tvPageTitle;
    }

    public ImageView getIvZoneArrowDown() {
        return ivZoneArrowDown;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getToolbarLayout() {
        return mToolbarLayout;
    }

    @Override
    public void setTitle(int id) {
        // The title is always stored in afterConnect so stopConnect, failedConnect and the
        // no-network branch of the receiver can restore it; while a connection is in progress the
        // visible title keeps the connecting text. With style NONE the text view is never written.
        afterConnect = getResources().getText(id).toString();
        if (!OFLineUtil.getInstance().isConnecting() && toolbarStyle != ToolbarStyle.NONE) {
            tvPageTitle.setText(id);
        }
    }

    /**
     * Same rule as the resource overload: store first, and show now only when not connecting and a
     * toolbar style is set.
     */
    public void setTitle(String title) {
        afterConnect = title;
        if (!OFLineUtil.getInstance().isConnecting() && toolbarStyle != ToolbarStyle.NONE) {
            tvPageTitle.setText(title);
        }
    }

    /**
     * Title text on the right side of the top bar
     */
    private TextView rightText;

    /**
     * Top right corner image
     */
    protected ImageView ivRightImage;

    /**
     * ViewBinding instance
     */
    protected VB binding = null;

    /**
     * Read by getContentView during onCreate, so setToolbarStyle has to be called before
     * super.onCreate or from setTheme or getExras, which run before the content view is built;
     * NONE inflates no toolbar.
     */
    private ToolbarStyle toolbarStyle = ToolbarStyle.NONE;

    /**
     * Title to show whenever no connection attempt is in progress; written by both setTitle
     * overloads.
     */
    private String afterConnect = "";

    /**
     * Chooses between setOnline and setOnlineNoOauth when a reconnect starts; stopConnect resets
     * it to false, so it applies to one reconnect cycle.
     */
    private boolean oauthReconnect = false;

    /**
     * When true, onCreate paints the window decor view white after setting the content; like
     * toolbarStyle it must be set before that point in onCreate.
     */
    private boolean setBg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Commits are re-enabled at the start of every creation, including recreation after the
        // flag was cleared in onSaveInstanceState.
        enableFragmentCommit = true;
        super.onCreate(savedInstanceState);
        // Only API level 26 requests SCREEN_ORIENTATION_BEHIND; every other level locks the page
        // to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // EventBus delivers cached sticky events during register, so receiveStickyEvent can run
        // here, before the content view and toolbar exist.
        EventBusUtil.register(this);
        // The subclass theme has to be applied before setContentView below, which inflates views
        // with it.
        setTheme();
        this.mContext = this;
        // The manager's last activity decides, in showFailed, which page shows connection failure
        // dialogs.
        MPBaseActivityManager.add(this);
        initImmersionBar();
        // Restores the intent that onSaveInstanceState stored under the key "intent" as a
        // BaseIntent.
        if (null != savedInstanceState && savedInstanceState.getSerializable("intent") != null) {
            mIntent = (BaseIntent) savedInstanceState.getSerializable("intent");
        }
        // Runs before the content view is built, so subclasses can read extras here and also call
        // setToolbarStyle or setSetBg in time.
        getExras();
        // The IM service is looked up by interface through ARouter; when none is returned, the
        // page simply gets no online-status callbacks.
        IIMService iimService = ARouter.getInstance().navigation(IIMService.class);
        if (iimService != null) {
            iimService.registerOnLineObserver(this);
        }
        // Builds the toolbar-plus-page hierarchy and the binding; initToolbar below depends on
        // these views already being attached.
        setContentView(getContentView(getLayoutInflater()));
        if (setBg) {
            getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        }
        // findViewById only works after setContentView, so the toolbar views are looked up only
        // now.
        initToolbar();
        // Subclass hook, called last so that binding, toolbar and notice view are all ready.
        initDataView();
        //Listen for network changes
        registerReceiver();
    }

    /**
     * Receiver for network changes
     */
    private BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Only connectivity broadcasts matter; a null intent is dropped before getAction is
            // called.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // With a network available, a reconnect is considered; without one, the else
                // branch only restores the saved title.
                if (NetworkUtil.isNetAvailable(SDKInit.getContext())) {
                    //Check if needs reconnection
                    ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                    // Takes the top task's top activity so that only the page in the foreground
                    // reacts, although every live page has its own registered receiver.
                    ActivityManager.RunningTaskInfo task = am.getRunningTasks(1).get(0);
                    ComponentName componentInfo = task.topActivity;
                    String topPkgName = componentInfo.getPackageName();
                    String topActivity = componentInfo.getClassName();
                    // pkg comes from the application's PACKAGE_NAME meta-data; if that lookup
                    // throws, the stack trace is printed and pkg keeps its initial value.
                    String pkg = "";
                    try {
                        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        Bundle bundle = applicationInfo.metaData;
                        pkg = bundle.getString("PACKAGE_NAME");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String activityName = MPBaseActivity.this.getClass().getName();
                    // Both the top package and the top class must match this instance; every other
                    // live page ignores the broadcast.
                    if (pkg.equals(topPkgName) && activityName.equals(topActivity)) {
                        boolean hasLogged = false;
                        // Reconnecting is attempted only when the IM service reports an earlier
                        // login.
                        IIMService iimService = (IIMService) ARouter.getInstance().build(ARouterConst.AROUTER_RECONNECT_IM_SERVICE).navigation();
                        if (iimService != null) {
                            hasLogged = iimService.loginBefore();
                        }
                        // Pages implementing INeedNotConnectIMServer never trigger a reconnect,
                        // and one is started only when OFLineUtil is neither connected, failed nor
                        // already connecting, so a single attempt runs at a time.
                        if (!(MPBaseActivity.this instanceof INeedNotConnectIMServer)
                                && !OFLineUtil.getInstance().isConnected()
                                && !OFLineUtil.getInstance().isConnectFailed()
                                && !OFLineUtil.getInstance().isConnecting()) {
                            if (hasLogged) {
                                Log.e("xmpp", "-------------------->网络变化开始重连");
                                startConnect();
                                // oauthReconnect picks the reconnect variant; stopConnect clears
                                // it once the IM reports online.
                                if (oauthReconnect) {
                                    OFLineUtil.getInstance().setOnline();
                                } else {
                                    OFLineUtil.getInstance().setOnlineNoOauth();
                                }
                            }
                        }
                    }
                } else {
                    // With no network, any connecting text is replaced by the saved title; the
                    // connecting flag itself is left as it is.
                    if (toolbarStyle != ToolbarStyle.NONE && tvPageTitle != null) {
                        Log.d("opop[op", "failedConnect 设置title");
                        tvPageTitle.setText(afterConnect);
                    }
                }
            }
        }
    };

    /**
     * Registered once in onCreate and unregistered in destroyPage.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netChangeReceiver, filter);
    }

    /**
     * Only the activity that MPBaseActivityManager reports as last shows the failure, so a status
     * event reaching several observers opens one dialog.
     */
    private void showFailed(String msg, boolean backFlag) {
        if (MPBaseActivityManager.getLastActivity() == null) {
            return;
        }
        if (MPBaseActivityManager.getLastActivity() == MPBaseActivity.this) {
            failedConnect(msg, backFlag);
        }
    }

    /**
     * Maps IM status codes to UI: IM_ONLINE stops the connecting state and IM_NEED_START_CONNECT
     * starts it. Other device, already online, wrong username or password, and the token error
     * pass backFlag true, whose dialog button logs out and opens login; the remaining failures
     * pass false, whose button retries. Codes not listed are ignored.
     */
    @Override
    public void onEvent(OnLineStatus onLineStatus) {
        String msg = onLineStatus.getMsg();
        if (onLineStatus.getCode() == OnLineStatus.IM_ONLINE.getCode()) {
            stopConnect();
        } else if (onLineStatus.getCode() == OnLineStatus.IM_CONN_FAILED.getCode()) {
            showFailed(msg, false);
        } else if (onLineStatus.getCode() == OnLineStatus.IM_CONN_OTHER_DEVICE.getCode()) {
            showFailed(msg, true);
        } else if (onLineStatus.getCode() == OnLineStatus.IM_LOGIN_ERROR.getCode()) {
            showFailed(msg, false);
        } else if (onLineStatus.getCode() == OnLineStatus.IM_ALREADY_ONLINE.getCode()) {
            showFailed(msg, true);
        } else if (onLineStatus.getCode() == OnLineStatus.IM_LOGIN_WRONG_USERNAME_OR_PASSWORD.getCode()) {
            showFailed(msg, true);
        } else if (onLineStatus.getCode() == OnLineStatus.IM_UNKNOWN_ERROR.getCode()) {
            showFailed(msg, false);
        } else if (onLineStatus.getCode() == OnLineStatus.IM_NET_ERROR.getCode()) {
            showFailed(msg, false);
        } else if (onLineStatus.getCode() == MPError.TOKEN_WRONG_USERNAME_OR_PWD.getCode()) {
            showFailed(msg, true);
        } else if (onLineStatus.getCode() == OnLineStatus.IM_NEED_START_CONNECT.getCode()) {
            startConnect();
        }
    }

    /**
     * Initialize ImmersionBar; Since the top has a fixed Toolbar, all parent containers should use `android:fitsSystemWindows`.
     */
    protected void initImmersionBar() {
        // Protected so subclasses can change it; fitsSystemWindows keeps the content below the
        // status bar, which is white with dark icons.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.uicore_white)
                .statusBarDarkFont(true)
                .init();
    }

    public void setToolbarStyle(ToolbarStyle toolbarStyle) {
        this.toolbarStyle = toolbarStyle;
    }

    /**
     * Get the View to be used as the main layout
     */
    private View getContentView(LayoutInflater inflater) {
        // Root container returned to setContentView via the binding; it holds the optional
        // toolbar, the page view and the notice overlay.
        RelativeLayout rl = new RelativeLayout(this);
        int actionBarHeight = StatusBarUtils.getActionBarHeight(this);
        if (toolbarStyle != ToolbarStyle.NONE) {
            // TITLE_LEFT inflates mp_uicore_toolbar_main, pinned to the top with the action bar
            // height.
            if (toolbarStyle == ToolbarStyle.TITLE_LEFT) {
                mToolbarLayout = inflater.inflate(R.layout.mp_uicore_toolbar_main, null);
                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
                rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rl.addView(mToolbarLayout, rp);
            } else if (toolbarStyle == ToolbarStyle.TITLE_MIDDLE) {
                // TITLE_MIDDLE inflates mp_uicore_toolbar with LinearLayout parameters and adds no
                // alignment rule, and a RelativeLayout child without rules is placed at the
                // top-left.
                mToolbarLayout = inflater.inflate(R.layout.mp_uicore_toolbar, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        actionBarHeight
                );
                rl.addView(mToolbarLayout, lp);
            }
        }
        // The subclass layout is inflated without a parent, so its own root layout parameters are
        // replaced by lp below.
        View view = View.inflate(mContext, layoutId(), null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (toolbarStyle != ToolbarStyle.NONE) {
            // Placing the page below the toolbar depends on the toolbar layout's root carrying an
            // id.
            lp.addRule(RelativeLayout.BELOW, mToolbarLayout.getId());
        }
        rl.addView(view, lp);
        // The notice view shares lp with the page and is added after it, so when visible it covers
        // the page area below the toolbar.
        httpNoticeView = new HttpNoticeView(this);
        //默认为不显示
        httpNoticeView.setVisibility(View.GONE);
        rl.addView(httpNoticeView, lp);
        // A new, empty instance of the page root's class is built with its (Context) constructor,
        // and the whole RelativeLayout is placed inside it. If the class has no such constructor,
        // the exception is printed and v stays null.
        View v = null;
        try {
            Constructor constructor = view.getClass().getDeclaredConstructor(new Class[]{Context.class});
            v = (View) constructor.newInstance(this);
            if (v != null && v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                vg.addView(rl);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        //获取的泛型类型
        Type superType = this.getClass().getGenericSuperclass();

        if (superType instanceof ParameterizedType) {
            try {
                //获取第一个类型参数的真实类型
                Class<VB> clazz = (Class<VB>) (((ParameterizedType) superType).getActualTypeArguments()[0]);
                //获取方法并调用
                Method method = clazz.getMethod("bind", View.class);
                // A generated bind casts its argument to the layout's root type and searches for
                // child ids below it. Passing v, which has that same class, satisfies the cast
                // while the ids are found inside rl; without v, rl itself is bound.
                if (v != null && v instanceof ViewGroup) {
                    binding = (VB) method.invoke(null, v);
                } else {
                    binding = (VB) method.invoke(null, rl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The view returned by the binding becomes the activity content, so it is v when the
        // reflective copy was created and rl otherwise.
        return binding.getRoot();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Commits become allowed again once the activity restarts after a state save.
        enableFragmentCommit = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored state also re-enables fragment commits.
        enableFragmentCommit = true;
    }

    /**
     * True between onStop and the next onResume or onNewIntent; only the three-argument
     * toggleFragment checks it.
     */
    protected boolean isStop;

    @Override
    protected void onStop() {
        isStop = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // destroyPage may already have run from finish; running it again repeats the removals, and
        // the receiver unregister is guarded.
        destroyPage();
        super.onDestroy();
        // Event bus unregistration happens here only, so events keep arriving between finish and
        // onDestroy.
        EventBusUtil.unregister(this);
    }

    /**
     * Unregister the network change listener
     */
    private void unRegistReceiver() {
        // destroyPage runs from both finish and onDestroy. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is no longer registered, which is why the
        // call is caught.
        try {
            unregisterReceiver(netChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the single pending permission callback; it is cleared after either outcome is
     * reported.
     */
    public void setAfterPermissiom(AfterPermissiom afterPermissiom) {
        this.afterPermissiom = afterPermissiom;
    }

    /**
     * Request the given runtime permissions and report the result to `afterPermissiom`.
     */
    public void requestRuntimePermissions(String[] array, AfterPermissiom afterPermissiom) {
        // Replaces any earlier pending callback, since only one request is tracked at a time.
        this.afterPermissiom = afterPermissiom;
        // Below API 23 runtime permissions do not exist, so the else branch reports success at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // List used to save permissions not yet granted.
            List<String> mPermissionList = new ArrayList<>();
            // Only permissions not yet granted are requested; for example, with CAMERA already
            // granted and RECORD_AUDIO not, only RECORD_AUDIO is asked for.
            for (String s : array) {
                if (ContextCompat.checkSelfPermission(this, s) !=
                        PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(s);  // Add ungranted permissions.
                }
            }
            // If ungranted permissions exist.
            if (!mPermissionList.isEmpty()) {
                // Request code 1 is fixed, and onRequestPermissionsResult does not check it.
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            } else {
                // When everything is already granted, the callback runs synchronously and is
                // cleared, so the result callback never fires.
                if (this.afterPermissiom != null) {
                    this.afterPermissiom.afterPermission();
                    this.afterPermissiom = null;
                }
            }
        } else {
            if (this.afterPermissiom != null) {
                this.afterPermissiom.afterPermission();
                this.afterPermissiom = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for an interrupted request, reports nothing and leaves the
        // pending callback in place.
        if (grantResults.length > 0) {
            // List to save permissions not allowed.
            List<String> mPermissionList = new ArrayList<>();
            // Example: permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] give
            // denied([RECORD_AUDIO]); all granted gives afterPermission.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {    // Permission not allowed.
                    mPermissionList.add(permissions[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                // If permissions not granted exist.
                if (this.afterPermissiom != null) {
                    this.afterPermissiom.denied(mPermissionList);
                    this.afterPermissiom = null;
                }
            } else {
                if (this.afterPermissiom != null) {
                    this.afterPermissiom.afterPermission();
                    this.afterPermissiom = null;
                }
            }
        }
    }

    /**
     * Actions performed when the page is destroyed and exited
     */
    private void destroyPage() {
        // Shared teardown for finish and onDestroy: it leaves the manager, stops online-status
        // callbacks and stops the network receiver.
        isDestroyed = true;
        //从缓存集合中移除实例
        MPBaseActivityManager.remove(MPBaseActivity.this);
        IIMService imService = ARouter.getInstance().navigation(IIMService.class);
        if (imService != null) {
            imService.removeOnLineObserver(MPBaseActivity.this);
        }
        //取消网络监听广播
        unRegistReceiver();
    }

    /**
     * Page destruction logic
     */
    @Override
    public void finish() {
        //关闭当前Actvivity是否关闭对话框和Loading弹框;
        AppDialogUtil.getInstance(this).cancelTextDialog();
        // Dialogs tied to this page are dismissed before finishing so they do not outlive the
        // window.
        AppDialogUtil.getInstance(this).cancelProgressDialogImmediately();
        // destroyPage below removes the page from the manager too; the extra call ends up in the
        // same state.
        MPBaseActivityManager.remove(this);
        // Running teardown at finish takes the page out of the manager and the observer list right
        // away instead of waiting for onDestroy.
        destroyPage();
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Subclass hooks get first refusal for menu and back keys; returning true consumes the
        // event, false falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (onKeyMenu()) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            case KeyEvent.KEYCODE_BACK:
                if (onKeyBack()) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After state is saved, committing a fragment transaction throws IllegalStateException, so
        // toggleFragment skips commits until a later lifecycle callback re-enables them.
        enableFragmentCommit = false;
        if (mIntent != null) {
            // mIntent is copied into a serializable BaseIntent, which onCreate reads back under
            // the same key.
            outState.putSerializable("intent", new BaseIntent(mIntent));
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the fragment state as not saved, so the default back handling is not refused after
        // onSaveInstanceState.
        onStateNotSaved();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A page brought forward with a new intent accepts stop-guarded fragment toggles again.
        isStop = false;
        super.onNewIntent(intent);
    }

    /**
     * Return true to consume the back key; false keeps the default behavior.
     */
    protected abstract boolean onKeyBack();

    protected abstract boolean onKeyMenu();

    /**
     * Intent saved to and restored from the instance state
     */
    protected Intent mIntent;

    /**
     * Get the putExtra data passed when this page Activity started
     */
    protected abstract void getExras();

    /**
     * Initialize ActionBar
     */
    public void initToolbar() {
        // Returns early for layouts without R.id.toolbar, such as style NONE, leaving the title,
        // right text, right image and avatar views null.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        tvPageTitle = findViewById(R.id.toolbar_title);
        ivZoneArrowDown = findViewById(R.id.iv_zone_arrow_down);
        rightText = findViewById(R.id.right_title);
        ivRightImage = findViewById(R.id.right_image);
        leftImage = findViewById(R.id.leftImage);
        icon = findViewById(R.id.circle_avaster);

        // Installs the toolbar as the support action bar; the action bar's own title and home
        // button stay disabled by default.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            return;
        }
        //Back button
        ab.setDisplayHomeAsUpEnabled(false);

        //Display label
        ab.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        // Only TITLE_MIDDLE gets an up arrow, which routes to onBackPressed and so through
        // onKeyDown's back hook.
        if (toolbarStyle == ToolbarStyle.TITLE_MIDDLE) {
            ab.setDisplayHomeAsUpEnabled(true);  //Back button
            ab.setDisplayShowTitleEnabled(false);   //Display label
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // The AppCompat back arrow is tinted with text_color1 using SRC_ATOP, which recolors
            // every opaque pixel.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            if (null != drawable) {
                drawable.setColorFilter(
                        ContextCompat.getColor(this, R.color.text_color1),
                        PorterDuff.Mode.SRC_ATOP);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setHomeAsUpIndicator(drawable);
                }
            }
        }

    }

    /**
     * Toggle display between Fragments using tags
     */
    public void toggleFragment(Class<? extends Fragment> cls, int id) {
        // The class name is the fragment tag, so each class has at most one instance found through
        // this method and getFragment.
        FragmentManager fm = getSupportFragmentManager();
        String name = cls.getName();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentByTag(name);
        if (f == null) {
            try {
                // The first call creates the fragment with its no-argument constructor and adds
                // it; any exception is swallowed.
                f = cls.newInstance();
                try {
                    ft.add(id, f, name);
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
        }
        // Example: toggling A then B adds B, hides A and shows B; toggling A again finds A by tag,
        // hides B and shows A.
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (!fragment.equals(f)) {
                    ft.hide(fragment);
                }
            }
        }
        ft.show(f);
        // Without a commit the transaction is dropped, not queued, so a toggle made after
        // onSaveInstanceState has no effect.
        if (enableFragmentCommit) {
            ft.commit();
        }
    }


    /**
     * Cleared only in onSaveInstanceState; set again in onCreate, onStart, onRestoreInstanceState,
     * onResume, onPostResume and onResumeFragments.
     */
    private boolean enableFragmentCommit = true;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        enableFragmentCommit = true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        enableFragmentCommit = true;
    }

    /**
     * Finds only fragments that were added under their class name, such as those from the
     * class-based toggleFragment overloads.
     */
    public Fragment getFragment(Class<? extends Fragment> cls) {
        FragmentManager fm = getSupportFragmentManager();
        String name = cls.getName();
        return fm.findFragmentByTag(name);
    }

    /**
     * Toggle display between Fragments using instances
     */
    public void toggleFragment(Fragment fragment, int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        // Membership is tested with equals against the fragments currently in the manager.
        boolean addFlag = false;
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f.equals(fragment)) {
                    addFlag = true;
                    break;
                }
            }

        }
        if (!addFlag) {
            try {
                // Uses the fragment's existing tag, which is null for one never added before, so
                // getFragment cannot find it afterwards.
                ft.add(id, fragment, fragment.getTag());
            } catch (Exception e) {
            }
        }
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (!f.equals(fragment)) {
                    ft.hide(f);
                }
            }
        }
        ft.show(fragment);
        if (enableFragmentCommit) {
            ft.commit();
        }
    }

    public void toggleFragment(Class<? extends Fragment> cls, int id, boolean replace) {
        // Skipped entirely while the activity is stopped, unlike the other two overloads.
        if (isStop) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        String name = cls.getName();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentByTag(name);
        if (f == null) {
            try {
                f = cls.newInstance();
                try {
                    // With replace true, a new fragment replaces whatever is in the container; an
                    // existing tagged instance is only shown.
                    if (replace) {
                        ft.replace(id, f, name);
                    } else {
                        ft.add(id, f, name);
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
        }

        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Null entries in the fragment list are skipped here.
                if (fragment != null) {
                    if (!fragment.equals(f)) {
                        ft.hide(fragment);
                    }
                }
            }
        }
        ft.show(f);
        if (enableFragmentCommit) {
            ft.commit();
        }

    }


    /**
     * Control right button display
     */
    public void showRightTitle(boolean flag) {
        // rightText exists only when the toolbar layout has R.id.right_title.
        if (flag) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Resets the stop and commit flags before super.onResume so fragments resumed there can be
        // toggled.
        isStop = false;
        enableFragmentCommit = true;
        super.onResume();
        //Clear all notifications
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Every time any page resumes, all of the app's notifications are cleared.
        manager.cancelAll();
        // The connecting flag in OFLineUtil is shared, so a page resumed during an attempt shows
        // the connecting title too.
        if (OFLineUtil.getInstance().isConnecting()) {
            startConnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public TextView getRightText() {
        return rightText;
    }

    /**
     * Requires a toolbar with R.id.right_title.
     */
    public void setRightText(String content) {
        rightText.setText(content);
    }

    public ImageView getRightImage() {
        return ivRightImage;
    }

    /**
     * Makes the right image visible before setting it, since it may start hidden.
     */
    public void setRightImage(int drawableRes) {
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(drawableRes);
    }

    /**
     * Notification View when there's no data
     */
    protected HttpNoticeView httpNoticeView;

    /**
     * Displays no data view
     */
    public void showEmptyView() {
        // Each show method makes the overlay visible before selecting its content; hideNoticeView
        // reverts to the page.
        if (httpNoticeView != null) {
            httpNoticeView.setVisibility(View.VISIBLE);
            httpNoticeView.showEmptyView();
        }

    }

    /**
     * Displays view when there is data
     */
    public void hideNoticeView() {
        if (httpNoticeView != null) {
            httpNoticeView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows error and allows clicking to refresh data
     *
     * @param onClickListener Click Event
     */
    public void showNetErrorView(View.OnClickListener onClickListener, String MessageNotes) {
        if (httpNoticeView != null) {
            httpNoticeView.setVisibility(View.VISIBLE);
            httpNoticeView.showNetErrorView(onClickListener, MessageNotes);
        }
    }

    /**
     * Shows loading failed error, allows clicking to retry
     *
     * @param onClickListener 错误点击UI事件
     */
    public void showDataErrorView(View.OnClickListener onClickListener) {
        if (httpNoticeView != null) {
            httpNoticeView.setVisibility(View.VISIBLE);
            httpNoticeView.showLoadError(onClickListener);
        }
    }


    /**
     * Interceptor for event bus events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEventSDK event) {
        // Delivered on the main thread; subclasses handle it in receiveEvent.
        if (event == null) {
            return;
        }
        receiveEvent(event);
    }

    /**
     * Receives the cached sticky event at registration, during onCreate. A postSticky call while
     * registered reaches both subscriber methods, since they take the same event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(MessageEventSDK event) {
        if (event == null) {
            return;
        }
        receiveStickyEvent(event);
    }

    protected void receiveStickyEvent(MessageEventSDK messageEventSDK) {

    }

    /**
     * Receive event bus, subclasses should override this method.
     */
    protected void receiveEvent(MessageEventSDK messageEventSDK) {

    }

    /**
     * Created once by failedConnect and reused; stopConnect and the no-network path dismiss it.
     */
    private TitleButtonDialog connectDialog;

    /**
     * Called at the end of onCreate, after the binding and toolbar exist.
     */
    protected abstract void initDataView();

    /**
     * Get layout ID for creating Activity
     *
     * @return layout ID
     */
    protected abstract int layoutId();

    /**
     * Set theme
     */
    protected abstract void setTheme();

    /**
     * Show connecting
     */
    public void startConnect() {
        // Posted to the UI thread because callers include the broadcast receiver and IM status
        // callbacks; it sets the shared connecting flag and shows a fixed connecting text in the
        // title.
        runOnUiThread(() -> {
            OFLineUtil.getInstance().setConnecting(true);
            if (toolbarStyle != ToolbarStyle.NONE && tvPageTitle != null) {
                tvPageTitle.setText("收取中...");
            }
        });

    }

    /**
     * Stop showing connecting status
     */
    public void stopConnect() {
        // Clears oauthReconnect and the connecting flag, restores the saved title and closes any
        // failure dialog.
        runOnUiThread(() -> {
            oauthReconnect = false;
            OFLineUtil.getInstance().setConnecting(false);
            if (toolbarStyle != ToolbarStyle.NONE && tvPageTitle != null) {
                tvPageTitle.setText(afterConnect);
            }
            if (connectDialog != null) {
                connectDialog.dismiss();
            }
        });
    }

    /**
     * Show failed connection
     */
    public void failedConnect(String remind, boolean backFlag) {
        // With backFlag false and no network, only a long toast is shown, the title is restored
        // and the failure flag stays unset. Otherwise a one-button dialog shows remind; its button
        // either logs out and opens login when backFlag is true, or retries.
        runOnUiThread(() -> {
            if (!backFlag && !NetworkUtil.isNetAvailable(SDKInit.getContext())) {
                ToastUtil.showLongToast(SDKInit.getContext(), "当前网络不可用");
                OFLineUtil.getInstance().setConnecting(false);
                if (toolbarStyle != ToolbarStyle.NONE && tvPageTitle != null) {
                    tvPageTitle.setText(afterConnect);
                }
                if (connectDialog != null) {
                    connectDialog.dismiss();
                }
                return;
            }
            OFLineUtil.getInstance().setConnecting(false);
            if (toolbarStyle != ToolbarStyle.NONE && tvPageTitle != null) {
                tvPageTitle.setText(afterConnect);
            }
            if (connectDialog == null) {
                connectDialog = new TitleButtonDialog(MPBaseActivity.this, false);
            }
            connectDialog.setShowOne(true);
            connectDialog.setTitle("系统提示");
            connectDialog.setText(remind);
            connectDialog.setButtonListener(
                    new TitleButtonDialog.OnButtonListener() {
                        @Override
                        public void onLeftButtonClick(TitleButtonDialog dialog) {
                            connectDialog.dismiss();
                        }

                        @Override
                        public void onRightButtonClick(TitleButtonDialog dialog) {
                            if (backFlag) {
                                OFLineUtil.getInstance().setConnectFailed(false);
                                IIMService imService = (IIMService) ARouter.getInstance().build(ARouterConst.AROUTER_RECONNECT_IM_SERVICE).navigation();
                                imService.logout(null);
                                ARouter.getInstance().build(ARouterConst.AROUTER_LOGIN_ACTIVITY).navigation();
                            } else {
                                OFLineUtil.getInstance().setConnectFailed(false);

                                // Reconnect
                                startConnect();
                                // A retry follows the same path as the network receiver: show
                                // connecting, then go online with or without OAuth.
                                if (oauthReconnect) {
                                    OFLineUtil.getInstance().setOnline();
                                } else {
                                    OFLineUtil.getInstance().setOnlineNoOauth();
                                }
                            }

                            connectDialog.dismiss();

                        }
                    }
            );
            connectDialog.show();
            // Set after the dialog is shown; while it is set, the network receiver starts no new
            // reconnect until the dialog's button clears it.
            OFLineUtil.getInstance().setConnectFailed(true);
        });
    }

    /**
     * Affects only the next reconnect, since stopConnect resets it.
     */
    public void setOauthReconnect(boolean oauthReconnect) {
        this.oauthReconnect = oauthReconnect;
    }

    /**
     * Read during onCreate after setContentView, so it must be called before that point to take
     * effect.
     */
    public void setSetBg(boolean setBg) {
        this.setBg = setBg;
    }

    /**
     * Show toast
     */
    public void toastShort(final String msg) {
        ToastUtil.show(this, msg);
    }

    public void toastLong(final String msg) {
        ToastUtil.showLongToast(this, msg);
    }

    public boolean isFastDoubleClick() {
        // Every caller shares the "Default" key, so a click through this method in any page counts
        // against all others.
        return FastDoubleClickUtil.isFastDoubleClick("Default");
    }

    /**
     * Close the progress dialog
     */
    public void cancelProgressDialog() {
        // Same immediate cancel that finish performs.
        AppDialogUtil.getInstance(this).cancelProgressDialogImmediately();
    }

    /**
     * Displays waiting
     */
    public void showProgressDialog(String progressText) {
        // The dialog belongs to AppDialogUtil's instance for this activity and is closed by
        // cancelProgressDialog or finish.
        AppDialogUtil.getInstance(this).showProgressDialog(progressText);
    }

}
