/*
 * Draws a circular progress indicator: a gray full ring, a white arc clockwise from the top whose
 * sweep matches the progress, and the percentage in white text at the centre. setProgerss clamps
 * and stores the value. onDraw works out every size again from the current view size on each pass.
 */
package com.garnedor.mp.uicore.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形加载进度：灰色底环上画出 0-100 的进度弧和百分比
 */
public class LoadingCircleView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public LoadingCircleView(Context context) {
        this(context, null);
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress 0-100
     * @param refresh  是否立即重画
     */
    public void setProgerss(int progress, boolean refresh) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0. When refresh is false, the new
        // value only shows on the next redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        if (refresh) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, and the oval is inset by a full stroke so the
        // ring stays inside the view; for example, a 200x200 view gives stroke 20 and an oval from
        // 20 to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(Color.GRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps 3.6 degrees per percent,
        // so 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);
        textPaint.setTextSize(getHeight() / 4f);
        // Subtracting ascent plus descent and halving puts the baseline where the text sits
        // vertically centred.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
    }
}
