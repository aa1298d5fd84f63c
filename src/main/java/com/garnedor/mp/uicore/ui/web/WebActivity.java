/*
 * Hosts a WebView that loads a page whose URL comes either from the launching intent's data Uri or
 * from its extras, with the session token and company id appended to the query. getExras must run
 * before initDataView, because it fills the urlPath, title, isApp and pubId fields that
 * initDataView then reads to build the toolbar buttons and load the page. When the page asks for a
 * file, the WebChromeClient stores the WebView's callback in a field and shows a camera/gallery
 * dialog. The dialog's dismiss listener, the permission results and onActivityResult each answer
 * that stored callback and then clear it. Lifecycle overrides pause, resume and destroy the
 * WebView together with the activity.
 */
package com.garnedor.mp.uicore.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.bean.ChatMode;
import com.garnedor.mp.sdk.core.bean.ModeFrameBean;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.net.token.TokenUtil;
import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.mp.sdk.core.utils.FileUtil;
import com.garnedor.mp.sdk.core.utils.IntentUtil;
import com.garnedor.mp.sdk.core.utils.PublicTool;
import com.garnedor.mp.sdk.core.utils.ToastUtil;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.mp.uicore.base.MPBaseActivity;
import com.garnedor.mp.uicore.base.ToolbarStyle;
import com.garnedor.mp.uicore.comm.ARouterConst;
import com.garnedor.mp.uicore.customview.dialog.SelectDialog;
import com.garnedor.plugin_core.R;
import com.garnedor.plugin_core.databinding.MpUicoreActivityWebBinding;

import java.io.File;
import java.io.IOException;

/**
 * Description:APP、群应用等webview
 */

public class WebActivity extends MPBaseActivity<MpUicoreActivityWebBinding> {
    /**
     * Request code for the gallery picker; onActivityResult and onActivityResultAboveL match on it
     * to tell a picked image from a camera shot.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Request code for the camera intent; a RESULT_OK with this code makes onActivityResultAboveL
     * read the photo from mCurrentPhotoPath instead of the returned intent.
     */
    private final static int FILECHOOSER_RESULTCODE = 2;
    /**
     * After getExras this holds the URL with access_token and companyId already appended, so the
     * shareType lookup in initView parses the tokened URL.
     */
    String urlPath;
    String title;
    /**
     * Single-Uri callback from the openFileChooser overloads; it stays pending until a result, a
     * dismissal without a choice, or a permission denial answers it, and it is then set to null so
     * it is not answered twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array callback from onShowFileChooser, answered and cleared by the same paths as
     * mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Absolute path of the file createImageFile made for the camera to write into;
     * onActivityResultAboveL turns it back into a Uri once the camera returns OK.
     */
    String mCurrentPhotoPath = null;
    /**
     * Subfolder created under the DCIM directory that FileUtil returns; camera photos are saved
     * there.
     */
    String FileName = "forum";
    /**
     * Read from the "app" extra; when true, initView shows the folder icon that opens the
     * detail/chat popup.
     */
    boolean isApp = false;
    private SelectDialog selectDialog;
    /**
     * Set to true just before a dialog button cancels the dialog, so the dismiss listener keeps
     * the pending callback for the activity result and only resets this flag.
     */
    private boolean activDismiss = false;
    String pubId;
    String subTitle;
    String thumUrl;
    private View select;
    private TextView detail;
    private TextView goPublic;
    /**************************公众平台*start*********************/
    private WindowManager.LayoutParams lp;
    private PopupWindow popupWindow;
    private TextView share;
    /**************************公众平台*end*********************/
    /*分享用的原始链接(未拼接token)*/
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setToolbarStyle(ToolbarStyle.TITLE_MIDDLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.mp_uicore_activity_web;
    }

