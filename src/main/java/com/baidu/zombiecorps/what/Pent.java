/*
 * Handles battle input. penDonw marks any key under the finger as pressed in key_index, where
 * RoleNode reads it, and starts aiming only when no key was hit. penMove, while aiming, moves the
 * camera vx, vy by the finger's movement, kept within half of the background's extra size. penUp
 * clears every key and ends aiming.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 操作键和瞄准: key_index 2 fire, 3 switch gun, 4 reload (RoleNode reads them). Dragging outside the
 * keys scrolls the world under the fixed crosshair (vx, vy), kept inside the background.
 */
public class Pent {
	public static final int K_FIRE = 2, K_CHANGE = 3, K_RELOAD = 4;
	/**
	 * Static camera offset shared with NPCNode and TXManager drawing and hit tests.
	 */
	public static int vx, vy;
	public int[] key_index = new int[5];
	Bitmap[] im_key = new Bitmap[5];
	public int[] key_x = new int[5], key_y = new int[5];
	int last_x, last_y;
	/**
	 * True only while a drag that began outside the keys is in progress.
	 */
	boolean aiming;

	public Pent() {
		im_key[K_FIRE] = Tools.createBitmapByStream("key_fire");
		im_key[K_CHANGE] = Tools.createBitmapByStream("key_change");
		im_key[K_RELOAD] = Tools.createBitmapByStream("key_reload");
		key_x[K_FIRE] = 660;
		key_y[K_FIRE] = 340;
		key_x[K_CHANGE] = 690;
		key_y[K_CHANGE] = 240;
		key_x[K_RELOAD] = 570;
		key_y[K_RELOAD] = 240;
	}

	public void onDraw(Canvas g, Paint paint) {
		for (int i = K_FIRE; i <= K_RELOAD; i++) {
			Tools.drawButton(g, im_key[i], key_x[i], key_y[i], key_index[i], paint);
		}
	}

	public void penDonw() {
		aiming = true;
		for (int i = K_FIRE; i <= K_RELOAD; i++) {
			if (Tools.getPenDownRect(im_key[i], key_x[i], key_y[i])) {
				key_index[i] = 1;
				aiming = false;
			}
		}
		last_x = Tools.pen_x;
		last_y = Tools.pen_y;
	}

	public void penMove() {
		if (aiming) {
			Bitmap bg = FullVar.fullVar.bg.im_bg[0];
			// Clamp range: a background 1280 px wide gives mx = 240, so vx stays within -240 to
			// 240.
			int mx = (bg.getWidth() - 800) / 2, my = (bg.getHeight() - 480) / 2;
			vx = Math.max(-mx, Math.min(mx, vx + Tools.pen_x - last_x));
			vy = Math.max(-my, Math.min(my, vy + Tools.pen_y - last_y));
		}
		// Updated even when not aiming, so each move applies only its own step.
		last_x = Tools.pen_x;
		last_y = Tools.pen_y;
	}

	public void penUp() {
		for (int i = 0; i < key_index.length; i++) {
			key_index[i] = 0;
		}
		aiming = false;
	}
}
