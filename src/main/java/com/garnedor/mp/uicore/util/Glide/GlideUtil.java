/*
 * Wraps Glide image loading for ImageViews: rounded-corner images, loads that report download
 * progress with an optional preview thumbnail, user avatars, GIFs loaded after their first frame,
 * and downloading advertisement images to files. Progress reporting goes through
 * ProgressInterceptor. A ProgressListener is registered under the exact URL before the request
 * starts, and the request's RequestListener removes it under that same URL on success or failure,
 * so the two keys must stay identical. Avatar requests use a per-user string from shared
 * preferences as the cache signature. Advertisement files are saved under a name that
 * getAscertisementUrl rebuilds from the same adId and modifyTime, and isExist can check that path.
 */
package com.garnedor.mp.uicore.util.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.garnedor.mp.sdk.core.net.MPImageLoader;
import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.mp.sdk.core.utils.PublicTool;
import com.garnedor.mp.uicore.comm.UICoreConst;
import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.mp.uicore.customview.MakeRandomPhoto;
import com.garnedor.plugin_core.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Glide工具类
 */

public class GlideUtil {

    /**
     * 显示图片
     *
     * @param url    需要显示的URL
     * @param mcon   上下文环境
     * @param img    被显示的ImageView
     * @param errRid 当图片显示错误，提示的本地错误图片
     * @param dp     圆角DP
     */
    public static void loadImage( String url, Context mcon, ImageView img, int errRid, int dp ) {
        // CenterCrop runs before GlideRoundImage, so the corners are rounded on the already
        // cropped bitmap. DiskCacheStrategy.ALL keeps both the source and the transformed result
        // on disk. The placeholder is always the shared error mipmap, whatever errRid is.
        Glide.with( mcon ).load( url ).placeholder( R.mipmap.mp_uicore_img_error )//加载中显示的图片
                .error( errRid )//用户设定图片，加载失败时显示
                .transform( new CenterCrop( mcon ), new GlideRoundImage( mcon, dp ) )//圆角缩放
                .diskCacheStrategy( DiskCacheStrategy.ALL ).into( img );
    }
    /**
     * Same chain as the URL overload, but the model is a resource ID, so the caching applies to
     * the decoded resource rather than a download.
     */
    public static void loadImage( int resID, Context mcon, ImageView img, int errRid, int dp ) {
        Glide.with( mcon ).load( resID )
                .placeholder( R.mipmap.mp_uicore_img_error )//加载中显示的图片
                .error( errRid )//用户设定图片，加载失败时显示
                .transform( new CenterCrop( mcon ), new GlideRoundImage( mcon, dp ) )//圆角缩放
                .diskCacheStrategy( DiskCacheStrategy.ALL ).into( img );
    }

    /**
     * 加载图片并显示加载进度
     * @param loadingUrl 加载url
     * @param frameThumUrl 预览缩略图
     * @param mcon 上下文
     * @param img 被显示的ImageView
     * @param loadingCircleView 加载进度view
     * @param defErrorImg 加载错误图片
     * @param loadingImg 加载中图片
     */
    public static void loadImage(String loadingUrl,final String frameThumUrl ,Context mcon , ImageView img, final LoadingCircleView loadingCircleView,int defErrorImg ,int loadingImg) {
        // This listener is shared by both branches. On failure or success it hides the progress
        // view and drops the progress listener registered under loadingUrl. Returning false lets
        // Glide still deliver the result or the error drawable to the target.
        RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException( Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource ) {
                if( loadingCircleView!=null){
                    loadingCircleView.setVisibility( View.GONE );
                }
                // loadingUrl is the same key used in addListener below; if either side changes,
                // the progress listener is never removed.
                ProgressInterceptor.removeListener( loadingUrl );
                return false;
            }

            @Override
            public boolean onResourceReady( GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource ) {
                if( loadingCircleView!=null){
                    loadingCircleView.setVisibility( View.GONE );
                }
                ProgressInterceptor.removeListener( loadingUrl );
                return false;
            }
        };

