/*
 * Lays out a list of FileBean images either as one sized picture or as a grid, loading each image
 * with Glide. Layout waits for a width: until onMeasure records MAX_WIDTH from an EXACTLY spec,
 * setList only adds an empty placeholder view. Once the width is known, onMeasure replays setList
 * to compute cell sizes and LayoutParams and to rebuild the rows. Grid cells use fixed square
 * params, while a lone image is resized from its known or loaded dimensions. Clicks report the
 * image's list index through OnItemClickListener.
 */
package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garnedor.mp.sdk.core.bean.FileBean;
import com.garnedor.mp.sdk.core.net.MPImageLoader;
import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.mp.uicore.util.Glide.GlideRoundImage;
import com.garnedor.plugin_core.R;

import java.util.List;

/**
 * desc:显示动态九宫格组件
 */

public class MultiImageView extends LinearLayout {
    /**
     * Zero means no width has been measured yet; initView and onMeasure both treat it as the
     * signal to wait for a measurement and then record it.
     */
    public int MAX_WIDTH = 0;
    /**
     * Set in setList to a third of MAX_WIDTH minus two gaps, so three cells and two gaps fill a
     * row; with width 1080 and padding 9 it is (1080-18)/3 = 354.
     */
    private int pxMoreWandH = 0;//多张图片的宽高
    /**
     * Two thirds of MAX_WIDTH, e.g. 720 for 1080; the longer side of a single image is scaled to
     * this.
     */
    private int pxOneMaxWandH;    // 一张图时的最大宽高
    private int pxImagePadding = DensityUtil.dip2px(getContext(), 3.0f);//图片间的间距
    /**
     * Overwritten by initCountView on each grid build, to 2 for exactly four images and to 3
     * otherwise; createImageView uses it to find the first column.
     */
    private int MAX_PER_ROW_COUNT = 3;//每行显示最大数
    /**
     * These are built by initImageLayoutParams only once MAX_WIDTH is known, and initView returns
     * before using them while the width is zero.
     */
    private LayoutParams onePicPara;
    private LayoutParams moreParaColumnFirst;
    private LayoutParams morePara, rowPara;
    private OnItemClickListener mOnItemClickListener;
    private List<FileBean> imagesList;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    //---------public start----------

    //设置点击回调
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //设置图片数据
    public void setList(List<FileBean> lists) throws IllegalArgumentException {
        // A null list is ignored and leaves the previous images and views in place.
        if (lists == null) return;
        imagesList = lists;
        // Without a width the sizes can't be computed, so initView only adds a placeholder and
        // onMeasure calls back here later.
        if (MAX_WIDTH > 0) {
            pxMoreWandH = (MAX_WIDTH - pxImagePadding * 2) / 3;
            pxOneMaxWandH = MAX_WIDTH * 2 / 3;
            initImageLayoutParams();
        }
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //首次测量到宽度时记录最大宽度，并用已有数据重新布局
        if (MAX_WIDTH == 0) {
            // Runs only until a positive width is found; after that MAX_WIDTH stays fixed and
            // later measures skip this block.
            int width = measureWidth(widthMeasureSpec);
            if (width > 0) {
                MAX_WIDTH = width;
                // Rebuilds with the stored list now that sizes can be derived; an empty list is
                // left alone.
                if (imagesList != null && imagesList.size() > 0) {
                    setList(imagesList);
                }
            }
        }
        // The superclass still measures the freshly added children in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    //---------public end----------

    //---------private start----------

    //计算本身需要多宽
    private int measureWidth(int widthMeasureSpec) {
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        //AT_MOST（至多）EXACTLY(正好) UNSPECIFIED(未指定,父元素不对子元素加以限制)
        switch (specModel) {
            case MeasureSpec.UNSPECIFIED:
                realWidth = 0;
                break;
            case MeasureSpec.AT_MOST:
                realWidth = Math.min(realWidth, 0);
                break;
            case MeasureSpec.EXACTLY:
                break;
        }
        //返回实际需要的宽度
        return realWidth;
    }

    //初始化图片LayoutParams
    private void initImageLayoutParams() {


        // The lone image starts at wrap_content; initCreateImg replaces this with a computed size
        // when the dimensions are known or loaded.
        onePicPara = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        int wh = pxMoreWandH;

        // The first cell of a row has no left margin and the others get pxImagePadding on the
        // left, so a full row is three cells plus two gaps.
        moreParaColumnFirst = new LayoutParams(wh, wh);
        morePara = new LayoutParams(wh, wh);

        morePara.setMargins(pxImagePadding, 0, 0, 0);

        rowPara = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

    }

    //初始化视图
    private void initView() {
        setOrientation(VERTICAL);
        // Clears the old rows so repeated setList calls don't stack views.
        removeAllViews();
        if (MAX_WIDTH == 0) {    //为了触发onMeasure()来测量MultiImageView的最大宽度，MultiImageView的宽设置为match_parent
            View view = new View(getContext());
            addView(view);
            return;
        }
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }

        // One image gets its own sized view; two or more go into rows.
        if (imagesList.size() == 1) {
            //只有一个文件时只显示一个控件
            addView(createImageView(0, false));
        } else {
            initCountView(imagesList.size());
        }
    }

