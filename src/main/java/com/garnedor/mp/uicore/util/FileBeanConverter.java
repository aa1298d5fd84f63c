/*
 * Turns local file paths and picker Image entries into FileBean records ready to send. Each bean
 * gets the message id, file name, size in KB, a new GUID, a type, the absolute path, a millisecond
 * order time and the STARTSEND status; a file that does not exist yields null, which the list
 * methods add as is. For path-based images and videos, width and height are filled in by a Glide
 * callback, which may come after the bean has been returned.
 */
package com.garnedor.mp.uicore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garnedor.mp.sdk.core.bean.FileBean;
import com.garnedor.mp.sdk.core.bean.FileStatus;
import com.garnedor.mp.sdk.core.utils.FileUtil;
import com.garnedor.mp.sdk.core.utils.PublicTool;
import com.garnedor.mp.sdk.core.utils.imageselector.Image;
import com.garnedor.mp.sdk.core.utils.log.LogUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

public class FileBeanConverter {
    /**
     * Converts each path in order and appends the same bean to beans and, when given, to
     * toListFileBeans, so both lists share the instances.
     */
    public static void convertPaths(Context context, String msgID, List<String> imgs,
                                    List<FileBean> beans, List<FileBean> toListFileBeans, boolean isFile) {
        for (int i = 0; i < imgs.size(); i++) {
            FileBean fileBean = convertPath2Bean(context, msgID, imgs.get(i), isFile);
            beans.add(fileBean);
            if (toListFileBeans != null) toListFileBeans.add(fileBean);
        }
    }

    /**
     * 转换绝对路径到bean
     */
    public static void convertImgPaths(String msgID, List<Image> imgs,
                                       List<FileBean> beans) {
        // Always passes isFile as false, so picker entries take the gallery branch that reads
        // width, height and media type from the Image.
        for (int i = 0; i < imgs.size(); i++) {
            beans.add(
                    convertPath2Bean(msgID, imgs.get(i), false)
            );
        }
    }

