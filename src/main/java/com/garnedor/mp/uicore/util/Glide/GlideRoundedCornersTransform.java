/*
 * Rounds the chosen corners of a bitmap as a Glide transformation. The constructor passes four
 * per-corner radii through DensityUtil and stores a CornerType. transform then copies the source
 * onto a bitmap of the same size by filling a rounded-rectangle path with a shader of the source,
 * so pixels outside the path are never drawn. drawRoundRect decides which of the four radii take
 * effect for the type and sets the others to zero. getId folds the type and the rounded radii into
 * one string, and equals and hashCode use that string, so two instances with the same settings
 * count as the same transformation.
 */
package com.garnedor.mp.uicore.util.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garnedor.mp.sdk.core.utils.DensityUtil;

public class GlideRoundedCornersTransform extends BitmapTransformation {

	/**
	 * Glide库中缓存的版本
	 */
	private static final int VERSION = 1;

	/**
	 * Each radius field holds the value DensityUtil.dip2px returns for its dp argument. A radius
	 * set here is still ignored unless the CornerType includes that corner.
	 */
	private float mleftBottomRadius = 0f; // 左下角圆角大小
	private float mrightBottomRadius = 0f; // 右下角圆角大小
	private float mleftTopRadius = 0f; // 左上角圆角大小
	private float mrightTopRadius = 0f; // 右上角圆角大小
	/**
	 * A null type passes construction, but drawRoundRect then throws NullPointerException, because
	 * a Java switch on a null enum throws.
	 */
	private CornerType mCornerType;


	/**
	 * 设置圆角类型
	 */
	public enum CornerType {
		/**
		 * Each constant names the corners that get rounded, and all other corners stay square; for
		 * example TOP_LEFT_BOTTOM_RIGHT rounds only the two diagonal corners.
		 */
		ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT_BOTTOM_RIGHT, TOP_RIGHT_BOTTOM_LEFT,TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
		TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
	}

	/**
	 * 构造器，设置圆角大小，单位dp<br>
	 */
	public GlideRoundedCornersTransform(Context context,float leftTopRadius,float rightTopRadius, float leftBottomRadius, float rightBottomRadius,
										CornerType cornerType) {
		super(context);
		mleftBottomRadius = DensityUtil.dip2px(context, leftBottomRadius);
		mrightBottomRadius = DensityUtil.dip2px(context, rightBottomRadius);
		mleftTopRadius = DensityUtil.dip2px(context, leftTopRadius);
		mrightTopRadius = DensityUtil.dip2px(context, rightTopRadius);
		mCornerType = cornerType;
	}



	@Override
	public String getId() {
		// The cache key changes with the corner type and the pixel radii, rounded to whole pixels,
		// so radii of 8.2 and 8.4 give the same key.
		return getClass().getName() + mCornerType + Math.round(mleftTopRadius) + Math.round(mrightTopRadius) + Math.round(mleftBottomRadius) + Math.round(mrightBottomRadius);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// outWidth and outHeight are ignored, so the output always keeps the source's own size and
		// nothing is scaled or cropped here.
		return roundCrop(pool, toTransform);
	}

	private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
		if (source == null)
			return null;

		int width = source.getWidth();
		int height = source.getHeight();

		// The pool is asked for a bitmap of exactly the source size. A null answer means none was
		// available, so a fresh bitmap is allocated instead.
		Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();

		// The path lies inside the bitmap's bounds and both bitmaps have the same size, so the
		// shader puts each source pixel at the same position without stretching its edges.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		// Anti-aliasing smooths the arcs; without it the curved corners show stair-stepped edges.
		paint.setAntiAlias(true);

		// A new Path is made for each call, so drawPath adds exactly one rounded rectangle to it.
		Path path = new Path();

