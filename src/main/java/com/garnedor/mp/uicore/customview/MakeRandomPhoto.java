/*
 * Draws letter tiles, which are a short text centred on a solid colour block, and 2x2 grids joined
 * from four bitmaps. One shared instance holds the size, colour and text settings, so setters
 * chained on it carry over into every later tile drawn through it. makeRandomPhotoDrawable trims
 * the text and checks a memory cache. Only on a miss does it call makeRandomPhotoBp, which colours
 * the block from a fixed resource or from the text's last Base64 character.
 */
package com.garnedor.mp.uicore.customview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.utils.DensityUtil;
import com.garnedor.mp.sdk.core.utils.sandbox.SandboxUtil;
import com.garnedor.plugin_core.R;

public class MakeRandomPhoto {

	private final int DEFAULT_FONT_SIZE = 20;
	private final int DEFAULT_FONT_COLOR = Color.WHITE;
	private final int DEFAULT_WIDTH = 60;
	private final int DEFAULT_HEIGHT = 60;
	private final int DEFAULT_SHOW_NUM = 2;
	private final int DEFAULT_COLOR = Color.BLUE;

	private int width = DEFAULT_WIDTH;
	private int height = DEFAULT_HEIGHT;
	private int backgroundColor = DEFAULT_COLOR;
	private int fontSize = DEFAULT_FONT_SIZE;
	private int fontColor = DEFAULT_FONT_COLOR;
	private int showNum = DEFAULT_SHOW_NUM;

	private Paint mPaint;
	private Paint bgPaint;
	private Paint.FontMetrics fm;

	private boolean front = false;

	/**
	 * Double-checked locking, so concurrent first calls build only one object.
	 */
	public static MakeRandomPhoto getInstance() {
		if (instance == null) {
			synchronized (MakeRandomPhoto.class) {
				if (instance == null) {
					instance = new MakeRandomPhoto();
				}
			}
		}
		return instance;
	}

