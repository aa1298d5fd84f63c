package com.garnedor.mpenvproject.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.garnedor.mp.sdk.core.utils.IntentUtil;
import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.mp.sdk.core.utils.ZipUtil;
import com.garnedor.mp.sdk.core.utils.sandbox.SharedPreferencesHelper;
import com.garnedor.mpenvproject.R;
import com.garnedor.mpenvproject.application.MPEnvApplication;
import com.garnedor.mpenvproject.bean.HybridVersionInfo;
import com.garnedor.mpenvproject.bean.Response;
import com.garnedor.mpenvproject.bean.SettingInfoBean;
import com.garnedor.mpenvproject.bean.VersionInfo;
import com.garnedor.mpenvproject.callback.Callback1;
import com.garnedor.mpenvproject.config.MPEnvConfig;
import com.garnedor.mpenvproject.http.OkHttpManager;
import com.garnedor.mpenvproject.util.FileUtil;
import com.garnedor.mpenvproject.util.NetworkUtil;
import com.garnedor.mpenvproject.util.PermissionUtil;
import org.calbetor.base.BaseProgressDialog;
import com.garnedor.mpenvproject.view.RoundProgressBarWidthNumber;
import com.garnedor.mp.uicore.customview.dialog.TitleButtonDialog;
import com.garnedor.push.utils.GsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

import org.calbetor.base.HybridActivity;

public class SplashActivity extends AppCompatActivity {

    /**
     * Preference keys for the modify time and version of the last bundle that was downloaded and
     * unpacked. downloadHybridPubPlat writes both, and checkHybridVersionInfo reads the version to
     * decide whether to download again.
     */
    public static final String HYBRID_MODIFYTIME = "HYBRID_MODIFYTIME";
    public static final String HYBRID_VERSION = "HYBRID_VERSION";
    private SharedPreferencesHelper spHelper;
    private String appVersionUrl;
    private String hotPatchUrl;
    private String apiKey;
    private String checkHybridVersion;
    private TitleButtonDialog updateDialog;
    /**
     * Set in loadData from the application. Every later branch reads its URLs and flags, so
     * loadData must run before any check method.
     */
    private SettingInfoBean settingInfoBean;
    /**
     * Numbered progress bar that shows download percent. pbLoading is the spinner shown in every
     * other state; showLoadingHideInit switches from this bar to the spinner.
     */
    private RoundProgressBarWidthNumber pbInit;
    private ProgressBar pbLoading;
    private TextView tvProgress;
    private RelativeLayout rlLoading;
    private BaseProgressDialog progressDialog;
    // 服务器上的混合应用版本，下载解压成功后记录
    private HybridVersionInfo hybridVersionInfo;


    /**
     * Builds "<hybrid unzip dir>/www/index.html". Its existence is the test used throughout for "a
     * usable unpacked bundle is already on disk".
     */
    public static String getPubPlatCodePath(Context context) {
        return FileUtil.getHybridUnzipPath(context) + File.separator + "www" + File.separator + "index.html";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE stops screenshots and screen recording of this window. The window flags are
        // set before setContentView so the first layout is already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //窗口设置为全屏，并隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars in sticky immersive mode. They reappear only
        // briefly after a user swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_splash);
        initView();
        // loadData is started only from the permission result, so nothing loads until storage
        // access has been settled.
        getPermissions();
    }