    /**
     * Configures the toolbar's right-side controls. The folder icon appears only when isApp is
     * set, and its popup view is inflated on the first click and reused after that. The share
     * control appears only when urlPath has the query parameter shareType equal to "1". For
     * example, "…/page?shareType=1&access_token=T" shows it, while "shareType=0" or no parameter
     * hides it.
     */
    private void initView() {
        if (isApp) {
            getRightImage().setImageResource(R.mipmap.mp_uicore_icon_titlebar_folder);
            getRightImage().setVisibility(View.VISIBLE);
            getRightImage().setOnClickListener(v -> {
                // The popup content and its two click listeners are built only once; later clicks
                // reuse the same view and listeners.
                if (select == null) {
                    select = LayoutInflater.from(this).inflate(R.layout.mp_uicore_select,null);
                    detail = select.findViewById(R.id.show_detail);
                    goPublic = select.findViewById(R.id.go_public);
                    detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the public-platform detail screen for pubId with isAdd false,
                            // then closes the popup if it is still showing.
                            ARouter.getInstance().build(ARouterConst.AROUTER_PUBPLAT_DETAIL_ACTIVITY).withBoolean("isAdd", false).withString("pubId", pubId).navigation();
                            if(popupWindow.isShowing()){
                                popupWindow.dismiss();
                            }
                        }
                    });
                    goPublic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a chat frame with the signed-in user as sender and the page
                            // title plus pubId as receiver, in PUBPLAT mode, then opens the chat
                            // screen with it.
                            ModeFrameBean modeFrameBean = new ModeFrameBean();
                            modeFrameBean.setSenderName(SDKInit.getUser().getName());
                            modeFrameBean.setSenderCode(SDKInit.getUser().getUid());
                            modeFrameBean.setReceiverName(tvPageTitle.getText().toString());
                            modeFrameBean.setReceiverCode(pubId);
                            modeFrameBean.setMode(ChatMode.PUBPLAT);
                            ARouter.getInstance().build(ARouterConst.AROUTER_IM_CHAT_ACTIVITY).withSerializable("modeFrameBean", modeFrameBean).navigation();
                            if(popupWindow.isShowing()){
                                popupWindow.dismiss();
                            }

                        }
                    });

                }
                // Runs on every click, so the window is dimmed and the popup shown again each
                // time.
                initPopWindow(select,getToolbar());



            });
        } else {
            getRightImage().setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(urlPath)) {
            getRightText().setVisibility(View.GONE);
        } else {
            String shareType = PublicTool.urlRequest(urlPath).get("shareType");
            if (TextUtils.isEmpty(shareType) || !"1".equals(shareType)) {
                getRightText().setVisibility(View.GONE);
            } else {
                getRightText().setVisibility(View.VISIBLE);

                // Text and background are cleared so that only the share icon shows in this
                // control.
                getRightText().setText("");
                getRightText().setBackground(null);
                // The icon is attached as the left compound drawable with its intrinsic bounds;
                // the existing comment notes that without this step it is not displayed.
                Drawable drawable = getResources().getDrawable (R.mipmap.mp_uicore_share);
               /* 这一步必须要做,否则不会显示. */
                getRightText().setCompoundDrawablesWithIntrinsicBounds (drawable, null, null, null);

                getRightText().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareData();
                    }
                });
            }
        }
    }

    /**
     * Creates the PopupWindow on the first call only, as a focusable wrap-content popup whose
     * dismiss listener restores full window brightness. Every call then dims the window to 0.8
     * alpha and shows the popup near the top-right corner.
     */
    protected void initPopWindow(View view,View parent) {
        if (null == popupWindow) {
            popupWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //隐藏后背景亮度重置
                    if (lp != null) {
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }

                }
            });

        }
        // The attributes object is kept in lp so the dismiss listener can restore the same window
        // to alpha 1.
        lp = getWindow().getAttributes();
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable; PopupWindow relies on a
        // background for taps outside it to dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.customAnimation);
        // With TOP|RIGHT gravity the offsets count inward from the top-right corner: 10dp from the
        // right edge and 60dp down.
        popupWindow.showAtLocation(view, Gravity.TOP|Gravity.RIGHT, DensityUtil.dip2px(this,10f),DensityUtil.dip2px(this,60f));

    }




    /**
     * Applies storage, cache, zoom and JavaScript settings, registers the JavaScript bridge, the
     * navigation, download and chrome clients, and then loads urlPath. Loading is the last step,
     * so every client is already in place before the first request.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.webview.getSettings().setDomStorageEnabled(true);
        // Application cache limit of 1024 * 1024 * 10 = 10,485,760 bytes, stored in the app's
        // cache directory.
        binding.webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        binding.webview.getSettings().setAppCachePath(appCachePath);
        binding.webview.getSettings().setAllowFileAccess(true);
        binding.webview.getSettings().setAppCacheEnabled(true);
        binding.webview.getSettings().setDatabaseEnabled(true);

        // Page scripts reach this bridge object under the global name "jqxWebActivity".
        binding.webview.addJavascriptInterface(new JavaScriptinterface(this), "jqxWebActivity");
        binding.webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js执行
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // setMixedContentMode exists only from Lollipop (API 21), hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation the page triggers switches the WebView to LOAD_NO_CACHE for the
                // loads that follow; returning the superclass result keeps the navigation inside
                // this WebView.
                view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load for any certificate error, so such a page
                // is not rendered.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        //下载文件监听
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // Downloads are not handled in the WebView; the URL is passed to the system browser
            // via IntentUtil, and a failure to start that activity is only logged.
            Intent i = IntentUtil.getSystemBrowser(url);
            try {
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("WebActivity", "无法打开该文件" + e.getMessage());
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar stays visible with the current percentage until the page
                // reports 100, then it is hidden.
                if (newProgress == 100) {
                    binding.progressEim.setVisibility(View.GONE);
                } else {
                    binding.progressEim.setVisibility(View.VISIBLE);
                    binding.progressEim.setProgress(newProgress);
                }
            }

            // These openFileChooser overloads carry no @Override; older WebView versions look them
            // up by name. All three ignore the accept type and capture hints and go to the same
            // single-Uri path.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImpl(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that this activity now owns filePathCallback
                // and will call it later.
                openFileChooserImplForAndroid5(filePathCallback);
                return true;
            }
        });
        // An empty urlPath loads an empty string instead of passing null to loadUrl.
        binding.webview.loadUrl(TextUtils.isEmpty(urlPath) ? "" : urlPath);
    }






    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        // The callback is stored before the dialog opens, because the answer arrives later through
        // the dismiss listener, the permission result or onActivityResult.
        mUploadCallbackAboveL = uploadMsg;
        dispatchTakePictureIntent();
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        dispatchTakePictureIntent();
    }

    private void dispatchTakePictureIntent() {
        selectImgDialog();
    }

    /**
     * The dialog is built once and reused on later file requests. Its dismiss listener separates
     * two cases. If a button was pressed, activDismiss is true, so the flag is only reset and the
     * callback waits for the camera or gallery result. Otherwise, for example after a back press
     * or a tap outside, each pending callback is answered with null so the page's chooser ends,
     * and the field is cleared.
     */
    private void selectImgDialog() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog(this, true);
            selectDialog.setOnDissmissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Interrupt file select
                    if (mUploadCallbackAboveL != null) {
                        // Data reset
                        if (activDismiss) {
                            activDismiss = false;
                        } else {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                    }
                    if (mUploadMessage != null) {
                        // Data reset
                        if (activDismiss) {
                            activDismiss = false;
                        } else {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                    }
                }
            });
            selectDialog.setSelectText1("照相机");
            selectDialog.setSelectText2("媒体库");
            selectDialog.setButtonListener(new SelectDialog.OnButtonListener() {
                @Override
                public void onOneButtonClick(SelectDialog dialog) {
                    // From API 23 (M) the camera permission is checked at runtime; when it is
                    // missing, request code 222 hands the flow to onRequestPermissionsResult,
                    // which takes the photo only if the permission is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
                        } else {
                            takePhoto();
                        }
                    } else {
                        takePhoto();
                    }
                    // The flag must be set before cancel(), because cancelling fires the dismiss
                    // listener at once and would otherwise answer the callback with null.
                    activDismiss = true;
                    selectDialog.cancel();
                }

                @Override
                public void onSecondButtonClick(SelectDialog dialog) {
                    // Same flow for the gallery: READ_EXTERNAL_STORAGE is requested with code 224
                    // when missing, and chosePic runs now or after the grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 224);
                        } else {
                            chosePic();
                        }
                    } else {
                        chosePic();
                    }
                    activDismiss = true;
                    selectDialog.cancel();
                }
            });
        }
        // Shown on every call, reusing the dialog and listeners built on the first call.
        selectDialog.onLyshow();
    }

    @Override
    protected void getExras() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri == null) {
                getDataFromActivity();
            } else {
                getDataFromNotice(uri);
            }
        }
    }

    private void getDataFromNotice(Uri uri) {
        String urlString = (uri.toString());
        Log.d("jjioji", "--------------->url" + urlString);
        String[] urlParts = urlString.split("&url=");
        //分享URL
        String url = "";
        if (urlParts != null && urlParts.length > 1) {
            url = urlParts[1];
        }
        //标题
        String queryTitle = uri.getQueryParameter("title");
        if (!TextUtils.isEmpty(url)) {
            urlPath = url;
        }
        // shareUrl keeps the address before the token is appended.
        shareUrl = urlPath;

        String token = TokenUtil.getToken();
        if (!TextUtils.isEmpty(urlPath)) {
            urlPath = urlPath + (urlPath.contains("?") ? "&" : "?") + "access_token=" + token;
            urlPath = urlPath + "&companyId=" + SandboxUtil.getInstance().getSaver("").getString("compId");
        }
        Log.d("jjioji", "--------------->urlPath" + urlPath);
        if (!TextUtils.isEmpty(queryTitle)) {
            title = queryTitle;
        }
    }

    /**
     * Reads the extras "app", "url", "title", "pubId", "subTitle" and "imgPath". Each field is
     * overwritten only when its extra is non-empty, so a missing extra keeps the field's current
     * value. The URL gets the same token and companyId suffix as in the link path, built in a
     * single expression.
     */
    private void getDataFromActivity() {
        isApp = getIntent().getBooleanExtra("app", false);
        String iUrlPath = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(iUrlPath)) {
            urlPath = iUrlPath;
        }
        shareUrl = urlPath;
        String token = TokenUtil.getToken();
        String compId = SandboxUtil.getInstance().getSaver("").getString("compId");
        if (!TextUtils.isEmpty(urlPath)) {
            urlPath = urlPath + (urlPath.contains("?") ? "&" : "?") + "access_token=" + token + "&companyId=" + compId;
        }

        String iTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(iTitle)) {
            title = iTitle;
        }

        String ipubId = getIntent().getStringExtra("pubId");
        if (!TextUtils.isEmpty(ipubId)) {
            pubId = ipubId;
        }

        String iSubTitle = getIntent().getStringExtra("subTitle");
        if (!TextUtils.isEmpty(iSubTitle)) {
            subTitle = iSubTitle;
        }

        String ithumUrl = getIntent().getStringExtra("imgPath");
        if (!TextUtils.isEmpty(ithumUrl)) {
            thumUrl = ithumUrl;
        }
    }

    private void shareData() {


    }

    @Override
    protected void initDataView() {
        // Order matters here: the title and toolbar are set up before initWebView starts the page
        // load, and all three read fields that getExras filled.
        setTitle(title);
        initView();
        initWebView();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the screen only when no earlier page
        // remains; at that point the WebView is cleared and destroyed.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
            binding.webview.removeAllViews();
            binding.webview.destroy();
        }

    }

    @Override
    public void finish() {
        // The WebView is cleared and destroyed right after finish is requested, so any path that
        // closes the screen releases it.
        super.finish();
        binding.webview.removeAllViews();
        binding.webview.destroy();
    }

    /**
     * Starts the camera only if some activity can handle ACTION_IMAGE_CAPTURE. The camera is told
     * through EXTRA_OUTPUT to write into the file from createImageFile; if creating that file
     * throws, the output Uri is null and the intent is still started. The result comes back under
     * FILECHOOSER_RESULTCODE.
     */
    private void takePhoto() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity tohandle the intent
        if (imageCaptureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo shouldgo
            Uri photoFile = null;
            try {
                photoFile = Uri.fromFile(createImageFile());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile);
            startActivityForResult(imageCaptureIntent, FILECHOOSER_RESULTCODE);
        }
    }

    private void chosePic() {
        // Lets the user pick any image through a system chooser with no title; the result returns
        // under REQUEST_SELECT_FILE.
        Intent choseIntent = new Intent(Intent.ACTION_GET_CONTENT);
        choseIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(choseIntent, null), REQUEST_SELECT_FILE);
    }

    /**
     * Builds the directory from FileUtil's DCIM path for the current user plus the FileName
     * subfolder, creating it when absent. It then names the file after the current time in
     * milliseconds, as "<millis>.jpg", and records its absolute path in mCurrentPhotoPath for the
     * result handler.
     */
    private File createImageFile() throws IOException {
        File storageDir = new File(FileUtil.getSDCardDCIM(WebActivity.this, SDKInit.getUser()) + File.separator + FileName);

        if (!storageDir.exists()) {
            storageDir.mkdirs();

        }

        File imageFile = new File(FileUtil.getSDCardDCIM(WebActivity.this, SDKInit.getUser()) + File.separator + FileName + "/", System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two chooser request codes are handled; with no pending callback there is
        // nothing to answer, so it returns early.
        if (requestCode == FILECHOOSER_RESULTCODE || requestCode == REQUEST_SELECT_FILE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // A canceled result or a missing intent gives null, which the single-Uri callback
            // receives as "no file chosen".
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (mUploadCallbackAboveL != null) {
                // The Uri-array callback takes precedence and is answered in
                // onActivityResultAboveL, where the camera case reads the saved file path instead
                // of data.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * For a successful camera result, a media-scan broadcast is sent for the saved photo and its
     * file Uri becomes the answer. For a gallery result, the returned intent's data is used.
     * Anything else answers null. In every case the callback is cleared afterwards, so a repeated
     * result finds it null and returns.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (mUploadCallbackAboveL == null) return;
        Uri uri = null;
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            //自定义拍照文件存储路径
            try {
                File f = new File(mCurrentPhotoPath);
                Uri contentUri = Uri.fromFile(f);
                //通知系统相册
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                this.sendBroadcast(mediaScanIntent);
                uri = Uri.fromFile(new File(mCurrentPhotoPath));
            } catch (Exception e) {
                e.getMessage();
            }
        } else if (requestCode == REQUEST_SELECT_FILE && intent != null) {
            uri = intent.getData();
        }
        if (uri == null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        } else {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
        }
        mUploadCallbackAboveL = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 222 (camera) and 224 (storage) are the ones passed to requestPermissions in the
        // dialog. On a grant the flow continues; on a denial each pending callback gets null so
        // the page's chooser ends, and a tip is shown. Any other code goes to the superclass.
        switch (requestCode) {
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    // Interrupt file selection
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    Toast.makeText(WebActivity.this, getString(R.string.tip_permission_storage), Toast.LENGTH_SHORT).show();
                }
                break;
            case 224:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chosePic();
                } else {
                    // Interrupt file selection
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    ToastUtil.showLongToast(this, getString(R.string.tip_permission_storage));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void setTheme() {
        // Theme name comes from the sandbox saver's "theme" entry: "blueTheme" and "redTheme"
        // select their styles, and an empty or unknown value falls back to orange.
        String curTheme = SandboxUtil.getInstance().getSaver("").getString("theme");
        if (TextUtils.isEmpty(curTheme)) {
            setTheme(R.style.BaseOrangeAPPTheme);
        } else {
            switch (curTheme) {
                case "blueTheme":
                    setTheme(R.style.BaseBlueAPPTheme);
                    break;
                case "redTheme":
                    setTheme(R.style.BaseRedAPPTheme);
                    break;
                default:
                    setTheme(R.style.BaseOrangeAPPTheme);
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // pauseTimers pauses JavaScript timers process-wide, not just for this WebView; onResume
        // reverses both calls.
        binding.webview.onPause();
        binding.webview.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        binding.webview.onResume();
        binding.webview.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is also released here, covering destruction that does not go through finish
        // or the back key.
        super.onDestroy();
        binding.webview.removeAllViews();
        binding.webview.destroy();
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