		drawRoundRect(canvas, paint, path, width, height);
		return result;
	}

	private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {

		// Every radii array follows the order of Path.addRoundRect: four x/y pairs for top-left,
		// top-right, bottom-right and bottom-left. For example, TOP with a top-left radius of 10
		// and a top-right radius of 12 gives {10,10,12,12,0,0,0,0}. Each corner gets equal x and y
		// radii, so every corner is a circular arc.
		switch (mCornerType) {
		case ALL:
		float[] radiusAlls = new float[]{mleftTopRadius,mleftTopRadius,mrightTopRadius,mrightTopRadius,mrightBottomRadius,mrightBottomRadius,mleftBottomRadius, mleftBottomRadius};
		drawPath(radiusAlls, canvas, paint,path, width, height);
			break;
			case TOP_LEFT://左上角圆角
				float[] radiusLeft = new float[]{mleftTopRadius,mleftTopRadius, 0,0, 0,0, 0, 0};
		drawPath(radiusLeft, canvas, paint,path, width, height);
			break;
			case TOP_RIGHT://右上角圆角
				float[] radiusRIGHT = new float[]{0, 0,mrightTopRadius,mrightTopRadius, 0,0, 0, 0};
		drawPath(radiusRIGHT, canvas, paint,path, width, height);
			break;
			case BOTTOM_RIGHT://右下角圆角
				float[] radiusBottomR = new float[]{ 0, 0,0, 0,mrightBottomRadius,mrightBottomRadius, 0, 0};
		drawPath(radiusBottomR, canvas, paint,path, width, height);
			break;
			case BOTTOM_LEFT://左下角圆角
				float[] radiusBottomL = new float[]{0, 0,0, 0,0,0, mleftBottomRadius, mleftBottomRadius};
		drawPath(radiusBottomL, canvas, paint,path, width, height);
			break;
			case TOP://左右上角
				float[] radiusTOP = new float[]{mleftTopRadius, mleftTopRadius,mrightTopRadius, mrightTopRadius, 0,0, 0, 0};
		drawPath(radiusTOP, canvas, paint,path, width, height);
			break;
			case BOTTOM://左右下角
				float[] radiusBottom = new float[]{0, 0,0, 0,mrightBottomRadius, mrightBottomRadius, mleftBottomRadius, mleftBottomRadius};
		drawPath(radiusBottom, canvas, paint,path, width, height);
			break;
			case LEFT://左上左下
				float[] radiusLEFT = new float[]{mleftTopRadius,mleftTopRadius, 0,0, 0,0, mleftBottomRadius, mleftBottomRadius};
		drawPath(radiusLEFT, canvas, paint,path, width, height);
			break;
			case RIGHT://右上右下
				float[] radiusRight = new float[]{0,0, mrightTopRadius,mrightTopRadius,mrightBottomRadius,mrightBottomRadius,  0,0};
		drawPath(radiusRight, canvas, paint,path, width, height);
			break;
			case TOP_LEFT_BOTTOM_RIGHT://左上 右下
				float[] radiusTOPLEFTBottomRight = new float[]{mleftTopRadius,mleftTopRadius, 0,0,mrightBottomRadius,mrightBottomRadius,  0,0};
		drawPath(radiusTOPLEFTBottomRight, canvas, paint,path, width, height);
			break;
			case TOP_RIGHT_BOTTOM_LEFT://右上 左下
				float[] radiusTOPRIGHTBottomLeft = new float[]{0, 0,mrightTopRadius,mrightTopRadius,0,0,mleftBottomRadius, mleftBottomRadius};
		drawPath(radiusTOPRIGHTBottomLeft, canvas, paint,path, width, height);
			break;
			case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
				float[] radiusTLTRBR = new float[]{mleftTopRadius, mleftTopRadius,mrightTopRadius, mrightTopRadius, mrightBottomRadius,mrightBottomRadius,  0,0};
		drawPath(radiusTLTRBR, canvas, paint,path, width, height);
			break;

			case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
				float[] radiusTRBRBL = new float[]{0,0, mrightTopRadius,mrightTopRadius, mrightBottomRadius,mrightBottomRadius,mleftBottomRadius, mleftBottomRadius};
		drawPath(radiusTRBRBL, canvas, paint,path, width, height);
			break;

		// Every current constant has its own case, so only a constant added later without a case
		// reaches this line.
		default:
			throw new RuntimeException("RoundedCorners type not belong to CornerType");
		}
	}

	private void drawPath(float[] radii, Canvas canvas, Paint paint,Path path,int width, int height){
		// The rectangle spans the whole bitmap, so the straight edges of the shape lie on the
		// bitmap's edges.
		path.addRoundRect(new RectF(0f, 0f, width, height), radii, Path.Direction.CW);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean equals(Object o) {
		// Equality depends only on getId, so it inherits the whole-pixel rounding: instances whose
		// radii round to the same pixels compare equal.
		return o instanceof GlideRoundedCornersTransform && getId().equals(((GlideRoundedCornersTransform) o).getId());
	}

	@Override
	public int hashCode() {
		// Hashing the same id keeps hashCode consistent with equals.
		return getId().hashCode();
	}
}
