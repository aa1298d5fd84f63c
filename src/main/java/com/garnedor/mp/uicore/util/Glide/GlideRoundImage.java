/*
 * A Glide bitmap transformation that redraws the source bitmap with equal rounded corners. The
 * radius is given in dp, converted to pixels once in the constructor, and included in the
 * transformation's cache id.
 */
package com.garnedor.mp.uicore.util.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garnedor.mp.sdk.core.utils.DensityUtil;

/**
 * 圆角图片：四个角同一圆角，单位 dp；圆角大于边长一半时成圆形
 */
public class GlideRoundImage extends BitmapTransformation {

    private float radius;

    public GlideRoundImage(Context context, int dp) {
        super(context);
        radius = DensityUtil.dip2px(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size and ignores outWidth and outHeight. A bitmap from
        // Glide's pool is reused when one of that size is available; otherwise a new one is
        // created.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // A clamped shader paints the source pixels into whatever shape is drawn, so only the area
        // inside the rounded rectangle receives them.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Different radii get different ids, so Glide caches their results separately; radii that
        // round to the same pixel count share an id.
        return getClass().getName() + Math.round(radius);
    }
}
