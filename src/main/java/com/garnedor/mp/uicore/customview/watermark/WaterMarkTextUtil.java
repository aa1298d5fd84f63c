/*
 * Builds a tiled, diagonal text watermark and sets it as a view background. drawTextToBitmap
 * renders the text once into a tile bitmap, caches it by text in static storage shared by all
 * instances, and wraps it in a repeating BitmapDrawable. clearWaterMarkCache recycles and empties
 * that cache.
 */
package com.garnedor.mp.uicore.customview.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.plugin_core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 水印文字工具类，用于生成文字水印
 */
public class WaterMarkTextUtil {
    /**
     * Holds the cached texts in insertion order. clearWaterMarkCache walks this list to reach each
     * map entry, so the list and the map must be updated together.
     */
    private static List<String> bitmapKey = new ArrayList<String>();
    /**
     * Static, so the cache is shared by every instance and lives until it is cleared; the key is
     * the watermark text.
     */
    private static Map<String, Bitmap> bitmapMap = new HashMap<>();

    /**
     * 释放缓存的水印Bitmap图片
     */
    public static void clearWaterMarkCache() {
        // Each bitmap is recycled before its entry is removed, so drawables returned earlier must
        // no longer be drawn.
        for (int i = 0; i < bitmapKey.size(); i++) {
            Bitmap bitmap = bitmapMap.get(bitmapKey.get(i));
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmapMap.remove(bitmapKey.get(i));
        }
        bitmapKey.clear();
    }

    /**
     * 初始化水印
     *
     * @param gView   需要设置水印背景的View
     * @param gText   水印文字
     * @param gContext 上下文
     */
    public void setWaterMarkTextBg(View gView, Context gContext, String gText) {
        // If drawing fails, drawTextToBitmap returns null and the view's background is cleared.
        gView.setBackground(drawTextToBitmap(gContext, gText));
    }

    /**
     * 生成平铺的文字水印背景，同一文字的Bitmap会被缓存
     */
    public BitmapDrawable drawTextToBitmap(Context gContext, String gText) {
        // On a hit, a new BitmapDrawable wraps the shared cached bitmap; only the bitmap is
        // cached, not the drawable.
        if (bitmapMap.get(gText) != null) {
            BitmapDrawable drawable = new BitmapDrawable(bitmapMap.get(gText));
            // 设置TileMode
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // 设置抖动
            drawable.setDither(true);
            return drawable;
        } else {
            try {
                // The tile is half the screen wide and 200 dp tall, e.g. 540 px wide on a 1080 px
                // screen; REPEAT tiling fills larger views.
                Bitmap bitmap = Bitmap.createBitmap(gContext.getResources().getDisplayMetrics().widthPixels / 2,
                        DensityUtil.dip2px(gContext, 200),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT);
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#666666"));
                // Alpha 25 out of 255 keeps the text faint; calling it after setColor replaces
                // that color's full alpha.
                paint.setAlpha(25);
                paint.setAntiAlias(true);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(DensityUtil.dip2px(gContext, 30));
                // The text follows a rising diagonal from the left edge at height dimen_50 up to
                // the tile's top-right corner, and CENTER alignment places it at the middle of
                // that path.
                Path p = new Path();
                // 基点为左下方
                p.moveTo(0, gContext.getResources().getDimension(R.dimen.dimen_50));
                // 制定线的终点坐标
                p.lineTo(gContext.getResources().getDisplayMetrics().widthPixels / 2, 0);
                canvas.drawTextOnPath(gText, p, 0, 0, paint);
                canvas.save();
                canvas.restore();
                // The text is cached only after drawing succeeds, so a failed text is tried again
                // on the next call.
                bitmapKey.add(gText);
                bitmapMap.put(gText, bitmap);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // 设置TileMode
                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // 设置抖动
                drawable.setDither(true);
                return drawable;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
