/*
 * A ProgressBar that skips the superclass drawing and draws its own ring: a light gray track, an
 * arc clockwise from the top in proportion to progress over max, and the value as a percentage
 * centred in dark text.
 */
package com.garnedor.mpenvproject.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆环进度条，中间显示百分比
 */
public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // A 4dp ring width and 14sp text size, converted to pixels with the display density and
        // the scaled density.
        ringWidth = 4 * getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Fixes max at 100 so the raw progress value reads directly as a percentage.
        setMax(100);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The diameter is the shorter side minus one stroke width, so half a stroke fits on each
        // side; a 100x120 view at density 2 gives ringWidth 8, size 92, left 4 and top 14.
        float size = Math.min(getWidth(), getHeight()) - ringWidth;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#1E88E5"));
        // The float literal avoids integer division; 37 of 100 sweeps 133.2 degrees from 12
        // o'clock.
        canvas.drawArc(oval, -90, 360f * getProgress() / getMax(), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        // Offsetting the baseline by half of descent plus ascent centres the text vertically.
        canvas.drawText(getProgress() + "%", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