        // The listener is registered before Glide starts, so early progress callbacks have a
        // listener to reach. View.post hands each update to the view's UI thread, since views may
        // only be changed there.
        ProgressInterceptor.addListener( loadingUrl,new ProgressListener() {
            @Override
            public void onProgress(final int progress ) {
                if( loadingCircleView!=null){
                    loadingCircleView.post( new Runnable() {
                        @Override
                        public void run() {
                            if( loadingCircleView!=null){
                                loadingCircleView.setProgerss( progress ,true);
                            }
                        }
                    } );
                }
            }
        } );
        //长图与普通图片 图片显示的方式
        if (TextUtils.isEmpty(frameThumUrl)){
            // Path used when there is no preview thumbnail. SOURCE caching stores only the
            // original download, and dontAnimate shows the result without a crossfade.
            Glide.with(mcon).load(loadingUrl)
                    .listener(requestListener)
                    .placeholder(loadingImg)//加载中显示的图片
                    .error(defErrorImg)//用户设定图片，加载失败时显示
                    .dontAnimate()
                    .skipMemoryCache( false )
                    .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                    .into(new GlideDrawableImageViewTarget(img){
                        @Override
                        public void onLoadStarted( Drawable placeholder ) {
                            // super shows the placeholder; the progress view is then made visible
                            // for this request.
                            super.onLoadStarted( placeholder );
                            if (loadingCircleView != null) {
                                loadingCircleView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onResourceReady( GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation ) {
                            // Guards against a null resource before touching the ImageView.
                            if (resource == null) {
                                return;
                            }
                            // An animated GIF goes through super, which sets the drawable and
                            // starts its animation; it is fitted whole with FIT_CENTER.
                            if( resource instanceof GifDrawable) {
                                if (img != null) {
                                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    super.onResourceReady(resource, glideAnimation);
                                }
                            }else {
                                // A static image is set directly, bypassing super. An image taller
                                // than the screen and no wider than it uses FIT_START, so its top
                                // shows: 1080x5000 on a 1080x1920 screen. When it is also wider,
                                // the height/width ratio decides. For 2000x8000 that gives
                                // 4*1080=4320>1920, so FIT_START. For 2000x3000 it gives
                                // 1.5*1080=1620, so FIT_CENTER.
                                if (resource.getIntrinsicHeight() > DensityUtil.getScreenHeight(mcon)) {
                                    if (resource.getIntrinsicWidth() > DensityUtil.getScreenWidth(mcon)) {
                                        if (((float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth()) * DensityUtil.getScreenWidth(mcon) > DensityUtil.getScreenHeight(mcon)) {
                                            img.setScaleType(ImageView.ScaleType.FIT_START);
                                        } else {
                                            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        }

                                    } else {
                                        img.setScaleType(ImageView.ScaleType.FIT_START);
                                    }

                                } else {
                                    // An image no taller than the screen is shown whole and
                                    // centred.
                                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                                img.setImageDrawable(resource);
                            }
                        }
                    });

        }else {
            // Preview request for the frame thumbnail. It runs at HIGH priority while the full
            // image runs at LOW, so the preview tends to arrive first. It is kept out of the
            // memory cache.
            DrawableRequestBuilder<String> thumbnailRequest = Glide
                    .with( mcon )
                    .load( frameThumUrl )
                    .skipMemoryCache( true )
                    .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                    .priority(Priority.HIGH);

            // The RequestListener is attached only to the full request, so the thumbnail finishing
            // does not hide the progress view or remove the progress listener.
            Glide.with(mcon).load(loadingUrl)
                    .listener(requestListener)
                    .priority(Priority.LOW)
                    .thumbnail(thumbnailRequest)
                    .placeholder(loadingImg)//加载中显示的图片
                    .error(defErrorImg)//用户设定图片，加载失败时显示
                    .dontAnimate()
                    .skipMemoryCache( false )
                    .diskCacheStrategy( DiskCacheStrategy.SOURCE )
                    .into(new GlideDrawableImageViewTarget(img){
                        @Override
                        public void onLoadStarted( Drawable placeholder ) {
                            super.onLoadStarted( placeholder );
                            if (loadingCircleView != null) {
                                loadingCircleView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onResourceReady( GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation ) {
                            if (resource == null) {
                                return;
                            }
                            // This target also receives the thumbnail. The scale type is first
                            // chosen from the thumbnail's size, then chosen again when the full
                            // image arrives.
                            if( resource instanceof GifDrawable) {
                                if (img != null) {
                                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    super.onResourceReady(resource, glideAnimation);
                                }
                            }else {
                                // Same scale rule as the branch without a thumbnail. For example,
                                // a 1000x4000 thumbnail on a 1080x1920 screen is taller but not
                                // wider, so it gets FIT_START.
                                if (resource.getIntrinsicHeight() > DensityUtil.getScreenHeight(mcon)) {
                                    if (resource.getIntrinsicWidth() > DensityUtil.getScreenWidth(mcon)) {
                                        if (((float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth()) * DensityUtil.getScreenWidth(mcon) > DensityUtil.getScreenHeight(mcon)) {
                                            img.setScaleType(ImageView.ScaleType.FIT_START);
                                        } else {
                                            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        }

                                    } else {
                                        img.setScaleType(ImageView.ScaleType.FIT_START);
                                    }

                                } else {
                                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                                img.setImageDrawable(resource);
                            }
                        }
                    });
        }
    }

    /**
     * 加载用户头像
     *
     * @param userID     用户ID
     * @param iconType   头像类型，0为原始图片，1为缩略图
     * @param mcon       上下文
     * @param img        显示图片的imageview
     * @param iconHandle 加载状态监听回调
     * @param errRid     错误显示的图片
     * @param name       生成文字头像所用的名称
     * @param front      传给MakeRandomPhoto.setFront的参数
     */
    public static void loadImageAvatar( String userID, String iconType, Context mcon, ImageView img, final Handler iconHandle, int errRid, String name, boolean front ) {
        // The handler receives 0 when loading starts, 2 with obj as the progress int, 1 on success
        // and -1 on failure.
        final String loadIconUrlIndex = MPImageLoader.userIconUrl( userID, iconType );//人员头像库索引
        // The thumbnail URL always uses type "1". When iconType is "1", it is the same URL as
        // loadIconUrlIndex.
        String loadIconUrlThumbnail = MPImageLoader.userIconUrl( userID, "1" );//人员头像库缩略图索引

        //头像加载实时监听
        RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException( Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource ) {
                if( iconHandle !=null){
                    //发送头像加载失败消息
                    iconHandle.sendEmptyMessage( -1 );
                }
                // Called for every icon type, although only type "0" registers a progress listener
                // under this key.
                ProgressInterceptor.removeListener( loadIconUrlIndex );
                return false;
            }

            @Override
            public boolean onResourceReady( GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource ) {
                if( iconHandle !=null){
                    //发送头像加载成功消息
                    iconHandle.sendEmptyMessage( 1 );
                }
                ProgressInterceptor.removeListener( loadIconUrlIndex );
                return false;
            }
        };
        String sign = UICoreConst.HEAD_SPNAME;

        // The value stored for this userID becomes the Glide signature. Storing a new value
        // changes the cache key, so the avatar is fetched again instead of coming from the cache.
        String lastModifyUserId =  PublicTool.getSP( "",sign).getString( userID );

        // A missing entry becomes "", so all users without a stored value share the same empty
        // signature.
        if (lastModifyUserId == null){
            lastModifyUserId = "";
        }
        // Without a name, no text avatar is built. Any iconType other than "0" or "1" loads
        // nothing in either branch.
        if (name == null){
            if ("0".equals( iconType )) {//加载用户原始头像
                //获取用户头像下载进度
                ProgressInterceptor.addListener( loadIconUrlIndex, new ProgressListener() {
                    @Override
                    public void onProgress( int progress ) {
                        // obtainMessage takes a pooled Message already targeted at this handler;
                        // what is 2 and obj is the boxed progress value.
                        if( iconHandle !=null){
                            //发送下载进度
                            Message msg = iconHandle.obtainMessage();
                            msg.obj = progress;
                            msg.what = 2;
                            iconHandle.sendMessage( msg );
                        }
                    }
                } );
                // The thumbnail uses the same signature, so it refreshes together with the full
                // avatar.
                DrawableRequestBuilder<String> imgDrawableRequestBuilder = Glide.with( mcon ).load( loadIconUrlThumbnail ).skipMemoryCache( true ).diskCacheStrategy( DiskCacheStrategy.SOURCE ).signature(new StringSignature( lastModifyUserId ))
                        .priority( Priority.HIGH );

                // No placeholder or error drawable is set here. Callers learn of a failure only
                // through the handler's -1 message.
                Glide.with( mcon ).load( loadIconUrlIndex )
                        .signature(new StringSignature( lastModifyUserId ))
                        .listener(requestListener)
                        .priority(Priority.LOW)
                        .thumbnail(imgDrawableRequestBuilder)
                        .dontAnimate()
                        .skipMemoryCache( false )
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE ).into(new GlideDrawableImageViewTarget(img){
                    @Override
                    public void onLoadStarted( Drawable placeholder ) {
                        super.onLoadStarted( placeholder );
                        if( iconHandle !=null){
                            // Sent after super has shown the placeholder, marking that the load
                            // has begun.
                            iconHandle.sendEmptyMessage( 0 );
                        }
                    }
                });
            }else if ("1".equals( iconType )){
                //显示缩略头像
                Glide.with( mcon ).load( loadIconUrlIndex )
                        .signature(new StringSignature( lastModifyUserId ))
                        .listener( requestListener )
                        .placeholder( errRid )//加载中显示的图片
                        .error( errRid )//用户设定图片，加载失败时显示
                        .dontAnimate()
                        .skipMemoryCache( false )
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE ).into( img );
            }
        }
        else {
            // With a name, a drawable made from it is the fallback. For type "0" it is an error
            // image sized to the screen width, and for type "1" it is a 46dp square used as both
            // placeholder and error.
            if ("0".equals( iconType )) {//加载用户原始头像
                //获取用户头像下载进度
                ProgressInterceptor.addListener( loadIconUrlIndex, new ProgressListener() {
                    @Override
                    public void onProgress( int progress ) {
                        if( iconHandle !=null){
                            //发送下载进度
                            Message msg = iconHandle.obtainMessage();
                            msg.obj = progress;
                            msg.what = 2;
                            iconHandle.sendMessage( msg );
                        }
                    }
                } );
                DrawableRequestBuilder<String> imgDrawableRequestBuilder = Glide.with( mcon ).load( loadIconUrlThumbnail ).skipMemoryCache( true ).diskCacheStrategy( DiskCacheStrategy.SOURCE ).signature(new StringSignature( lastModifyUserId ))
                        .priority( Priority.HIGH );

                // The text avatar is built when the request is set up, even if the load later
                // succeeds. On a 1080-pixel-wide screen it is 1080x1080, with text size 360.
                Glide.with( mcon ).load( loadIconUrlIndex )
                        .signature(new StringSignature( lastModifyUserId ))
                        .listener(requestListener)
                        .priority(Priority.LOW)
                        .thumbnail(imgDrawableRequestBuilder)
                        .error(MakeRandomPhoto.getInstance()
                                .setWidth( DensityUtil.getScreenWidth(mcon) )
                                .setHeight( DensityUtil.getScreenWidth(mcon) )
                                .setTxtSize(DensityUtil.getScreenWidth(mcon)/3 )
                                .setTxtColor(Color.WHITE)
                                .setShowNum(2)
                                .setFront( front )
                                .makeRandomPhotoDrawable(name))
                        .dontAnimate()
                        .skipMemoryCache( false )
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE ).into(new GlideDrawableImageViewTarget(img){
                    @Override
                    public void onLoadStarted( Drawable placeholder ) {
                        super.onLoadStarted( placeholder );
                        if( iconHandle !=null){
                            // Same start signal as the branch without a name.
                            iconHandle.sendEmptyMessage( 0 );
                        }
                    }
                });
            }else if ("1".equals( iconType )){
                //显示缩略头像
                Glide.with( mcon ).load( loadIconUrlIndex )
                        .signature(new StringSignature( lastModifyUserId ))
                        .listener( requestListener )
                        .placeholder(MakeRandomPhoto.getInstance()
                                .setWidth( DensityUtil.dip2px( mcon,46 ) )
                                .setHeight( DensityUtil.dip2px( mcon,46 ) )
                                .setTxtSize(DensityUtil.dip2px( mcon,16 ) )
                                .setTxtColor(Color.WHITE)
                                .setShowNum(2)
                                .setFront( front )
                                .makeRandomPhotoDrawable(name))//加载中显示的图片
                        .error(MakeRandomPhoto.getInstance()
                                .setWidth( DensityUtil.dip2px( mcon,46 ) )
                                .setHeight( DensityUtil.dip2px( mcon,46 ) )
                                .setTxtSize(DensityUtil.dip2px( mcon,16 ) )
                                .setTxtColor(Color.WHITE)
                                .setShowNum(2)
                                .setFront( front )
                                .makeRandomPhotoDrawable(name))//加载失败时显示
                        .dontAnimate()
                        .skipMemoryCache( false )
                        .diskCacheStrategy( DiskCacheStrategy.SOURCE ).into( img );
            }

        }

    }


    /**
     * 显示图片
     * @param url   需要显示的URL
     * @param mcon  上下文环境
     * @param img   被显示图片的ImageView
     */
    public static void loadGif(final Context mcon, final String url, final ImageView img){

        // The first request decodes only a bitmap (a GIF's first frame) into a SimpleTarget that
        // ignores it. Only on success is the real load started into img. With
        // DiskCacheStrategy.ALL, the downloaded source is already on disk when the second request
        // runs.
        Glide.with(mcon).load(url)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.mp_uicore_img_error)//加载失败时显示
                .skipMemoryCache( false )
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into(new SimpleTarget<Bitmap>() {//这里为了先获得gif的第一帧
                    @Override
                    public void onResourceReady( Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation ) {
                        // The follow-up request loads without asBitmap, so an animated GIF plays,
                        // and it reads the source cached by the first request.
                        loadImage( mcon,url,img );
                    }

                    @Override
                    public void onLoadFailed( Exception e, Drawable errorDrawable ) {
                        // A SimpleTarget is not bound to img, so the error drawable from .error()
                        // never reaches it. The error image is set on img directly.
                        img.setImageResource( R.mipmap.mp_uicore_img_error );
                        super.onLoadFailed( e, errorDrawable );
                    }
                });
    }
    /**
     * Centre-cropped load with no placeholder and no animation. Without asBitmap, a GIF URL yields
     * an animated drawable.
     */
    public static void loadImage( Context mcon, String url, ImageView img){
        Glide.with(mcon).load(url).centerCrop().dontAnimate()//不显示动画
                .error(R.mipmap.mp_uicore_img_error)//加载失败时显示
                .skipMemoryCache( false )
                .diskCacheStrategy( DiskCacheStrategy.SOURCE ).into(img);
    }

    /**
     * 显示图片
     * @param resId   需要显示的资源ID
     * @param mcon  上下文环境
     * @param img   被显示图片的ImageView
     */
    public static void loadGif(final Context mcon, final int resId, final ImageView img){

        // Resource-ID form of the URL GIF loader: first the bitmap frame, then the full load into
        // img.
        Glide.with(mcon).load(resId)
                .asBitmap()
                .centerCrop()
                .error(R.mipmap.mp_uicore_img_error)//加载失败时显示
                .skipMemoryCache( false )
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into(new SimpleTarget<Bitmap>() {//这里为了先获得gif的第一帧
                    @Override
                    public void onResourceReady( Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation ) {
                        // Calls the resource-ID overload of the three-argument loadImage.
                        loadImage( mcon,resId,img );
                    }

                    @Override
                    public void onLoadFailed( Exception e, Drawable errorDrawable ) {
                        img.setImageResource( R.mipmap.mp_uicore_img_error );
                        super.onLoadFailed( e, errorDrawable );
                    }
                });
    }
    /**
     * Unlike the URL overload, dontAnimate is not set here, so Glide's default crossfade applies.
     */
    public static void loadImage( Context mcon, int resId, ImageView img){
        Glide.with(mcon).load(resId).centerCrop()
                .error(R.mipmap.mp_uicore_img_error)//加载失败时显示
                .skipMemoryCache( false )
                .diskCacheStrategy( DiskCacheStrategy.SOURCE ).into(img);
    }

    /**
     * download advertisement picture.
     * 下载广告图
     * @param url to download
     * @param mcon context
     */
    public static void downloadAdvertisement(final String url, final Context mcon, final String adId, final String modifyTime) {
       // downloadOnly(...).get() blocks until the file is ready, so it runs inside an Observable
       // subscribed on the IO scheduler rather than on the caller's thread. SIZE_ORIGINAL requests
       // the source at full size, with no resizing.
       Observable<File> observable = Observable.create( new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe( ObservableEmitter<File> emitter ) throws Exception {
                try{
                    File target = Glide.with( mcon )
                            .load( url )
                            .downloadOnly( Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL )
                            .get();
                    emitter.onNext( target );
                }catch ( Exception e ){
                    e.printStackTrace();
                    emitter.onError( e );
                }
                emitter.onComplete();
            }
        });

        // The copy runs on a new thread. The error consumer does nothing, so a failed download
        // leaves no file, and later isExist checks on the ad path return false.
        observable.subscribeOn( Schedulers.io() ).observeOn( Schedulers.newThread() ).subscribe( new Consumer<File>() {
            @Override
            public void accept( File file ) throws Exception {
                File targetFolder = mcon.getCacheDir();
                if( !(targetFolder.exists()) ){
                    targetFolder.mkdirs();
                }
                // Same naming as getAscertisementUrl. adId "12" with modifyTime "345" gives
                // "12345.jpg".
                String fileName = adId+""+modifyTime+".jpg";
                // The file Glide returns lies in its own cache. Copying it gives the image a path
                // that can be rebuilt from adId and modifyTime alone.
                copy( file,new File( targetFolder,fileName ) );
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept( Throwable throwable ) throws Exception {
                // 下载失败时忽略
            }
        });
    }

    /**
     * file copy to other place.
     * 文件复制
     * @param sour 被复制的文件
     * @param tar 要复制到的文件
     */
    public static void copy(File sour, File tar){
        // Copies in 1 KB chunks. Exceptions are printed and swallowed; a failure partway through
        // deletes tar, so no truncated copy is left.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(sour);
            fos = new FileOutputStream(tar);
            byte[] bytes = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop. With a 1024-byte buffer, read
            // does not return 0.
            while ((len = fis.read(bytes)) >0) {
                fos.write(bytes, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tar.delete();
        } finally {
            // Each stream is closed only if it was opened, since either constructor can throw
            // first.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * judge file is exist.
     * 判断文件是否存在
     * @param fileName file url
     * @return boolean file is exist
     */
    public static boolean isExist(String fileName){
        // Returns true only when the file exists. A null name makes the File constructor throw
        // NullPointerException, which is caught and gives false.
        try {
            File file = new File(fileName);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Builds the path downloadAdvertisement writes to: the cache directory, "/", then adId,
     * modifyTime and ".jpg". For adId "7" and modifyTime "20", the name is "720.jpg".
     */
    public static String getAscertisementUrl(Context mcon, String adId, String modifyTime){
        String ascertisementUrl= mcon.getCacheDir().toString()+"/";
        String fileName =adId+""+modifyTime +".jpg";
        ascertisementUrl+=fileName;
        return ascertisementUrl;
    }

    /**
     * Returns a value from 0 to count-1; count 3 gives 0, 1 or 2. Random.nextInt throws
     * IllegalArgumentException if count is zero or negative.
     */
    public static int mathRandom(int count) {
        Random random = new Random();
        return random.nextInt(count);
    }
}