	/**
	 * Each char becomes its decimal code, comma-joined: "AB" gives "65,66" and "" gives "". A
	 * one-char input yields a plain number that Integer.parseInt accepts.
	 */
	public static String stringToAscii(String value) {
		StringBuffer sbu = new StringBuffer();
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if(i != chars.length - 1){
				sbu.append((int)chars[i]).append(",");
			}else {
				sbu.append((int)chars[i]);
			}
		}
		return sbu.toString();
	}


	public static MakeRandomPhoto instance = null;

	public MakeRandomPhoto() {
	}

	public MakeRandomPhoto setWidth(int width) {
		// Here and in each setter below, 0 means "use the default", so 0 can never be stored; for
		// the colours this rules out fully transparent black.
		if (width == 0) {
			this.width = DEFAULT_WIDTH;
		} else {
			this.width = width;
		}
		return instance;
	}

	public MakeRandomPhoto setBackGroudColor(int color) {
		if (color == 0) {
			backgroundColor = DEFAULT_COLOR;
		} else {
			backgroundColor = color;
		}
		return this;
	}

	public MakeRandomPhoto setHeight(int height) {
		if (height == 0) {
			this.height = DEFAULT_HEIGHT;
		} else {
			this.height = height;
		}
		return this;
	}

	public MakeRandomPhoto setTxtColor(int fontcolor) {
		if (fontcolor == 0) {
			fontColor = DEFAULT_FONT_COLOR;
		} else {
			fontColor = fontcolor;
		}
		return this;
	}

	public MakeRandomPhoto setTxtSize(int fontsize) {
		if (fontsize == 0) {
			fontSize = DEFAULT_FONT_SIZE;
		} else {
			fontSize = fontsize;
		}
		return this;
	}

	public MakeRandomPhoto setShowNum(int showNum) {
		if (showNum == 0) {
			this.showNum = DEFAULT_SHOW_NUM;
		} else {
			this.showNum = showNum;
		}
		return this;
	}


	public  Bitmap makeRandomPhotoBp(String txt) {

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		mPaint = new Paint();
		mPaint.setColor(fontColor);
		mPaint.setTextSize(fontSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setAntiAlias(true);// 去锯齿
		fm = mPaint.getFontMetrics();

		int transparentRgb = (SDKInit.getContext().getResources().getColor(R.color.uicore_transparent));
		canvas.drawColor(transparentRgb);
		bgPaint = new Paint();
		if (front) {
			SandboxUtil.getInstance().getSaver("");
			bgPaint.setColor(SDKInit.getContext().getResources().getColor(R.color.color1_blue));
		} else {
			// The colour index depends only on the text's bytes. For example, "ab" encodes to
			// "YWI=", whose last char '=' has code 61, so getRandomColor(61) is used. Empty text
			// gives empty Base64 and index 0.
			String base64Str = Base64.encodeToString(txt.getBytes(), Base64.NO_WRAP);
			int colorRes = 0;
			if (TextUtils.isEmpty(base64Str)) {
				colorRes = ColorUtils.getRandomColor(0);
			} else {
				String substring = base64Str.substring(base64Str.length() - 1);
				String ascii = stringToAscii(substring);
				int colorIndex = 0;
				try {
					colorIndex = Integer.parseInt(ascii);
				} catch (Exception e) {
					e.getMessage();
				}
				colorRes = ColorUtils.getRandomColor(colorIndex);
			}
			int color = (SDKInit.getContext().getResources().getColor(colorRes));
			bgPaint.setColor(color);
		}
		bgPaint.setAntiAlias(true);
		// The float-coordinate drawRoundRect overload exists only from API 21, so older versions
		// pass a RectF. A 0 dp radius gives square corners.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			canvas.drawRoundRect(0, 0, width, height,
					DensityUtil.dip2px(SDKInit.getContext(), 0),
					DensityUtil.dip2px(SDKInit.getContext(), 0),
					bgPaint);
		} else {
			RectF rect = new RectF(0, 0, width, height);
			canvas.drawRoundRect(rect,
					DensityUtil.dip2px(SDKInit.getContext(), 0),
					DensityUtil.dip2px(SDKInit.getContext(), 0),
					bgPaint);
		}
		// Centres the glyph box vertically. With height 60, ascent -18 and descent 5, the baseline
		// is 30 - 5 + 23/2 = 36.5, so the glyphs span 18.5 to 41.5 around 30.
		canvas.drawText(txt, width/2, height/2 - fm.descent + (fm.descent- fm.ascent)/2, mPaint);
		canvas.save();
		canvas.restore();

		return bitmap;
	}

	public Drawable makeRandomPhotoDrawable(String txt) {
		if (txt == null || "".equals(txt)) {
			// Null or empty text becomes four spaces, which trim to showNum spaces and draw a
			// blank coloured tile.
			txt = "    ";
		}
		// Text longer than showNum is cut. With front set, the first showNum chars are kept.
		// Otherwise digit runs are removed and the last showNum chars kept, so "ab12cd" with
		// showNum 2 becomes "abcd" and then "cd". An all-digit text ends up empty.
		if (txt.length() > showNum) {
			if (front) {
				txt = txt.substring(0, showNum);
			} else {
				txt = txt.replaceAll("\\d+", "");
				if (txt.length() > showNum) {
					txt = txt.substring(txt.length()-showNum);
				}
			}
		}
		// The key is the text with every setting the picture is drawn from, e.g.
		// "cd60x60/-1/20/false", so a change of width, font color, size or front draws it anew.
		String key = txt + height + "x" + width + "/" + fontColor + "/" + fontSize + "/" + front;
		Drawable bitmapDrawable = ImageLoadManager.getInstance().getDrawableFromMemCache(key);
		if (bitmapDrawable == null) {
			bitmapDrawable = new BitmapDrawable(makeRandomPhotoBp(txt));
			ImageLoadManager.getInstance().addDrawableToMemoryCache(key, bitmapDrawable);
		}
		return bitmapDrawable;
	}

	public Bitmap makeGroupPhotoBp(Bitmap lefttop, Bitmap righttop, Bitmap leftbottom, Bitmap rightbottom) {

		// Each input is drawn at its own size at the top-left of its quarter, so inputs not sized
		// width x height leave gaps or overlap. RGB_565 has no alpha, so every pixel comes out
		// opaque.
		Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		Paint mPaint = new Paint();
		canvas.drawBitmap(lefttop, 0, 0, mPaint);
		canvas.drawBitmap(righttop, width, 0, mPaint);
		canvas.drawBitmap(leftbottom, 0, height, mPaint);
		canvas.drawBitmap(rightbottom, width, height, mPaint);
		canvas.save();
		canvas.restore();

		return bitmap;
	}

	public Drawable makeGroupPhotoDrawable(Bitmap lefttop, Bitmap righttop, Bitmap leftbottom, Bitmap rightbottom) {

		return new BitmapDrawable(makeGroupPhotoBp(lefttop, righttop, leftbottom, rightbottom));
	}

	/**
	 * front picks the fixed block colour and the keep-the-start trimming, and it is part of the
	 * cache key.
	 */
	public MakeRandomPhoto setFront(boolean front) {
		this.front = front;
		return instance;
	}
}