    private void initCountView(int imageCount) {
        if (imageCount == 4) { // 四张图的时候需要特殊处理
            MAX_PER_ROW_COUNT = 2;
        } else {
            MAX_PER_ROW_COUNT = 3;
        }

        int allCount = imageCount;
        // Ceiling division: 7 images at 3 per row give 7/3 + 1 = 3 rows, and 4 images at 2 per row
        // give 2 rows.
        int imageLineCount = allCount / MAX_PER_ROW_COUNT
                + (allCount % MAX_PER_ROW_COUNT > 0 ? 1 : 0);// 行数

        for (int line = 0; line < imageLineCount; line++) {
            LinearLayout lineLayout = new LinearLayout(getContext());
            lineLayout.setOrientation(HORIZONTAL);
            lineLayout.setLayoutParams(rowPara);
            // Rows after the first get a top gap equal to the horizontal gap.
            if (line != 0) {
                lineLayout.setPadding(0, pxImagePadding, 0, 0);
            }
            int columnCount = MAX_PER_ROW_COUNT;
            // Only the last row can be short; for 7 images it holds 7 % 3 = 1 cell and the others
            // hold 3.
            if (allCount % MAX_PER_ROW_COUNT != 0 && line == imageLineCount - 1) {//如果不能整除，且为最后一行时
                columnCount = allCount % MAX_PER_ROW_COUNT;
            } else if (allCount % MAX_PER_ROW_COUNT == 0) {
                columnCount = MAX_PER_ROW_COUNT;
            }

            addView(lineLayout);
            for (int column = 0; column < columnCount; column++) {
                // Row-major index: row 2, column 0 with 3 per row is position 6.
                int position = column + line * MAX_PER_ROW_COUNT;// 图片在列表中的位置
                lineLayout.addView(createImageView(position, true));
            }
        }
    }

