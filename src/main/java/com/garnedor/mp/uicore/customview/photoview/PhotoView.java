/*
 * An image view that, once enable() is called, switches to matrix scaling and handles pinch zoom,
 * double-tap zoom and dragging while zoomed; before that it behaves like a plain image view. The
 * drawn transform is baseMatrix, which fits the drawable into the view, followed by suppMatrix,
 * which holds the user's zoom and pan; applyMatrix combines the two. baseMatrix is rebuilt, and
 * the zoom reset, whenever the drawable, the view size or the fit type changes.
 */
package com.garnedor.mp.uicore.customview.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：enable() 之后双指缩放、双击放大还原、放大后拖动，单击仍是点击
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Upper limit of the zoom held in suppMatrix, measured relative to the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean zoomEnabled;
    private ScaleType fitType = ScaleType.FIT_CENTER;
    /**
     * Fits the drawable into the view; only updateBaseMatrix sets it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied on top of the fit; reset means zoom 1 with no offset.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array that getScale reuses to read matrix entries without allocating on every call.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The factor is clamped so the resulting zoom stays between 1 and MAX_SCALE; at
                // scale 2.5, a pinch factor of 1.5 is cut to 3 / 2.5 = 1.2, which ends at exactly
                // 3.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes, so a double tap does not also
                // count as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 snaps back to the fitted view; otherwise the image zooms to 2x
                // around the tap point.
                if (getScale() > 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // Scroll distances are the previous position minus the current one, so they
                    // are negated to move the image with the finger; at scale 1, drags are
                    // ignored.
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * 打开缩放
     */
    public void enable() {
        zoomEnabled = true;
        // Calls the superclass directly, because zoomEnabled is already true and the override
        // below would store MATRIX as the fit type.
        super.setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    /**
     * Returns only the X scale entry of suppMatrix; every change to it scales X and Y by the same
     * factor, and baseMatrix's fit scale is not included.
     */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 缩放打开后，FIT_START 和其余取值分别作为图片靠上或居中的初始位置
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // After enable, the requested type only chooses between fitting to the top and fitting to
        // the centre, while the view itself stays in MATRIX mode.
        if (zoomEnabled) {
            fitType = scaleType;
            updateBaseMatrix();
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits for the new drawable's size, which also drops any zoom.
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits for the new view size, which also drops any zoom.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event; the gesture detector is skipped during a pinch so
        // that finger movement is not also taken as a drag or a tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consumes every event while zoom is enabled, bypassing the superclass touch handling, so
        // clicks come only from onSingleTapConfirmed.
        return true;
    }

    private void updateBaseMatrix() {
        // Does nothing until zoom is enabled, a drawable with a positive intrinsic width is set
        // and the view has a width; a later drawable, size or fit change triggers it again.
        Drawable drawable = getDrawable();
        // 构造时父类先调 setImageDrawable，此时字段尚未初始化
        if (!zoomEnabled || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        // Keeps the aspect ratio: a 1000x500 image in a 500x800 view is scaled by 0.5 to 500x250,
        // then placed at y=0 for FIT_START or at y=275 when centred.
        baseMatrix.setRectToRect(src, dst, fitType == ScaleType.FIT_START ? Matrix.ScaleToFit.START : Matrix.ScaleToFit.CENTER);
        // Resets zoom and pan because they were relative to the old fit.
        suppMatrix.reset();
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so focus points and drag offsets are in
        // view coordinates.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
