/*
 * Supplies ViewPager pages for a list of Image items, building either a video page backed by a
 * ViewPagerSurfaceVideoViewCreator or a zoomable PhotoView page, chosen by each item's media type.
 * instantiateItem inflates the page, adds it to the container and returns the page view itself as
 * the page key, which isViewFromObject compares by identity. Video creators are kept in a map
 * keyed by the position as a string, so destroyItem can call onDestroy on the matching creator
 * before removing the page. getMap exposes that same map to callers. Both page kinds report taps
 * to the one listener set through setOnItemClickListener, passing the position and the Image.
 */
package org.calbetor.imageselector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.mp.sdk.core.utils.imageselector.Image;
import com.garnedor.mp.uicore.customview.LoadingCircleView;
import com.garnedor.mp.uicore.customview.photoview.PhotoView;
import com.garnedor.plugin_imageselector.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calbetor.imageselector.glide.GlideUtil;
import org.calbetor.imageselector.videoview.ViewPagerSurfaceVideoViewCreator;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Holds one creator per live video page, keyed by the decimal position string such as "3".
     * Entries are added in instantiateItem and removed in destroyItem, and photo pages never get
     * an entry.
     */
    private Map<String, ViewPagerSurfaceVideoViewCreator> map = new HashMap<>();

    public interface OnItemClickListener {
        void onItemClick(int pos, Image image);
    }

    /**
     * Used directly as passed in: a null list gives getCount zero pages, while instantiateItem
     * indexes it by position.
     */
    List<Image> mImgList;

    /**
     * The context must be an AppCompatActivity whenever the list holds a video, since the video
     * branch casts it to one.
     */
    public ImagePagerAdapter(Context mContext, List<Image> mImgList) {
        this.mContext = mContext;
        this.mImgList = mImgList;
    }

    private OnItemClickListener mListener;

    private Context mContext;

    @Override
    public int getCount() {
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view as its key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Photo pages have no map entry, so the lookup yields null and only the removal runs.
        ViewPagerSurfaceVideoViewCreator creator = map.get("" + position);
        if (creator != null) {
            creator.onDestroy();
        }
        map.remove("" + position);
        // The object is the view that instantiateItem added, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Image image = mImgList.get(position);
        View v = null;
        // Video media gets the video layout. Every other value falls through to the zoomable
        // photo page.
        if (image.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            v = LayoutInflater.from(mContext).inflate(R.layout.landevio_imageselector_item_zone_photo_video, null);
            ViewGroup parent = v.findViewById(R.id.activity_video);
            // The anonymous subclass feeds the creator its settings. The item's path serves as
            // both the video path and the second cache path, its name serves as the file name, and
            // autoplay is off.
            ViewPagerSurfaceVideoViewCreator creator = new ViewPagerSurfaceVideoViewCreator((AppCompatActivity) mContext, parent) {
                @Override
                public void onClick(View v) {

                }

                @Override
                protected int getSurfaceHeight() {
                    return 250;
                }

                @Override
                protected String getFileId() {
                    return " ";
                }

                @Override
                protected String getSecondVideoCachePath() {
                    return image.getPath();
                }

                @Override
                protected String getVideoPath() {
                    return image.getPath();
                }

                @Override
                protected Activity getActivity() {
                    // Returns null when the context is not an AppCompatActivity; the sizing code
                    // below passes this result to DensityUtil.
                    if (mContext instanceof AppCompatActivity) {
                        return (AppCompatActivity) mContext;
                    }
                    return null;
                }

                @Override
                protected String getFileName() {
                    return image.getName();
                }

                @Override
                protected int getSurfaceWidth() {
                    return 0;
                }

                @Override
                protected void setThumbImage(final ImageView thumbImageView) {
                    // An empty path is replaced by a space and then checked as a file. A path
                    // whose file is missing is cleared to empty, and an empty path returns before
                    // Glide is called, so only paths naming an existing file get a thumbnail.
                    String path = image.getPath();
                    if(TextUtils.isEmpty(path)){
                        path=" ";
                    }
                    File file=new File(path);
                    if(!file.exists()){
                        path="";
                    }
                    if(TextUtils.isEmpty(path)){
                         return ;
                    }
                    // Loads the file as a Bitmap, bypassing the memory cache and keeping only the
                    // decoded result on disk. The dark drawable shows until the bitmap arrives,
                    // and no fade is applied.
                    Glide.with(mContext)
                            .load(path)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.landevio_imageselector_all_darkbackground)
                            .dontAnimate()
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          int width = resource.getWidth();
                                          int height = resource.getHeight();
                                          // Fit the video container to the screen, keeping the thumbnail's aspect ratio
                                          if (width > height) {
                                              view.findViewById(R.id.surface_video_container).getLayoutParams().width = DensityUtil.getScreenWidth(getActivity());

                                              // Landscape example: a 1920x1080 frame on a
                                              // 1080x2340 screen gives 1080*1080/1920 = 607 after
                                              // integer division, so the container becomes 1080 by
                                              // 607. The height is capped at the screen height.
                                              int newHeight = height * DensityUtil.getScreenWidth(mContext) / width;
                                              if (newHeight > DensityUtil.getScreenHeight(getActivity())) {
                                                  newHeight = DensityUtil.getScreenHeight(getActivity());
                                              }
                                              view.findViewById(R.id.surface_video_container).getLayoutParams().height = newHeight;
                                          } else {
                                              // Portrait and square frames land here. For example,
                                              // a 1080x1920 frame on the same screen gives
                                              // 2340*1080/1920 = 1316, which exceeds 1080 and is
                                              // clamped, so the container becomes 1080 by 2340.
                                              int newWidth = DensityUtil.getScreenHeight(mContext) * width / height;
                                              if (newWidth > DensityUtil.getScreenWidth(getActivity())) {
                                                  newWidth = DensityUtil.getScreenWidth(getActivity());
                                              }
                                              view.findViewById(R.id.surface_video_container).getLayoutParams().width = newWidth;
                                              view.findViewById(R.id.surface_video_container).getLayoutParams().height = DensityUtil.getScreenHeight(getActivity());
                                          }
                                          // The layout params were changed in place, so a layout
                                          // request is needed for the new size to take effect.
                                          view.findViewById(R.id.surface_video_container).requestLayout();
                                          thumbImageView.setImageBitmap(resource);
                                      }

                                      @Override
                                      public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                          // On failure the error image replaces the placeholder
                                          // before the base class handling runs.
                                          thumbImageView.setImageResource(R.mipmap.landevio_imageselector_img_error);
                                          super.onLoadFailed(e, errorDrawable);
                                      }

                                  }
                            );
                }

                @Override protected boolean setAutoPlay() {
                    return false;
                }
            };
            container.addView(v);
            // Registering the creator under its position is what lets destroyItem release it when
            // the pager drops this page.
            map.put("" + position, creator);
            if (v != null) {
                // For video items the tap listener sits on the whole page root, not on an inner
                // view.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(position, image);
                        }
                    }
                });
            }
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.landevio_imageselector_item_zone_photo, null);
            PhotoView zoomableImageView = v.findViewById(R.id.ima_photoview);
            zoomableImageView.enable();
            container.addView(v);
            // 加载数据
            LoadingCircleView progressCircle = v.findViewById(R.id.progress_circle);
            // GlideUtil receives the path, the target PhotoView, the progress circle and two
            // mipmaps. An absent image falls back to an empty path.
            GlideUtil.getImage(image != null ? image.getPath() : "", null, mContext, zoomableImageView, progressCircle, R.mipmap.landevio_imageselector_img_error, R.mipmap.landevio_imageselector_bg_white);
            zoomableImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position, image);
                    }
                }
            });
        }
        // The same view is the key later handed to isViewFromObject and destroyItem.
        return v;
    }

    /**
     * Only one listener is kept, and a later call replaces it. Null turns off tap reporting, since
     * both page kinds check for it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Returns the live map rather than a copy, so outside changes affect which creators
     * destroyItem finds.
     */
    public Map<String, ViewPagerSurfaceVideoViewCreator> getMap() {
        return map;
    }
}