    /**
     * 转换绝对路径到bean
     *
     * @param image
     * @return
     */
    private static FileBean convertPath2Bean(String msgID, Image image, boolean isFile) {
        FileBean fileBean = new FileBean();
        String path = image.getPath();
        File file = new File(path);
        // Returns null before any field is set when the path does not exist.
        if (!file.exists()) {
            return null;
        }
        fileBean.setMsgID(msgID);
        fileBean.setFileName(file.getName());
        // Bytes to KB, for example 1000 bytes gives 0.977.
        fileBean.setFileSize(getFileSizeKB(file.length()));
        fileBean.setFileID(PublicTool.generateGUID());
        if (isFile) {
            // Matches the end of the absolute path, case-sensitive and without a dot, so a name
            // ending in upper-case PNG falls through to the FileUtil lookup.
            if (file.getAbsolutePath().endsWith("bmp") || file.getAbsolutePath().endsWith("pcx")
                    || file.getAbsolutePath().endsWith("png") || file.getAbsolutePath().endsWith("jpeg")
                    || file.getAbsolutePath().endsWith("gif") || file.getAbsolutePath().endsWith("tiff")
                    || file.getAbsolutePath().endsWith("jpg")) {
                fileBean.setFileType(FileBean.FileType.IMAGE);
            } else {
                // The int from FileUtil.getFileType is used as an index into FileType.values(), so
                // it must match the enum's declaration order and range.
                fileBean.setFileType(FileBean.FileType.values()[FileUtil.getFileType(file.getAbsolutePath())]);
            }
        } else {
            fileBean.setWidth(image.getWidth());
            fileBean.setHeight(image.getHeight());
            LogUtil.e("从图库选择 的图片的宽高：" + image.getWidth() + "----" + image.getHeight());
            // Video is told apart by the MediaStore media type; any other entry is an image, typed
            // GIF only for a lower-case .gif suffix.
            if (image.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {//表示视频
                fileBean.setFileType(FileBean.FileType.VIDEOFILE);
            } else {//表示图片
                if (!TextUtils.isEmpty(image.getPath()) && image.getPath().endsWith(".gif")) {
                    fileBean.setFileType(FileBean.FileType.GIF);
                } else {
                    fileBean.setFileType(FileBean.FileType.IMAGEFILE);
                }
            }
        }
        fileBean.setFilePath(file.getAbsolutePath());
        // 使用发送时间作为排序时间
        fileBean.setOrderTime("" + System.currentTimeMillis());

        try {
            // Sleeping 1 ms after taking the order time means a bean built next in the same loop
            // gets a later millisecond.
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fileBean.setFileStatus(FileStatus.STARTSEND);
        return fileBean;

    }

    /**
     * 转换绝对路径到bean
     *
     * @param zoneMsgId
     * @param path
     * @return
     */
    public static FileBean convertPath2Bean(Context context, String zoneMsgId, String
            path, boolean isFile) {
        FileBean fileBean = new FileBean();
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        fileBean.setMsgID(zoneMsgId);
        fileBean.setFileName(file.getName());
        fileBean.setFileSize(getFileSizeKB(file.length()));
        fileBean.setFileID(PublicTool.generateGUID());
        if (isFile) {
            if (file.getAbsolutePath().endsWith("bmp") || file.getAbsolutePath().endsWith("pcx")
                    || file.getAbsolutePath().endsWith("png") || file.getAbsolutePath().endsWith("jpeg")
                    || file.getAbsolutePath().endsWith("gif") || file.getAbsolutePath().endsWith("tiff")
                    || file.getAbsolutePath().endsWith("jpg")) {
                fileBean.setFileType(FileBean.FileType.IMAGE);
            } else {
                fileBean.setFileType(FileBean.FileType.values()[FileUtil.getFileType(file.getAbsolutePath())]);
            }
        } else {
            // Paths not sent as plain files keep FileUtil's type, except IMAGE and VIDEO, which
            // become IMAGEFILE and VIDEOFILE and get their dimensions requested.
            FileBean.FileType type = FileBean.FileType.values()[FileUtil.getFileType(file.getAbsolutePath())];
            if (type == FileBean.FileType.IMAGE) {
                fileBean.setFileType(FileBean.FileType.IMAGEFILE);
                // Glide delivers the bitmap through a callback, so width and height may still be
                // unset when this method returns the bean.
                loadImgWidth(context, fileBean, path);
            } else if (type == FileBean.FileType.VIDEO) {
                fileBean.setFileType(FileBean.FileType.VIDEOFILE);
                loadImgWidth(context, fileBean, path);
            } else {
                fileBean.setFileType(type);
            }
        }
        fileBean.setFilePath(file.getAbsolutePath());
        // 使用发送时间作为排序时间
        fileBean.setOrderTime("" + System.currentTimeMillis());

        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        fileBean.setFileStatus(FileStatus.STARTSEND);
        return fileBean;

    }

    /**
     * Divides bytes by 1024 and rounds half up to three decimals, for example 1536 gives 1.5; zero
     * or negative sizes give 0.
     */
    private static float getFileSizeKB(Long fileS) {
        float fileSizeKB = 0;
        if (fileS > 0) {
            fileSizeKB = (fileS / 1024f);
            BigDecimal bg = new BigDecimal(fileSizeKB);
            fileSizeKB = bg.setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
            return fileSizeKB;
        }
        return 0;
    }


    /**
     * 根据图片路径计算图片的宽高，用于视频、以及本地图片大小的获取;
     *
     * @param context
     * @param fileBean
     * @param path
     */
    private static void loadImgWidth(Context context, final FileBean fileBean, String path) {
        // Width and height come from the bitmap Glide delivers to the target, and are written onto
        // the same bean object the caller already holds.
        Glide.with(context)
                .load(path)
                .asBitmap()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .skipMemoryCache(false)//不跳过内存缓存
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null){
                            fileBean.setWidth(resource.getWidth());
                            fileBean.setHeight(resource.getHeight());
                            LogUtil.e("path选择 的图片的宽高：" + fileBean.getWidth() + "----" + fileBean.getHeight());
                        }
                    }
                });
    }
}
