/*
 * Draws a faint gray text watermark, tiled in staggered rows on a canvas rotated by -30 degrees.
 * The pattern is sized from the screen of SDKInit's context, not from the drawable's bounds.
 */
package com.garnedor.mp.uicore.customview.watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.garnedor.mp.sdk.core.client.SDKInit;

/**
 * 水印背景的实现，继承于 Drawable 后加到 view 中即可
 */
public class WaterMarkBg extends Drawable {

    /**
     * Reused across draws; draw sets its color, anti-aliasing and text size again on each call.
     */
    private Paint paint = new Paint();
    private String logo = "SoYoung";

    public WaterMarkBg(String logo) {
        this.logo = logo;
    }

    @Override
    public void draw(Canvas gCanvas) {
        int width = SDKInit.getContext().getResources().getDisplayMetrics().widthPixels;
        int height = SDKInit.getContext().getResources().getDisplayMetrics().heightPixels;
        gCanvas.drawColor(Color.TRANSPARENT);
        paint.setColor(Color.parseColor("#22666666"));
        paint.setAntiAlias(true);

        // 画笔字体大小
        paint.setTextSize(65);
        // 保存之前的画布状态
        gCanvas.save();
        // 画布倾斜度
        gCanvas.rotate(-30);
        // 计算内容的宽度
        float textW = paint.measureText(logo);
        // 逐行绘制，奇数行错开一个文字宽度
        int row = 0;
        // Baselines sit one fifth of the screen height apart. For example, height 2000 gives rows
        // 0 to 4 at y = 400, 800, 1200, 1600 and 2000.
        for (int y = height / 5; y <= height; y += height / 5, row++) {
            // Each row starts one screen width left of the origin, so text still covers the view
            // after the rotation about the origin. Odd rows shift right by one text width, and the
            // step of two text widths leaves one word-sized gap between copies.
            float x = -width + row % 2 * textW;
            while (x < width) {
                // 画文字
                gCanvas.drawText(logo, x, y, paint);
                x += 2 * textW;
            }
        }

        // 恢复画布状态
        gCanvas.restore();

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

}