    /**
     * Chooses the startup path. When online, the app update check wins if its URL and key are set
     * and CHECK_UPDATE is not "0". Otherwise the hybrid patch check runs if its URL is set and
     * CHECK_HYBRID_UPDATE is not "0". Otherwise the bundled assets are opened. When offline, the
     * unpacked bundle or the assets open only if IS_HYBRID_SUPPORT_OFFLINE equals 1.
     */
    private void loadData() {
        // The preferences helper is created here, so spHelper is null until loadData has run.
        spHelper = new SharedPreferencesHelper(this, "");
        settingInfoBean = MPEnvApplication.getInstance().getSettingInfoBean();
        // app检查更新地址
        appVersionUrl = settingInfoBean.getAPP_VERSION_URL();
        // 混合应用检查更新地址
        hotPatchUrl = settingInfoBean.getHOT_PATCHING_URL();
        // 检查更新APIKey
        apiKey = settingInfoBean.getAPI_KEY();
        // 是否开启热补丁
        checkHybridVersion = settingInfoBean.getCHECK_HYBRID_UPDATE();
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!TextUtils.isEmpty(appVersionUrl) && !TextUtils.isEmpty(apiKey) && !TextUtils.equals("0", settingInfoBean.getCHECK_UPDATE())) {
                checkVersionInfo();
            } else if (!TextUtils.isEmpty(hotPatchUrl) && !TextUtils.equals("0", checkHybridVersion)) {
                checkHybridVersionInfo(hotPatchUrl);
            } else {
                showLoadingHideInit(R.string.loading);
                startAssetsHybridPage(SplashActivity.this);
            }
        } else {
            // if hybrid page does not support offline mode
            if (settingInfoBean.getIS_HYBRID_SUPPORT_OFFLINE() != 1) {
                // Offline without offline support: the loading area is hidden and a non-cancelable
                // dialog is shown whose only button finishes the activity.
                rlLoading.setVisibility(View.GONE);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton("确定", (dialog, which) -> finish());
                builder.setTitle("提示");
                builder.setMessage(getResources().getString(R.string.network_not_available));
                builder.setCancelable(false);
                builder.create().show();
            } else {
                // Offline with offline support: a bundle unpacked on an earlier run is preferred
                // over unpacking the assets again.
                if (new File(getPubPlatCodePath(SplashActivity.this)).exists()) {
                    startHybridPage(getPubPlatCodePath(SplashActivity.this));
                } else {
                    startAssetsHybridPage(SplashActivity.this);
                }
            }
        }
    }

    /**
     * 获取权限
     */
    private void getPermissions() {
        // The callback makes the loading area visible and starts loadData.
        // onRequestPermissionsResult below does the same for the system permission result.
        PermissionUtil.requestStoragePermission(this, result -> {
            rlLoading.setVisibility(View.VISIBLE);
            loadData();
        });
    }

    private void initView() {
        pbInit = findViewById(R.id.pb_init);
        pbLoading = findViewById(R.id.pb_loading);
        tvProgress = findViewById(R.id.tv_progress);
        rlLoading = findViewById(R.id.rl_loading);
        // The loading area stays hidden until permission handling has finished.
        rlLoading.setVisibility(View.GONE);
    }

    /**
     * 拷贝混合应用Assets资源
     *
     * @param context this
     */
    private void startAssetsHybridPage(Context context) {
        try {
            // The stream only checks that the asset exists. On IOException the empty-bundle
            // message is shown, and the copy below still runs.
            InputStream zipStream = context.getAssets().open("www.zip");
            if (zipStream == null) {
                showLoadingHideInit(R.string.hybrid_is_empty);
            }
        } catch (IOException e) {
            e.printStackTrace();
            showLoadingHideInit(R.string.hybrid_is_empty);
        }
        // Same cache file name as the download path, so a downloaded zip and the assets zip
        // overwrite each other at this location.
        String zipPathNew = context.getCacheDir() + File.separator + "www.zip";
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // The task returns null, so onPostExecute does not rely on aBoolean.
                FileUtil.copyFilesFromAssets(context, "www.zip", zipPathNew);
                return null;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                String zipUnzipPath = FileUtil.getHybridUnzipPath(context);
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        pbInit.post(() -> {
                            try {
                                // decompress returning false, or throwing, shows the empty-bundle
                                // message and leaves the user on the splash screen with no retry.
                                if (ZipUtil.decompress(zipPathNew, zipUnzipPath)) {
                                    String pubplatCodePath = getPubPlatCodePath(context);
                                    if (!TextUtils.isEmpty(pubplatCodePath)) {
                                        if (new File(pubplatCodePath).exists()) {
                                            startHybridPage(pubplatCodePath);
                                        } else {
                                            // The zip unpacked but contained no www/index.html.
                                            // The retry dialog re-runs this whole method, copy
                                            // included.
                                            tvProgress.post(() -> showRetryDialog(SplashActivity.this.getString(R.string.hybrid_is_empty),
                                                    () -> startAssetsHybridPage(SplashActivity.this)));
                                        }
                                    }
                                } else {
                                    showLoadingHideInit(R.string.hybrid_is_empty);
                                }
                            } catch (Exception e) {
                                showLoadingHideInit(R.string.hybrid_is_empty);
                                e.printStackTrace();
                            }
                        });
                    }
                } catch (Exception e) {
                    showLoadingHideInit(R.string.hybrid_is_empty);
                }
            }
        };
        asyncTask.execute();
    }

    /**
     * 检查混合资源热补丁
     *
     * @param hotPatchUrl 补丁Url
     */
    private void checkHybridVersionInfo(String hotPatchUrl) {
        showLoadingHideInit(R.string.check_hybrid_version_ing);
        HashMap<String, String> map = new HashMap<>();
        map.put("objID", settingInfoBean.getHYBRID_APP_ID());
        map.put("type", "0");
        new OkHttpManager().getJson(hotPatchUrl, map, new OkHttpManager.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                try {
                    Type type = new TypeToken<Response<HybridVersionInfo>>() {
                    }.getType();
                    Response<HybridVersionInfo> response = GsonUtil.getInstance().fromJson(json, type);
                    HybridVersionInfo versionInfo = response.getData();
                    String localHybridModifyTime = spHelper.getStringValue(HYBRID_MODIFYTIME);
                    String localHybridVersion = spHelper.getStringValue(HYBRID_VERSION);
                    // Stored in a field so downloadHybridPubPlat can persist this version and
                    // modify time once the unpack succeeds.
                    hybridVersionInfo = versionInfo;

                    // Versions are compared as plain strings, not ordered. For example, a local
                    // "1.0.3" against a server "1.0.2" still triggers a download, as does an empty
                    // local value on first install.
                    if (TextUtils.isEmpty(localHybridVersion) || !TextUtils.equals(localHybridVersion, versionInfo.getVersion())) {// 本地版本为空或者服务器版本与本地版本不一致
                        downloadHybridPubPlat(SplashActivity.this, versionInfo.getDownloadURL());
                    } else {// 本地版本与服务器版本一致
                        // A matching version whose files have been deleted is downloaded again
                        // instead of being trusted.
                        if (new File(getPubPlatCodePath(SplashActivity.this)).exists()) {
                            startHybridPage(getPubPlatCodePath(SplashActivity.this));
                        } else {
                            downloadHybridPubPlat(SplashActivity.this, versionInfo.getDownloadURL());
                        }
                    }
                } catch (Exception e) {
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                openOldWww();
            }
        });
    }

    /**
     * Fallback when the patch check fails: the unpacked bundle from an earlier run is opened if
     * present, otherwise the assets zip is unpacked.
     */
    private void openOldWww() {
        if (new File(getPubPlatCodePath(this)).exists()) {
            startHybridPage(getPubPlatCodePath(this));
        } else {
            startAssetsHybridPage(this);
        }
    }


    /**
     * 下载混合应用
     *
     * @param context
     * @param downloadURL
     */
    private void downloadHybridPubPlat(Context context, String downloadURL) {

        showLoadingHideInit(R.string.update_hybrid_ing);
        final String zipPathNew = context.getCacheDir() + File.separator + "www.zip";
        // The progress listener switches to the numbered bar. For example, 512000 of 2048000 bytes
        // gives 512000*100/2048000 = 25 percent, and a contentLength of 0 shows 0 instead of
        // dividing by zero.
        OkHttpManager.downloadFile(downloadURL, null, (currentBytes, contentLength, done) -> {
            tvProgress.setText(R.string.update_hybrid_ing);
            pbLoading.setVisibility(View.GONE);
            pbInit.setVisibility(View.VISIBLE);
            int percent = contentLength == 0 ? 0 : (int) (currentBytes * 100 / contentLength);
            pbInit.setProgress(percent);
        }, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                tvProgress.post(() -> {
                    showLoadingHideInit(R.string.init_hybrid_failed);
                    showRetryDialog(SplashActivity.this.getString(R.string.update_hybrid_failed), () ->
                            downloadHybridPubPlat(context, downloadURL));
                });
            }

            @Override
            public void onResponse(Call call, final okhttp3.Response response) {
                if (response != null) {
                    try {
                        // A non-2xx status is turned into an IOException so the outer catch shows
                        // the same "update failed" retry dialog as a failed save.
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        saveFile(response, zipPathNew);

                        // A true result means the size check failed and the activity is already
                        // closing, so unpacking is skipped.
                        if (verificationCodePackage(response, zipPathNew)) return;

                        final String zipUnzipPath = FileUtil.getHybridUnzipPath(context);
                        showLoadingHideInit(R.string.init_hybrid_ing);
                        try {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                try {
                                    if (ZipUtil.decompress(zipPathNew, zipUnzipPath)) {
                                        String pubplatCodePath = getPubPlatCodePath(context);
                                        if (!TextUtils.isEmpty(pubplatCodePath)) {
                                            if (new File(pubplatCodePath).exists()) {
                                                // The version is recorded only after index.html is
                                                // found. A failed or partial update keeps the old
                                                // version string, so the next launch sees a mismatch
                                                // and downloads again.
                                                spHelper.putStringValue(HYBRID_MODIFYTIME, hybridVersionInfo.getModifyTime());
                                                spHelper.putStringValue(HYBRID_VERSION, hybridVersionInfo.getVersion());
                                                startHybridPage(pubplatCodePath);
                                            } else {
                                                tvProgress.post(() -> showRetryDialog(SplashActivity.this.getString(R.string.hybrid_is_empty),
                                                        () -> downloadHybridPubPlat(context, downloadURL)));
                                            }
                                        } else {
                                            // getPubPlatCodePath always appends "www/index.html",
                                            // so this empty-path branch only applies if that
                                            // helper is changed.
                                            initHybridAppFailed(context, downloadURL);
                                        }
                                    } else {
                                        initHybridAppFailed(context, downloadURL);
                                    }
                                } catch (Exception e) {
                                    initHybridAppFailed(context, downloadURL);
                                    e.printStackTrace();
                                }
                            } else {
                                initHybridAppFailed(context, downloadURL);
                            }
                        } catch (Exception e) {
                            initHybridAppFailed(context, downloadURL);
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        showLoadingHideInit(R.string.init_hybrid_failed);
                        tvProgress.post(() -> showRetryDialog(SplashActivity.this.getString(R.string.update_hybrid_failed),
                                () -> downloadHybridPubPlat(context, downloadURL)));
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns true when the saved file's byte length differs from the Content-Length header. It
     * then shows a toast and finishes the activity 3000 ms later. If the header is absent, get
     * returns null and the check passes.
     */
    private boolean verificationCodePackage(okhttp3.Response response, String zipPathNew) {
        String size;
        Headers headers = response.headers();
        if (headers != null) {
            size = headers.get("Content-Length");
        } else {
            size = "";
        }
        // 校验码包是否正确
        if (size != null && !size.equals(new File(zipPathNew).length() + "")) {
            rlLoading.post(() -> {
                rlLoading.setVisibility(View.GONE);
                ToastUtil.showLongToast(SplashActivity.this, "应用加载出错,请联系管理员。即将关闭APP");
                rlLoading.postDelayed(() -> finish(), 3000);
            });
            return true;
        }
        return false;
    }

    // 初始化混合应用失败
    private void initHybridAppFailed(Context context, String downloadURL) {
        showLoadingHideInit(R.string.init_hybrid_failed);
        tvProgress.post(() -> showRetryDialog(getString(R.string.init_hybrid_failed), () -> downloadHybridPubPlat(context, downloadURL)));
    }

    /**
     * 保存文件
     */
    private void saveFile(okhttp3.Response response, String zipPathNew) throws IOException {
        InputStream is = response.body().byteStream();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(zipPathNew);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // 关闭文件输出流
            fos.close();
            // 关闭Http网络请求输出流
            is.close();
        }
    }

    /**
     * 检查更新
     */
    public void checkVersionInfo() {
        showLoadingHideInit(R.string.check_app_version_ing);
        OkHttpManager okHttpManager = new OkHttpManager();
        HashMap<String, String> map = new HashMap<>();
        map.put("apiKey", MPEnvApplication.getInstance().getSettingInfoBean().getAPI_KEY());
        map.put("buildKey", getPackageName());
        map.put("buildType", "1");
        okHttpManager.postMap(MPEnvConfig.ADDRESS, map, new OkHttpManager.HttpCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String json) {
                Log.e("ceshiceshi2", json);
                Type type = new TypeToken<Response<VersionInfo>>() {
                }.getType();
                Response<VersionInfo> response = GsonUtil.getInstance().fromJson(json, type);
                // An unparsable or empty reply skips both the update and hybrid checks and opens
                // HybridActivity with an empty path.
                if (response != null) {
                    if (!response.isSuccess()) {
                        dontCheckAppVersion();
                        return;
                    }
                    VersionInfo versionInfo = response.getData();
                    if (versionInfo != null) {
                        // If the package lookup fails, localVersion stays "" and never equals a
                        // non-null server version, so the update dialog is shown.
                        String localVersion = "";
                        try {
                            PackageManager packageManager = getPackageManager();
                            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
                            localVersion = info.versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Exact string comparison of versionName against the server version. Any
                        // difference, older or newer, counts as an available update.
                        if (!TextUtils.equals(localVersion, versionInfo.getVersion())) {
                            showUpdateDialog(versionInfo);
                        } else {
                            dontCheckAppVersion();
                        }
                    } else {
                        dontCheckAppVersion();
                    }
                } else {
                    startHybridPage("");
                }

            }

            @Override
            public void onError(String msg) {
                // On failure the retry dialog re-runs the whole version check; declining it
                // finishes the activity.
                SplashActivity.this.showLoadingHideInit(R.string.check_app_version_failed);
                showRetryDialog(SplashActivity.this.getString(R.string.check_app_version_failed),
                        () -> checkVersionInfo());
            }
        });

    }

    /**
     * Launches HybridActivity with the page path in the HYBRID_PATH extra and finishes the splash
     * so Back does not return to it. SHOW_PROGRESS is set to false only when a "screen" drawable
     * exists, otherwise the extra is left unset.
     */
    private void startHybridPage(String pubplatCodePath) {
        tvProgress.post(() -> showLoadingHideInit(R.string.loading));
        Intent intent = new Intent(SplashActivity.this, HybridActivity.class);
        if (isSplashPicExists("screen")) {
            intent.putExtra("SHOW_PROGRESS", false);
        }
        intent.putExtra("HYBRID_PATH", pubplatCodePath);
        startActivity(intent);
        finish();
        // Called after finish so the splash fades out instead of using the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 显示检查更新提示框
     *
     * @param versionInfo 最新的版本信息
     */
    public void showUpdateDialog(final VersionInfo versionInfo) {
        // The dialog is created once and reused, so repeated calls only refresh its title, text
        // and listener.
        if (updateDialog == null) {
            updateDialog = new TitleButtonDialog(this, false);
        }
        updateDialog.setTitle("发现新版本" + versionInfo.getVersion());
        String appDescribe = versionInfo.getAppDescribe();
        if (!TextUtils.isEmpty(appDescribe)) {
            // Replaces the two-character sequence backslash-n from the server text with real line
            // breaks.
            appDescribe = appDescribe.replace("\\n", "\n");
            updateDialog.setText(appDescribe + "\n是否现在升级");
        } else {
            updateDialog.setText("是否现在升级");
        }
        updateDialog.setButtonListener(new TitleButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(TitleButtonDialog dialog) {
                // An IsMustUpdate of "1" makes declining close the app. Any other value dismisses
                // the dialog and continues to the hybrid check.
                if (TextUtils.equals(versionInfo.getIsMustUpdate(), "1")) {
                    finish();
                } else {
                    updateDialog.dismiss();
                    dontCheckAppVersion();
                }

            }

            @Override
            public void onRightButtonClick(TitleButtonDialog dialog) {
                // The update is fetched through the system browser, and the splash finishes
                // without opening the hybrid page.
                Intent intent = IntentUtil.getSystemBrowser(versionInfo.getDownloadUrl());
                startActivity(intent);
                updateDialog.dismiss();
                finish();
            }
        });
        updateDialog.show();
    }

    /**
     * Shows a new non-cancelable error dialog each time. The left button finishes the activity and
     * the right button dismisses it and runs retry.
     */
    public void showRetryDialog(String msg, Callback1 retry) {
        TitleButtonDialog retryDialog = new TitleButtonDialog(this, false);
        retryDialog.setTitle("出错");
        retryDialog.setText(msg + "\n是否重试");
        retryDialog.setButtonListener(new TitleButtonDialog.OnButtonListener() {
            @Override
            public void onLeftButtonClick(TitleButtonDialog dialog) {
                retryDialog.dismiss();
                finish();
            }

            @Override
            public void onRightButtonClick(TitleButtonDialog dialog) {
                retryDialog.dismiss();
                //重试
                retry.onResult();
            }
        });
        retryDialog.show();
    }


    /**
     * 不用检查app版本
     */
    private void dontCheckAppVersion() {
        // 混合应用检查更新地址
        if (!TextUtils.isEmpty(hotPatchUrl) && !TextUtils.equals("0", checkHybridVersion)) {
            checkHybridVersionInfo(hotPatchUrl);
        } else {
            // Here the copy and MD5 run on the calling thread, unlike startAssetsHybridPage, which
            // copies in an AsyncTask.
            String zipPathNew = getCacheDir() + File.separator + "www.zip";
            //从assets拷贝资源包
            FileUtil.copyFilesFromAssets(this, "www.zip", zipPathNew);
            // 根据md5是否变化判断是否需要重新解压资源包
            String serverFileMD5 = FileUtils.getFileMD5ToString(new File(zipPathNew));
            // On first run nothing is stored, so the MD5 differs and the assets are unpacked.
            String oldMD5 = spHelper.getStringValue("www_file_md5");
            // 判断本地代码是否存在
            if (!TextUtils.isEmpty(getPubPlatCodePath(SplashActivity.this)) && new File(getPubPlatCodePath(SplashActivity.this)).exists()) {
                // 判断代码是否需要重新解压
                if (TextUtils.equals(serverFileMD5, oldMD5)) {
                    // 直接打开本地代码
                    startHybridPage(getPubPlatCodePath(SplashActivity.this));
                } else {
                    pbLoading.post(() -> {
                        //重新解压补丁包
                        pbLoading.setVisibility(View.VISIBLE);
                        pbInit.setVisibility(View.INVISIBLE);

                    });
                    // The new MD5 is stored before the unpack finishes. If unpacking then fails
                    // but leaves index.html behind, the next launch opens those files directly.
                    spHelper.putStringValue("www_file_md5", serverFileMD5);
                    startAssetsHybridPage(SplashActivity.this);
                }
            } else {
                //重新解压补丁包
                pbLoading.post(() -> {
                    pbLoading.setVisibility(View.VISIBLE);
                    pbInit.setVisibility(View.INVISIBLE);
                });
                spHelper.putStringValue("www_file_md5", serverFileMD5);
                startAssetsHybridPage(SplashActivity.this);
            }
        }
    }

    /**
     * Callable from any thread because the changes are posted to the view. Swaps the numbered bar
     * for the spinner and sets the status text. The overload below takes a string resource id.
     */
    private void showLoadingHideInit(String loading) {
        pbLoading.post(() -> {
            pbLoading.setVisibility(View.VISIBLE);
            pbInit.setVisibility(View.INVISIBLE);
            tvProgress.setText(loading);
        });
    }

    private void showLoadingHideInit(int loading) {
        pbLoading.post(() -> {
            pbLoading.setVisibility(View.VISIBLE);
            pbInit.setVisibility(View.INVISIBLE);
            tvProgress.setText(loading);
        });
    }


    /**
     * Looks the drawable up by this class's package name first, then by the application package
     * name, because the two may differ. A result of 0 means no resource with that name was found.
     */
    public boolean isSplashPicExists(String name) {
        int res = this.getResources().getIdentifier(name, "drawable", getClass().getPackage().getName());
        if (res == 0) {//res 为0的时候按应用包名再查找
            res = this.getResources().getIdentifier(name, "drawable", this.getPackageName());
        }
        return res != 0;
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(String msg) {
        // Created lazily and reused. The dialog cannot be dismissed with Back while showing.
        if (progressDialog == null) {
            progressDialog = new BaseProgressDialog(this);
        }
        progressDialog.setText(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.cancel();
        }
    }

    /**
     * Handles the storage permission answer. When granted, loading starts as in getPermissions.
     * When denied, a toast explains that the permission is required and the activity finishes
     * after 1200 ms.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_CODE_STORAGE) {
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                rlLoading.setVisibility(View.VISIBLE);
                loadData();
            } else {
                ToastUtil.show(this, "存储权限为必须权限！");
                rlLoading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1200);
            }
        }
    }

}
