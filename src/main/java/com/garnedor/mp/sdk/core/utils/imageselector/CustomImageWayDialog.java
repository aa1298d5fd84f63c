/*
 * Offers a three-item chooser (album, camera, cancel) and launches the matching picker for the
 * activity or fragment given to the constructor. show() builds the dialog once and routes taps
 * through click() to album() or camera(). Results come back to the host's onActivityResult under
 * ALBUM_REQUEST_CODE or CAMERA_REQUEST_CODE. For camera results, the host reads the target file
 * path from getCameraImage(), which camera() sets before it launches the camera.
 */
package com.garnedor.mp.sdk.core.utils.imageselector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.garnedor.mp.sdk.core.utils.FileUtil;

import java.io.File;

/**
 * 选择图片方式
 */
public class CustomImageWayDialog {

    /**
     * 请求相册
     */
    public static final int ALBUM_REQUEST_CODE = 1;
    /**
     * 请求相机
     */
    public static final int CAMERA_REQUEST_CODE = 2;
    /**
     * 图片后缀
     */
    private static final String IMAGE_TYPE = ".jpg";
    /**
     * 拍照的照片路径
     */
    private String imagePathByCamera;
    /**
     * Built lazily on the first show() and reused afterwards, so the title, items and listener are
     * set up only once per instance.
     */
    private AlertDialog.Builder mBuilder;
    private  Activity mContext;
    private Fragment mFragment;



    /**
     * Only mContext is set, so mFragment stays null; every method checks mContext first to choose
     * the host.
     */
    public CustomImageWayDialog(Activity context){
        this.mContext = context;
    }

    /**
     * Only mFragment is set, so mContext stays null and the fragment's activity is used as the
     * context when one is needed.
     */
    public CustomImageWayDialog(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * 展示dialog
     */
    public void show(){
        // The item order fixes the indices that click() receives: 0 is the album, 1 is the camera
        // and 2 is cancel.
        String[] data = new String[]{"相册", "拍照","取消"};
        if(mBuilder==null){
            mBuilder = new AlertDialog.Builder(mContext==null?mFragment.getActivity():mContext);
            mBuilder.setTitle("请选择");
            mBuilder.setItems(data, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    click(which);
                }
            });
        }
        mBuilder.show();

    }

    /**
     * 执行点击响应事件
     * @param which
     */
    private void click(int which) {
        // Index 2 ("取消") falls through to default, so tapping it only lets the dialog close.
        switch (which) {
            case 0:
                // 点击了从相册选图
                album();
                break;
            case 1:
                // 点击拍照
                camera();
                break;
                default:break;
        }

    }

    /**
     * 从相册选图
     */
    public void album() {
        Intent intent = null;
        // Below KitKat a generic GET_CONTENT request filtered to image MIME types is used. From
        // KitKat on, a PICK request against the external images content URI is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        // The request code lets the host tell this result apart from a camera result in
        // onActivityResult.
        if(mContext!=null){
            mContext.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        }
        else {
            mFragment.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        }
    }

    /**
     * 拍照，高版本通过FileProvider生成Uri
     */
    public void camera() {
        // 图片名
        String imageName = FileUtil.getFileName() + IMAGE_TYPE;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Activity activity = mContext==null?mFragment.getActivity():mContext;
        // The stored path is built by string concatenation, so it names the same file as imageFile
        // only when fileDir ends with a path separator.
        String fileDir = FileUtil.getTempFileDir(activity);
        // The path is stored before launch so getCameraImage can find the photo when
        // CAMERA_REQUEST_CODE returns.
        imagePathByCamera = fileDir + imageName;
        File folder = new File(fileDir);
        // mkdirs also creates any missing parent directories, so the camera app has somewhere to
        // write.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File imageFile = new File(folder, imageName);
        Uri uri;
        // Above KitKat a content Uri from FileProvider is used. The default authority is the
        // package name plus ".FileProvider", and a FILE_PROVIDER meta-data entry in the manifest
        // replaces it when present.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            String authority = activity.getPackageName()+".FileProvider";
            try
            {
                ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    authority = appInfo.metaData.getString("FILE_PROVIDER", authority);
                }
            }catch(Exception e){e.getMessage();}
            // getUriForFile throws IllegalArgumentException if no provider with this authority is
            // configured to cover the temp directory.
            uri = FileProvider.getUriForFile(activity, authority, imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        // EXTRA_OUTPUT asks the camera app to write the full-size photo to this Uri instead of
        // returning it in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if(mContext!=null){
            mContext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
        else {
            mFragment.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }

    }

    /**
     * Returns the path set by the most recent camera() call, or null if camera() has not run on
     * this instance.
     */
    public String getCameraImage(){
        return imagePathByCamera;
    }


}
