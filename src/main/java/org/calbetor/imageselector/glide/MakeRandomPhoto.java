/*
 * Draws square placeholder images with a few characters of text centred on a coloured background,
 * and joins four bitmaps into a 2x2 grid. A shared singleton holds the size, font, character count
 * and mode, which chained setters change and the drawing methods read. makeRandomPhotoDrawable
 * trims the text and looks it up in a memory cache keyed by those settings. Only on a miss does it
 * call makeRandomPhotoBp to draw. In non-front mode the background colour comes from ColorUtils,
 * indexed by a number taken from the text's Base64 form.
 */
package org.calbetor.imageselector.glide;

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
import com.garnedor.mp.uicore.customview.ColorUtils;
import com.garnedor.mp.uicore.customview.ImageLoadManager;
import com.garnedor.plugin_imageselector.R;

public class MakeRandomPhoto {
	private Paint mPaint;
	private Paint.FontMetrics fm;
	
	/**
	 * Each setter restores these defaults when it is passed zero; sizes are in pixels, since they
	 * go straight to Bitmap.createBitmap and Paint.setTextSize.
	 */
	private final int DEFAULT_FONT_SIZE = 20;
	private final int DEFAULT_FONT_COLOR = Color.WHITE;
	private final int DEFAULT_WIDTH = 60;
	private final int DEFAULT_HEIGHT = 60;
	private final int DEFAULT_SHOW_NUM = 2;
	private final int DEFAULT_COLOR = Color.BLUE;
	
	private int width = DEFAULT_WIDTH;
	private int height = DEFAULT_HEIGHT;
	private Paint bgPaint;
	private int backGroundColor = DEFAULT_COLOR;
	private int fontSize = DEFAULT_FONT_SIZE;
	private int fontColor = DEFAULT_FONT_COLOR;
	private int showNum = DEFAULT_SHOW_NUM;

	public static volatile MakeRandomPhoto instance;

	/**
	 * Double-checked locking on the volatile field creates one shared instance; because the
	 * setters mutate it, settings made by one caller stay in force for later callers until
	 * changed.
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
	 * Joins the decimal code of each char with commas, so "AB" gives "65,66" and an empty string
	 * gives ""; a single char yields a plain number that Integer.parseInt can read.
	 */
	public static String stringToAscii(String value) {
		StringBuffer sbu = new StringBuffer();
		char[] chars = value.toCharArray(); // 将字符串转为字符数组
		for (int i = 0; i < chars.length; i++) {
			if (i != chars.length - 1) {
				sbu.append((int) chars[i]).append(",");
			} else {
				sbu.append((int) chars[i]);
			}
		}
		return sbu.toString();
	}

	/**
	 * Zero here, as in the other setters, means "use the default"; each setter returns this so
	 * calls can be chained before drawing.
	 */
	public MakeRandomPhoto setWidth(int width) {
		if (width == 0) {
			this.width = DEFAULT_WIDTH;
		} else {
			this.width = width;
		}
		return this;
	}

	public MakeRandomPhoto setBackGroudColor(int backGroudColor) {
		if (backGroudColor == 0) {
			this.backGroundColor = DEFAULT_COLOR;
		} else {
			this.backGroundColor = backGroudColor;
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
			this.fontColor = DEFAULT_FONT_COLOR;
		} else {
			this.fontColor = fontcolor;
		}
		return this;
	}

	public MakeRandomPhoto setTxtSize(int fontsize) {
		if (fontsize == 0) {
			this.fontSize = DEFAULT_FONT_SIZE;
		} else {
			this.fontSize = fontsize;
		}
		return this;
	}

	/**
	 * 显示几个字符
	 */
	public MakeRandomPhoto setShowNum(int showNum) {
		if (showNum == 0) {
			this.showNum = DEFAULT_SHOW_NUM;
		} else {
			this.showNum = showNum;
		}
		return this;
	}

	/**
	 * True selects a fixed background colour and keeps the leading characters; false derives the
	 * colour from the text and keeps the trailing non-digit characters.
	 */
	private boolean front = false;