    private View createImageView(int pos, boolean isMultiImage) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mp_uicore_zone_img, null, false);
        ImageView imageView = view.findViewById(R.id.item_grida_image);
        ImageView ima_video = view.findViewById(R.id.ima_video);
        ImageView ima_gif = view.findViewById(R.id.ima_gif);
        FileBean fileBean = imagesList.get(pos);
        // A null entry still takes a grid slot so later positions line up, but it gets no image
        // and no click listener.
        if (fileBean == null) {
            if (isMultiImage) {
                view.setLayoutParams(pos % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);
            }
            return view;
        }
        String url;
        boolean isHorizontalImg;

        // Square images count as not horizontal.
        isHorizontalImg = fileBean.getWidth() > fileBean.getHeight();

        // Picks one of two size arguments for MPImageLoader.imgUrl depending on orientation.
        url = isHorizontalImg ? MPImageLoader.imgUrl(fileBean.getFileID(), "1", "350-") : MPImageLoader.imgUrl(fileBean.getFileID(), "1", "-350");
        initCreateImg(url, fileBean.getFileType(), imageView, view, pos, isMultiImage, ima_video, fileBean.getWidth(), fileBean.getHeight(), ima_gif);
        return view;
    }

    private void initCreateImg(final String url, FileBean.FileType fileType, final ImageView imageView, final View view, int pos, boolean isMultiImage, ImageView ima_video, int width, int height, ImageView ima_gif) {

        // Shows the video or GIF overlay icon that matches the file type; a null type hides both.
        if (fileType != null) {
            if (FileBean.FileType.VIDEOFILE == fileType) {
                ima_video.setVisibility(VISIBLE);
            } else {
                ima_video.setVisibility(GONE);
            }
            if (FileBean.FileType.GIF == fileType) {
                ima_gif.setVisibility(VISIBLE);
            } else {
                ima_gif.setVisibility(GONE);
            }
        } else {
            ima_video.setVisibility(GONE);
            ima_gif.setVisibility(GONE);
        }

        if (isMultiImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Column 0 of each row uses the params without the left margin.
            view.setLayoutParams(pos % MAX_PER_ROW_COUNT == 0 ? moreParaColumnFirst : morePara);
        } else {
            //单张图片
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(onePicPara);
        }

        // The view id comes from the URL hash, so two cells with the same URL share an id.
        imageView.setId(url.hashCode());
        imageView.setOnClickListener(new ImageOnClickListener(pos));
        if (isMultiImage) {
            loadImage(url, imageView);
        } else {
            // Known dimensions let the single view be sized before loading; with a 720 max, a
            // 1600x900 image becomes 720x405 and a 600x1200 one becomes 360x720.
            if (width > 0 && height > 0) {
                if (height < width) {//宽图
                    int newW = pxOneMaxWandH;
                    int newH = height * newW / width;
                    view.setLayoutParams(new LayoutParams(newW, newH));
                } else {
                    //高图以最大高度显示
                    int newH = pxOneMaxWandH;
                    int newW = width * newH / height;
                    view.setLayoutParams(new LayoutParams(newW, newH));
                }
                loadImage(url, imageView);
            } else {
                // Without dimensions, a GIF is first decoded as a bitmap so it can be measured.
                if (FileBean.FileType.GIF == fileType) {
                    loadImageBitmap(url, imageView, view);
                } else {
                    Glide.with(getContext()).load(url).error(R.mipmap.mp_uicore_img_error).transform(new GlideRoundImage(getContext(), 5))
                            .dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    if (resource == null) {
                                        return;
                                    }

                                    // A GIF whose type was not set comes back as a GifDrawable and
                                    // is rerouted to the bitmap path for sizing.
                                    if (resource instanceof GifDrawable) {
                                        loadImageBitmap(url, imageView, view);
                                    } else {
                                        int newW;
                                        int newH;
                                        // Same scaling as the known-size branch, using the
                                        // drawable's intrinsic size instead.
                                        if (resource.getIntrinsicHeight() < resource.getIntrinsicWidth()) {//宽图
                                            newW = pxOneMaxWandH;
                                            newH = resource.getIntrinsicHeight() * newW / resource.getIntrinsicWidth();
                                            view.setLayoutParams(new LayoutParams(newW, newH));
                                        } else {
                                            //高图以最大高度显示
                                            newH = pxOneMaxWandH;
                                            newW = resource.getIntrinsicWidth() * newH / resource.getIntrinsicHeight();
                                            view.setLayoutParams(new LayoutParams(newW, newH));
                                        }
                                        imageView.setImageDrawable(resource);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // On failure the cell becomes a max-size square showing the
                                    // error image.
                                    view.setLayoutParams(new LayoutParams(pxOneMaxWandH, pxOneMaxWandH));
                                    imageView.setImageResource(R.mipmap.mp_uicore_img_error);
                                    super.onLoadFailed(e, errorDrawable);
                                }
                            });
                }

            }
        }
    }

    /**
     * The first load is decoded as a bitmap only to read its size and size the cell as in the
     * single-image branch; it then starts a second load through loadImage into the ImageView.
     */
    private void loadImageBitmap(final String url, final ImageView imageView, final View view) {

        Glide.with(getContext())
                .load(url).asBitmap().centerCrop()
                .error(R.mipmap.mp_uicore_img_error)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int newW;
                        int newH;
                        if (bitmap.getHeight() < bitmap.getWidth()) {//宽图
                            newW = pxOneMaxWandH;
                            newH = bitmap.getHeight() * newW / bitmap.getWidth();
                            view.setLayoutParams(new LayoutParams(newW, newH));
                        } else {
                            //高图以最大高度显示
                            newH = pxOneMaxWandH;
                            newW = bitmap.getWidth() * newH / bitmap.getHeight();
                            view.setLayoutParams(new LayoutParams(newW, newH));
                        }
                        loadImage(url, imageView);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Here the cell keeps its current params; only the error image is set.
                        imageView.setImageResource(R.mipmap.mp_uicore_img_error);
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
    }

    private void loadImage(String url, ImageView imageView) {
        // Grid cells and pre-sized single images load straight into the ImageView with the
        // GlideRoundImage transform; SOURCE keeps the original downloaded data in the disk cache.
        Glide.with(getContext())
                .load(url)
                .transform(new GlideRoundImage(getContext(), 5))
                .error(R.mipmap.mp_uicore_img_error)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
    //---------private end----------

    //---------inner class start----------

    private class ImageOnClickListener implements OnClickListener {
        /**
         * Fixed when the cell is built, so it is the index in imagesList at that time.
         */
        private int position;

        public ImageOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is looked up on each click, so it can be set before or after setList.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    }

    /**
     * Receives the tapped ImageView and its index in the list passed to setList.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
