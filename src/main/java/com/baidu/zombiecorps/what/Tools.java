/*
 * Static helpers shared by the game. They load bitmaps from assets, draw images, buttons, rects,
 * text and digit strips, and restore paint alpha afterwards. Hit tests use pen_x and pen_y, which
 * MC sets on each touch. Other helpers give an inclusive random range, the in-game toast state and
 * the exit dialog flag.
 */
package com.baidu.zombiecorps.what;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.os.Vibrator;

import java.io.InputStream;
import java.util.Random;

/**
 * 工具类: drawing on the 800x480 screen, the last touch, the game's own toast and small helpers.
 */
public class Tools {
	/**
	 * Each creatToast sets this to 40; a new toast replaces the text and restarts the count.
	 */
	public static int ToastTime;
	public static String ToastString = "";
	public static boolean GetBitmap;
	// 最后一次触摸 (800x480)
	public static int pen_x, pen_y;

	public static void creatToast(String str) {
		ToastString = str;
		ToastTime = 40;
	}

	public static void ToastMoneyNull() {
		creatToast("金币不足");
	}

	public static Bitmap createBitmapByStream(String name) {
		return createBitmapByStream(name, "png");
	}

	public static Bitmap createBitmapByStream(String name, String ext) {
		try {
			// Loads name.ext from assets; on any exception it prints the trace and returns null.
			InputStream in = MID.mid.getAssets().open(name + "." + ext);
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			return bmp;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void closeimage(Bitmap bmp) {
		if (bmp != null) {
			bmp.recycle();
		}
	}

	public static void drawImageME(Canvas g, Bitmap bmp, float x, float y, Paint paint) {
		// Alpha goes back to 255 so that a fade from earlier drawing does not carry over.
		paint.setAlpha(255);
		g.drawBitmap(bmp, x, y, paint);
	}

	/**
	 * sx 1 draws the button pressed: darkened and pushed down 2 px.
	 */
	public static void drawButton(Canvas g, Bitmap bmp, int x, int y, int sx, Paint paint) {
		if (sx == 1) {
			drawImageME(g, bmp, x, y + 2, paint);
			// The dark overlay covers the shifted image's rect, so the press looks pushed in.
			drawRectFall(g, x, y + 2, bmp.getWidth(), bmp.getHeight(), 0xff000000, 110, paint);
		} else {
			drawImageME(g, bmp, x, y, paint);
		}
	}

	public static void drawRectFall(Canvas g, int x, int y, int w, int h, int color, int alpha, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAlpha(alpha);
		g.drawRect(x, y, x + w, y + h, paint);
		// Alpha is restored so later text and images draw opaque.
		paint.setAlpha(255);
	}

	/**
	 * align 0 draws from x; 1 centres the text on the 800 wide screen.
	 */
	public static void drawStringME(Canvas g, int x, int y, int size, String str, int color, int align, Paint paint) {
		paint.setTextSize(size);
		paint.setColor(color);
		if (align == 1) {
			paint.setTextAlign(Paint.Align.CENTER);
			// x is ignored when centring, and alignment goes back to LEFT for later calls.
			g.drawText(str, 400, y, paint);
			paint.setTextAlign(Paint.Align.LEFT);
		} else {
			g.drawText(str, x, y, paint);
		}
	}

	/**
	 * Rotates by angle degrees and scales around the pivot (cx, cy) inside the image at (x, y).
	 */
	public static void drawRoScImage_S(Canvas g, Bitmap bmp, double x, double y, double angle, double sx, double sy,
			double cx, double cy, Paint paint) {
		g.save();
		// Moves to the pivot, then rotates and scales, then draws at -cx, -cy, so the pivot point
		// stays fixed on screen.
		g.translate((float) (x + cx), (float) (y + cy));
		g.rotate((float) angle);
		g.scale((float) sx, (float) sy);
		drawImageME(g, bmp, (float) -cx, (float) -cy, paint);
		g.restore();
	}

	/** 数字图: the strip holds the digits 0 to 9 side by side. */
	public static void paintNumImage(Canvas g, Bitmap strip, int number, int x, int y, double scale, Paint paint) {
		drawDigits(g, strip, String.valueOf(number), x, y, scale, 0, paint);
	}

	/** Zero-pads to digits places, 125 s as 02 and 05. */
	public static void renderNUM(Canvas g, Bitmap strip, int number, int digits, int x, int y, int gap, Paint paint) {
		// Pads on the left: number 7 with digits 3 becomes 007; longer numbers are not cut.
		String s = String.valueOf(number);
		while (s.length() < digits) {
			s = "0" + s;
		}
		drawDigits(g, strip, s, x, y, 1, gap, paint);
	}

	static void drawDigits(Canvas g, Bitmap strip, String s, int x, int y, double scale, int gap, Paint paint) {
		// Each digit cell is one tenth of the strip width.
		int w = strip.getWidth() / 10, h = strip.getHeight();
		for (int i = 0; i < s.length(); i++) {
			int d = s.charAt(i) - '0';
			g.save();
			// Each digit advances w * scale + gap; with w 20, scale 1 and gap 2 that is 22 px.
			g.translate((float) (x + i * (w * scale + gap)), y);
			g.scale((float) scale, (float) scale);
			// Clips to one cell and then shifts the strip left by d * w so that only digit d
			// shows; d 3 with w 20 draws at -60.
			g.clipRect(0, 0, w, h);
			drawImageME(g, strip, -d * w, 0, paint);
			g.restore();
		}
	}

	public static boolean getPenDownRect(Bitmap bmp, int x, int y) {
		return getPenDownRect(x, y, bmp.getWidth(), bmp.getHeight());
	}

	public static boolean getPenDownRect(Bitmap bmp, int x, int y, int margin) {
		// The margin widens the rect on all four sides.
		return getPenDownRect(x - margin, y - margin, bmp.getWidth() + margin * 2, bmp.getHeight() + margin * 2);
	}

	public static boolean getPenDownRect(int x, int y, int w, int h) {
		// Half-open test: a touch exactly on the right or bottom edge misses.
		return pen_x >= x && pen_x < x + w && pen_y >= y && pen_y < y + h;
	}

	/** a to b inclusive. */
	public static int math_random(Random random, int a, int b) {
		// Example: a = -6 and b = 6 give nextInt(13), that is -6 to 6; b < a makes nextInt throw.
		return a + random.nextInt(b - a + 1);
	}

	public static int getStringToInt(String str) {
		// Trims spaces first; text that is not a number throws NumberFormatException.
		return Integer.parseInt(str.trim());
	}

	/** Opens the game's own exit dialog (ExitLayer). */
	public static void systemMenu(int id, String title) {
		// Only sets the flag; the dialog opens when FullVar sees it.
		FullVar.Index_Exit = true;
	}

	public static void VibratorOpen() {
		((Vibrator) MID.mid.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(80);
	}

	public static int GetTimeMillis() {
		// Uptime in ms cast to int, so the value wraps to negative after about 24.8 days of
		// uptime.
		return (int) SystemClock.uptimeMillis();
	}
}