	/**
	 * The paints and font metrics fields are rebuilt on every call, so they only hold the values
	 * from the latest drawing.
	 */
	public Bitmap makeRandomPhotoBp(String display) {
		Bitmap bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bp);
		mPaint = new Paint();
		mPaint.setColor(fontColor);
		mPaint.setTextSize(fontSize);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setAntiAlias(true);
		fm = mPaint.getFontMetrics();
		cv.drawColor(SDKInit.getContext().getResources().getColor(R.color.landevio_imageselector_white));
		bgPaint = new Paint();
		if (front) {
			bgPaint.setColor(SDKInit.getContext().getResources()
					.getColor(R.color.landevio_imageselector_color1_blue));
		} else {
			// The code of the last Base64 character picks the colour, so the same text always gets
			// the same colour; for example, a last char 'Q' gives end 81.
			String encoded = Base64.encodeToString(display.getBytes(), Base64.NO_WRAP);
			if (TextUtils.isEmpty(encoded)) {
				bgPaint.setColor(SDKInit.getContext().getResources()
						.getColor(ColorUtils.getRandomColor(0)));
			} else {
				int end = 0;
				// If parsing fails, end stays 0, the same index used for empty input.
				try {
					end = Integer.parseInt(MakeRandomPhoto.stringToAscii(encoded.substring(encoded.length() - 1)));
				} catch (Exception e) {
					e.getMessage();
				}
				bgPaint.setColor(SDKInit.getContext().getResources()
						.getColor(ColorUtils.getRandomColor(end)));
			}
		}
		bgPaint.setAntiAlias(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cv.drawRoundRect(0,
					0,
					width,
					height,
					DensityUtil.dip2px(SDKInit.getContext(), 0f),
					DensityUtil.dip2px(SDKInit.getContext(), 0f),
					bgPaint);
		} else {
			cv.drawRoundRect(
					new RectF(0, 0, width, height),
					DensityUtil.dip2px(SDKInit.getContext(), 0f),
					DensityUtil.dip2px(SDKInit.getContext(), 0f),
					bgPaint);
		}
		// The baseline is height/2 - descent + (descent - ascent)/2, which centres the glyph box
		// vertically; with height 60, ascent -15 and descent 5 it is 30 - 5 + 10 = 35.
		cv.drawText(display, width / 2, height / 2 - fm.descent
				+ (fm.descent - fm.ascent) / 2, mPaint);
		cv.save();
		cv.restore();
		return bp;
	}

	public Drawable makeRandomPhotoDrawable(String display) {
		// Null or empty text becomes four spaces, which are then trimmed like any other text.
		if(display == null || "".equals(display)){
			display = "    ";
		}
		// With showNum 2 and front false, "Bob42" loses its digits to become "Bob" and keeps "ob";
		// with front true it becomes "Bo".
		if (display.length() > showNum) {
			if (front) {
				display = display.substring(0, showNum);
			} else {
				display = display.replaceAll("\\d+", "");
				if (display.length() > showNum)
					display = display.substring(display.length() - showNum);
			}
		}
		// The key holds the text and everything the drawing uses, so a hit has the current size,
		// colors, font and mode.
		String key = height + "," + width + "," + fontSize + "," + fontColor + "," + front + "," + display;
		Drawable result = ImageLoadManager.getInstance()
				.getDrawableFromMemCache(key);
		// Drawing happens only on a cache miss; on a hit, the stored drawable is returned
		// unchanged.
		if (result == null) {
			result = new BitmapDrawable(makeRandomPhotoBp(display));
			ImageLoadManager.getInstance().addDrawableToMemoryCache(
					key, result);
		}
		return result;
	}

	public Bitmap makeGroupPhotoBp(Bitmap leftTop, Bitmap rightTop,
			Bitmap leftBottom, Bitmap rightBottom) {
		// The output is twice the current width and height, and each input's top-left corner sits
		// at its quadrant's offset. RGB_565 stores no alpha.
		Bitmap bp = Bitmap.createBitmap(width * 2, height * 2,
				Bitmap.Config.RGB_565);
		Canvas cv = new Canvas(bp);
		Paint paint = new Paint();
		cv.drawBitmap(leftTop, 0, 0, paint);
		cv.drawBitmap(rightTop, width, 0, paint);
		cv.drawBitmap(leftBottom, 0, height, paint);
		cv.drawBitmap(rightBottom, width, height, paint);
		cv.save();
		cv.restore();
		return bp;
	}

	public Drawable makeGroupPhotoDrawable(Bitmap leftTop, Bitmap rightTop,
			Bitmap leftBottom, Bitmap rightBottom) {
		return new BitmapDrawable(makeGroupPhotoBp(leftTop, rightTop, leftBottom, rightBottom));
	}

	public MakeRandomPhoto setFront(boolean front) {
		this.front = front;
		return this;
	}
}
