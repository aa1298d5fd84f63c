/*
 * Shows a dialog for getting an image from the album or the camera, and launches the matching
 * system activity for a result. The host is either an Activity or a Fragment; the constructor sets
 * exactly one of the two, and each method uses whichever is non-null. The host tells results apart
 * by ALBUM_REQUEST_CODE or CAMERA_REQUEST_CODE. After a camera result, it reads the photo's path
 * through getCameraImage(), which holds the path that camera() recorded.
 */
package org.calbetor.imageselector;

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
 * 自定义选择器对话框
 *
 */
public class CustomImageWayDialog {

    /**
     * Created on the first show() and reused afterwards, so later calls display the same dialog
     * setup.
     */
    private AlertDialog.Builder mBuilder;
    private static final String IMAGE_TYPE = ".jpg";
    public static final int ALBUM_REQUEST_CODE = 1;
    public static final int CAMERA_REQUEST_CODE = 2;
    // 照相机拍照得到的图片
    private String imagePathByCamera;
    /**
     * Only one of mContext and mFragment is non-null, depending on which constructor ran.
     */
    private Activity mContext;
    private Fragment mFragment;

    public CustomImageWayDialog(Activity context) {
        this.mContext = context;
    }

    public CustomImageWayDialog(Fragment fragment) {
        this.mFragment = fragment;
    }

    public void show(){
        final String[] items = { "相册", "拍照", "取消" };
        if (mBuilder == null) {
            // With a Fragment host this uses getActivity(), so the fragment must be attached when
            // show() runs.
            mBuilder = new AlertDialog.Builder(mContext == null ? mFragment.getActivity() : mContext);
            mBuilder.setTitle("请选择");
            mBuilder.setItems(items, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    click(which);
                }
            });
        }
        mBuilder.show();
    }

    /**
     * The which index follows the items array: 0 album, 1 camera, 2 cancel.
     */
    private void click(int which) {
        switch (which) {
            case 0: // 相册
                album();
                break;
            case 1: // 拍照
                camera();
                break;
            case 2: // 取消
                break;
        }

    }

    /**
     * 点击相册选择按钮，初始化相册
     *
     */
    public void album() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            //该方法Android 4.4之后才有
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (mContext != null){
            mContext.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        } else {
            // Launching through the fragment delivers the result to the fragment's
            // onActivityResult rather than the activity's.
            mFragment.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        }
    }

    /**
     * 调起相机
     */
    public void camera() {
        String filename = FileUtil.getFileName() + IMAGE_TYPE;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Activity activity = mContext == null ? mFragment.getActivity() : mContext;
        String path = FileUtil.getTempFileDir(activity);
        imagePathByCamera = path + filename;
        File dirPath = new File(path);
        // The directory must exist before the camera is asked to write a file into it.
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File file = new File(dirPath, filename);
        Uri uri;
        // Above API 19 the camera receives a FileProvider content URI. The authority defaults to
        // package name plus ".FileProvider" and is replaced by the FILE_PROVIDER meta-data when
        // that is set. An exception while reading it keeps the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            String authority = activity.getPackageName() + ".FileProvider";
            try {
                ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(
                        activity.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null){
                    authority = appInfo.metaData.getString("FILE_PROVIDER", authority);
                }
            } catch (Exception e){
                e.getMessage();
            }
            // getUriForFile throws IllegalArgumentException if no provider is declared for the
            // authority or the file lies outside its configured paths.
            uri = FileProvider.getUriForFile(activity,
                    authority,
                    file);

        } else {
            // The version checks differ: on KITKAT itself, album() uses ACTION_PICK while this
            // branch still passes a plain file URI.
            uri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT set, the camera writes the picture to this location, so the host reads
        // the image from the recorded path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (mContext != null){
            mContext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            mFragment.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }

    }

    /**
     * 得到相机拍照图片的绝对路径
     */
    public String getCameraImage(){
        // Null until camera() has run on this instance; afterwards it holds the path from the
        // latest call, whether or not a photo was taken.
        return imagePathByCamera;
    }
}
