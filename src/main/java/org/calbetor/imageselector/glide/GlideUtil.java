/*
 * Loads images into Android views through Glide, and caches downloaded advertisement files. User
 * avatars are requested by uid and size, with a per-uid cache signature. Download progress goes
 * from ProgressInterceptor to a caller's Handler or LoadingCircleView. That progress listener is
 * registered under the image URL before the request starts and removed when the request succeeds
 * or fails. Advertisements are fetched on an RxJava IO thread and copied into the app cache
 * directory under a name built from fileId and updateTime. getAscertisementUrl and isExist rebuild
 * and check that same name.
 */
package org.calbetor.imageselector.glide;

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
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.garnedor.mp.sdk.core.net.MPImageLoader;
import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.mp.uicore.util.Glide.GlideRoundImage;
import com.garnedor.mp.uicore.util.Glide.ProgressInterceptor;
import com.garnedor.mp.uicore.util.Glide.ProgressListener;
import com.garnedor.plugin_imageselector.R;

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

import org.calbetor.imageselector.LandevioImageSelectorConst;

public class GlideUtil {
	
	/**
	 * Loads a user's avatar into imageView; only the size values "0" and "1" start a request, and
	 * any other size loads nothing. With a non-null handler, messages report progress: what 0 when
	 * loading starts, what 2 with the integer progress in obj, 1 on success and -1 on failure. A
	 * null name uses the error resource; otherwise the fallback is a drawable MakeRandomPhoto
	 * builds from name, with isCycle passed to setFront.
	 */
	public static void getHeadImage(String uid, String size, final Context context, ImageView imageView, final Handler handler, int error, String name, boolean isCycle) {
		final String userIconUrl = MPImageLoader.userIconUrl(uid, size);
		// The size "1" URL is used as a quick thumbnail while the size "0" image downloads.
		String thumbnailUrl = MPImageLoader.userIconUrl(uid, "1");
		// Shared by every branch below. Returning false lets Glide go on to show the resource or
		// error drawable in the target. Removing the progress listener on both outcomes stops a
		// finished URL from keeping its listener registered.
		RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				if (handler != null) {
					handler.sendEmptyMessage(-1);
				}
				ProgressInterceptor.removeListener(userIconUrl);
				return false;
			}
			
			@Override
			public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				if (handler != null) {
					handler.sendEmptyMessage(1);
				}
				ProgressInterceptor.removeListener(userIconUrl);
				return false;
			}
		};
		// The string stored for uid becomes part of Glide's cache key through StringSignature, so
		// storing a new value makes Glide skip any avatar cached under the old one. A missing
		// value falls back to an empty signature.
		String signature = SandboxUtil.getInstance().getSaver("" + LandevioImageSelectorConst.HANDERSPNAME).getString(uid);
		if (signature == null) {
			signature = "";
		}
		
			if (name == null) {
				if ("0".equals(size)) {
					// Registered before the request starts so that the first progress callbacks
					// for userIconUrl already reach the handler.
					ProgressInterceptor.addListener(userIconUrl, new ProgressListener() {
						@Override
						public void onProgress(int progress) {
							if (handler != null) {
								Message msg = handler.obtainMessage();
								msg.obj = progress;
								msg.what = 2;
								handler.sendMessage(msg);
							}
						}
					});
					// The thumbnail skips the memory cache and runs at HIGH priority, while the
					// full image runs at LOW priority. This lets the small image appear first.
					DrawableRequestBuilder<String> thumbnailRequest = Glide.with(context).load(thumbnailUrl).skipMemoryCache(true).
																		   diskCacheStrategy(DiskCacheStrategy.SOURCE).
																		   signature(new StringSignature(signature)).priority(Priority.HIGH);
					// The anonymous target keeps the normal image-setting behaviour and only adds
					// the start message (what 0) to the handler.
					Glide.with(context).load(userIconUrl).signature(new StringSignature(signature)).listener(listener).priority(Priority.LOW).thumbnail(thumbnailRequest).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(imageView) {
						@Override
						public void onLoadStarted(Drawable placeholder) {
							super.onLoadStarted(placeholder);
							if (handler != null) {
								handler.sendEmptyMessage(0);
							}
						}
					});
				} else if ("1".equals(size)) {
					// Size "1" uses the caller's error resource as both placeholder and error
					// image, and has no thumbnail or progress listener.
					Glide.with(context).load(userIconUrl).signature(new StringSignature(signature)).listener(listener).placeholder(error).error(error).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
				}
			} else {
				if ("0".equals(size)) {
					ProgressInterceptor.addListener(userIconUrl, new ProgressListener() {
						@Override
						public void onProgress(int progress) {
							if (handler != null) {
								Message msg = handler.obtainMessage();
								msg.obj = progress;
								msg.what = 2;
								handler.sendMessage(msg);
							}
						}
					});
					DrawableRequestBuilder<String> thumbnailRequest = Glide.with(context).load(thumbnailUrl).skipMemoryCache(true).
																	   diskCacheStrategy(DiskCacheStrategy.SOURCE).
																	   signature(new StringSignature(signature)).priority(Priority.HIGH);
					// The fallback drawable is square and as wide as the screen, with text a third
					// of that width. For example, a 1080 px wide screen gives 1080 x 1080 with
					// text size 360.
					Glide.with(context).load(userIconUrl).signature(new StringSignature(signature)).listener(listener).priority(Priority.LOW).thumbnail(thumbnailRequest).error(MakeRandomPhoto.getInstance().setWidth(DensityUtil.getScreenWidth(context)).setHeight(DensityUtil.getScreenWidth(context)).setTxtSize(DensityUtil.getScreenWidth(context) / 3).setTxtColor(Color.WHITE).setShowNum(2).setFront(isCycle).makeRandomPhotoDrawable(name)).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(imageView) {
						@Override
						public void onLoadStarted(Drawable placeholder) {
							super.onLoadStarted(placeholder);
							if (handler != null) {
								handler.sendEmptyMessage(0);
							}
						}
					});
				} else if ("1".equals(size)) {
					// Both placeholder and error are built the same way at 46 x 46 dp, with 16 dp
					// text. They are two separate makeRandomPhotoDrawable calls, not one shared
					// drawable.
					Glide.with(context).load(userIconUrl).signature(new StringSignature(signature)).listener(listener).placeholder(MakeRandomPhoto.getInstance().setWidth(DensityUtil.dip2px(context, 46)).setHeight(DensityUtil.dip2px(context, 46)).setTxtSize(DensityUtil.dip2px(context, 16)).setTxtColor(Color.WHITE).setShowNum(2).setFront(isCycle).makeRandomPhotoDrawable(name)).error(MakeRandomPhoto.getInstance().setWidth(DensityUtil.dip2px(context, 46)).setHeight(DensityUtil.dip2px(context, 46)).setTxtSize(DensityUtil.dip2px(context, 16)).setTxtColor(Color.WHITE).setShowNum(2).setFront(isCycle).makeRandomPhotoDrawable(name)).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
				}
			}
	}
	
	
	/**
	 * 获取网络图片
	 *
	 * @param url
	 * @param context
	 * @param imageView
	 */
	public static void getNetImage(String url, Context context, ImageView imageView, int errorId) {
		Glide.with(context)
			.load(url)
			.placeholder(R.mipmap.landevio_imageselector_bg_white)
			.error(errorId)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(imageView);
	}
	
	/**
	 * 获取圆角图片，5像素
	 *
	 * @param url
	 * @param context
	 * @param imageView
	 * @param errorId   加载失败时的图标
	 */
	public static void getRoundCorner5Image(String url, Context context, ImageView imageView,
											int errorId) {
		// CenterCrop runs before GlideRoundImage, so the 5 px corners are applied to the cropped
		// image.
		Glide.with(context)
			.load(url)
			.placeholder(R.mipmap.landevio_imageselector_img_error)
			.error(errorId).transform(new CenterCrop(context), new GlideRoundImage(context, 5))
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(imageView);
	}
	
	/**
	 * 获取圆角图片，大圆
	 *
	 * @param resID
	 * @param context
	 * @param imageView
	 * @param errorId
	 */
	public static void getCircleImage(int resID, Context context, ImageView imageView,
									  int errorId) {
		// Loads a drawable resource id rather than a URL. CenterCrop runs first, then
		// GlideRoundImage is given a radius of 5000000.
		Glide.with(context)
			.load(resID)
			.placeholder(R.mipmap.landevio_imageselector_img_error)
			.error(errorId)
			.transform(new CenterCrop(context), new GlideRoundImage(context, 5000000))
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(imageView);
	}
	
	/**
	 * 获取图片，带进度条
	 * imageView:展示图片的
	 * loadingCircleView:进度条
	 * errorId:加载失败显示的图片
	 * placeResId:占位图
	 */
	public static void getImage(final String url, String thumUrl, final Context context, final ImageView imageView, final LoadingCircleView loadingCircleView, int errorId, int placeResId) {
		// Either outcome hides the progress view and unregisters the URL's progress listener.
		// Returning false leaves the result for the target below to display.
		RequestListener<String, GlideDrawable> listener = new RequestListener<String, GlideDrawable>() {
			@Override
			public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
				if (loadingCircleView != null) {
					loadingCircleView.setVisibility(View.GONE);
				}
				ProgressInterceptor.removeListener(url);
				return false;
			}
			
			@Override
			public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				if (loadingCircleView != null) {
					loadingCircleView.setVisibility(View.GONE);
				}
				ProgressInterceptor.removeListener(url);
				return false;
			}
		};
		
		ProgressInterceptor.addListener(url, new ProgressListener() {
			@Override
			public void onProgress(final int progress) {
				if (loadingCircleView != null) {
					// post queues the progress update onto the view's UI thread, so onProgress
					// itself may run on any thread.
					loadingCircleView.post(new Runnable() {
						@Override
						public void run() {
							if (loadingCircleView != null) {
								loadingCircleView.setProgerss(progress, true);
							}
						}
					});
				}
			}
		});
		
		// Without a thumbnail URL, only url is loaded. The target handling is the same in both
		// branches.
		if (TextUtils.isEmpty(thumUrl)) {
			Glide.with(context).load(url).listener(listener).placeholder(placeResId).error(errorId).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(imageView) {
				@Override
				public void onLoadStarted(Drawable placeholder) {
					super.onLoadStarted(placeholder);
					if (loadingCircleView != null) {
						loadingCircleView.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
					//等比例显示缩略图和原图
					if (resource == null) {
						return;
					}
					// Only GIFs go through super.onResourceReady, which lets the Glide target
					// start the animation. Other drawables are set directly after a scale type is
					// chosen.
					if (resource instanceof GifDrawable) {
						if (imageView != null) {
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
							super.onResourceReady(resource, animation);
						}
					} else {
						// A drawable no taller than the screen is centred. A taller one is pinned
						// to the top (FIT_START) if it stays taller than the screen after being
						// fitted to the screen width. For example, on a 1080 x 1920 screen, a 1200
						// x 4000 image gives 4000/1200*1080 = 3600 > 1920, so FIT_START. A 2000 x
						// 2500 image gives 1350, so FIT_CENTER. An 800 x 3000 image is not wider
						// than the screen, so FIT_START.
						if (resource.getIntrinsicHeight() > DensityUtil.getScreenHeight(context)) {
							if (resource.getIntrinsicWidth() > DensityUtil.getScreenWidth(context)) {
								if (((float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth()) * DensityUtil.getScreenWidth(context) > DensityUtil.getScreenHeight(context)) {
									imageView.setScaleType(ImageView.ScaleType.FIT_START);
								} else {
									imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
								}
							} else {
								imageView.setScaleType(ImageView.ScaleType.FIT_START);
							}
						} else {
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						}
						imageView.setImageDrawable(resource);
					}
				}
			});
		} else {
			// The thumbnail runs at HIGH priority without the memory cache. Each drawable
			// delivered, the thumbnail first and then the full image, passes through the same
			// scale-type choice below.
			DrawableRequestBuilder<String> thumbnailRequest = Glide.with(context).load(thumUrl).skipMemoryCache(true).
																   diskCacheStrategy(DiskCacheStrategy.SOURCE).
																   priority(Priority.HIGH);
			Glide.with(context).load(url).listener(listener).priority(Priority.LOW).thumbnail(thumbnailRequest).placeholder(placeResId).error(errorId).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(imageView) {
				@Override
				public void onLoadStarted(Drawable placeholder) {
					super.onLoadStarted(placeholder);
					if (loadingCircleView != null) {
						loadingCircleView.setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
					//等比例显示缩略图和原图
					if (resource == null) {
						return;
					}
					if (resource instanceof GifDrawable) {
						if (imageView != null) {
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
							super.onResourceReady(resource, animation);
						}
					} else {
						if (resource.getIntrinsicHeight() > DensityUtil.getScreenHeight(context)) {
							if (resource.getIntrinsicWidth() > DensityUtil.getScreenWidth(context)) {
								if (((float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth()) * DensityUtil.getScreenWidth(context) > DensityUtil.getScreenHeight(context)) {
									imageView.setScaleType(ImageView.ScaleType.FIT_START);
								} else {
									imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
								}
							} else {
								imageView.setScaleType(ImageView.ScaleType.FIT_START);
							}
						} else {
							imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
						}
						imageView.setImageDrawable(resource);
					}
				}
			});
		}
	}
	
	/**
	 * 获取加载过的图片，glide会直接返回缓存里的图片
	 *
	 * @param context
	 * @param url
	 * @param imageView
	 */
	public static void loadGif(final Context context, final String url, final ImageView imageView) {
		// Decodes url as a still bitmap only as a first step. Its success or failure decides
		// whether the view gets the full drawable load or the error image.
		Glide.with(context).load(url)
			 .asBitmap()//强制指定加载静态图片
			 .centerCrop()
			 .error(R.mipmap.landevio_imageselector_img_error)
			 .skipMemoryCache(false)
			 .diskCacheStrategy(DiskCacheStrategy.ALL)
			 .into(new SimpleTarget<Bitmap>() {
				 @Override
				 public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					 // Success starts a second, drawable load of the same URL into the view. That
					 // load can show an animated image, and the bitmap received here is not used.
					 loadImage(context, url, imageView);
				 }
				 
				 @Override
				 public void onLoadFailed(Exception e, Drawable errorDrawable) {
					 // Sets the error image explicitly because the SimpleTarget does not display
					 // anything itself.
					 imageView.setImageResource(R.mipmap.landevio_imageselector_img_error);
					 super.onLoadFailed(e, errorDrawable);
				 }
			 });
	}
	
	/**
	 * 获取加载过的图片，glide会直接返回缓存里的图片
	 *
	 * @param context
	 * @param url
	 * @param imageView
	 */
	public static void loadImage(final Context context, final String url, final ImageView imageView) {
		// Reuses any source data already in the disk cache for url, and shows the error resource
		// if loading fails.
		Glide.with(context)
			.load(url)
			.centerCrop()
			.dontAnimate()
			.error(R.mipmap.landevio_imageselector_img_error)
			.skipMemoryCache(false)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.into(imageView);
	}
	
	/**
	 * 获取加载过的图片，glide会直接返回缓存里的图片
	 *
	 * @param context
	 * @param resId
	 * @param imageView
	 */
	public static void loadGif(final Context context, final int resId, final ImageView imageView) {
		// Same two-step load as the URL version, for a drawable resource id. On success it
		// delegates to the private resource-id loadImage.
		Glide.with(context).load(resId)
			 .asBitmap()//强制指定加载静态图片
			 .centerCrop()
			 .error(R.mipmap.landevio_imageselector_img_error)
			 .skipMemoryCache(false)
			 .diskCacheStrategy(DiskCacheStrategy.ALL)
			 .into(new SimpleTarget<Bitmap>() {
				 @Override
				 public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					 loadImage(context, resId, imageView);
				 }
				 
				 @Override
				 public void onLoadFailed(Exception e, Drawable errorDrawable) {
					 imageView.setImageResource(R.mipmap.landevio_imageselector_img_error);
					 super.onLoadFailed(e, errorDrawable);
				 }
			 });
	}
	
	/**
	 * 获取加载过的图片，glide会直接返回缓存里的图片
	 *
	 * @param context
	 * @param resId
	 * @param imageView
	 */
	private static void loadImage(final Context context, final int resId, final ImageView imageView) {
		Glide.with(context)
			.load(resId)
			.centerCrop()
			.error(R.mipmap.landevio_imageselector_img_error)
			.skipMemoryCache(false)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.into(imageView);
	}
	
	/**
	 * 获取网络图片
	 *
	 * @param url
	 * @param context
	 * @param imageView
	 */
	public static void netImage(String url, Context context, ImageView imageView, int errorId) {
		// Like getNetImage, but with no placeholder, no crossfade, and only the source data kept
		// on disk.
		Glide.with(context)
			.load(url)
			.error(errorId)
			.dontAnimate()
			.skipMemoryCache(false)
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.into(imageView);
	}
	
	/**
	 * 下载广告
	 *
	 * @param url
	 * @param context
	 * @param fileId
	 * @param updateTime
	 */
	public static void downloadAdvertisement(final String url, final Context context, final String fileId, final String updateTime) {
		// Downloads url at original size and copies it into the cache directory. Results are not
		// returned, and the error consumer does nothing with a failure.
		Observable.create(new ObservableOnSubscribe<File>() {
			@Override
			public void subscribe(ObservableEmitter<File> emitter) {
				try {
					// downloadOnly gives a FutureTarget whose get() blocks until the file is on
					// disk. This is why the work is subscribed on Schedulers.io().
					FutureTarget<File> target = Glide.with(context)
													 .load(url)
													 .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
					emitter.onNext(target.get());
				} catch (Exception e) {
					e.printStackTrace();
					emitter.onError(e);
				}
				emitter.onComplete();
			}
		}).subscribeOn(Schedulers.io())
		  .observeOn(Schedulers.newThread())
		  .subscribe(new Consumer<File>() {
			  @Override
			  public void accept(File file) throws Exception {
				  // Runs on a new thread, and creates the cache directory if it is missing before
				  // copying.
				  File cacheDir = context.getCacheDir();
				  if (!cacheDir.exists()) {
					  cacheDir.mkdirs(); //如果Cache文件夹不存在，那么生成一个新的Cache文件夹
				  }
				  // Must match getAscertisementUrl. For example, fileId "a1" and updateTime "20"
				  // give "a120.jpg" in the cache directory.
				  String newName = fileId + updateTime + ".jpg";
				  File cachedFile = new File(cacheDir, newName);
				  copy(file, cachedFile);
			  }
		  }, new Consumer<Throwable>() {
			  @Override
			  public void accept(Throwable throwable) throws Exception {
				  
			  }
		  });
		
	}
	
	/**
	 * Copies in 1 KB chunks until read returns -1. Errors are printed, not rethrown, and a copy
	 * that fails partway is deleted.
	 */
	public static void copy(File source, File target) {
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			inputStream = new FileInputStream(source);
			outputStream = new FileOutputStream(target);
			
			// Each read fills at most 1024 bytes, and only the bytes actually read are written.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A broken copy is removed, so isExist does not take it for the advertisement.
			if (outputStream != null) {
				// Only runs once the output stream exists. If the source could not be opened,
				// target is never touched.
				target.delete();
			}
		} finally {
			// Both streams are closed whichever way the copy ended. A failure while closing is
			// printed and not rethrown.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	//判断广告文件是否存在
	public static boolean isExist(String filePath) {
		try {
			// Any exception, such as the NullPointerException new File throws for a null path, is
			// printed and the method returns false.
			boolean exists = new File(filePath).exists();
			if (!exists) {//判断文件
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Builds the same cache-directory path that downloadAdvertisement writes to, so passing it to
	 * isExist tells whether that download was copied.
	 */
	public static String getAscertisementUrl(Context context, String fileId, String updateTime) {
		File cacheDir = context.getCacheDir();
		return cacheDir.toString() + "/" + fileId + updateTime + ".jpg";
	}
	
	public static int mathRandom(int origin, int bound) {
		// A new Random is created on each call. nextInt returns a value from 0 up to but not
		// including bound, and throws IllegalArgumentException if bound is not positive.
		Random random = new Random();
		return random.nextInt(bound);
	}
}
