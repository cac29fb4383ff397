/*
 * A custom View drives the game. run is posted on the main looper every 50 ms while the view is
 * attached; it updates FullVar unless isPause is set, picks a shake offset, and invalidates.
 * onDraw scales the canvas so that FullVar draws in 800x480 units. Touches are converted to
 * 800x480 in Tools.pen_x and pen_y before down, move or up goes to FullVar.
 */
package com.baidu.zombiecorps.what;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * 游戏画面: a tick every 50 ms updates FullVar, and each frame draws the 800x480 game scaled to the
 * view. Touches are mapped back to 800x480.
 */
public class MC extends View implements Runnable {
	/**
	 * canvasIndex selects the current screen; CX and CY are the shake offset that drawing code
	 * adds.
	 */
	public static int canvasIndex, CX, CY;
	public static boolean isPause;
	Paint paint = new Paint();
	Handler handler = new Handler(Looper.getMainLooper());
	Random random = new Random();

	public MC(Context context) {
		super(context);
		setFocusable(true);
		isPause = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The loop is posted on attach and removed on detach, so only one run stays pending.
		handler.postDelayed(this, 50);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	public void run() {
		// getRestart asks for the screen the sleep screen replaced.
		if (FullVar.REST_MUSIC) {
			FullVar.REST_MUSIC = false;
			canvasIndex = FullVar.pause_canvas;
		}
		if (!isPause) {
			FullVar.fullVar.FullVar_upData();
		}
		// 震动
		if (canvasIndex == FullVar.Index_GAME && GameData.GameRoleonHitTop > 0) {
			// math_random is inclusive, so each axis shakes between -6 and 6 px.
			CX = Tools.math_random(random, -6, 6);
			CY = Tools.math_random(random, -6, 6);
		} else {
			CX = 0;
			CY = 0;
		}
		invalidate();
		// Reschedules itself, so the 50 ms gap counts from the end of this tick.
		handler.postDelayed(this, 50);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.scale(getWidth() / 800f, getHeight() / 480f);
		FullVar.fullVar.FullVar_Draw(canvas, paint);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Scaling example: on a view 1600 px wide, touch x 800 becomes 400.
		Tools.pen_x = (int) (event.getX() * 800 / getWidth());
		Tools.pen_y = (int) (event.getY() * 480 / getHeight());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			FullVar.fullVar.penDown();
			break;
		case MotionEvent.ACTION_MOVE:
			FullVar.fullVar.penMove();
			break;
		case MotionEvent.ACTION_UP:
			FullVar.fullVar.penUp();
			break;
		}
		// Returning true keeps the MOVE and UP events coming after DOWN.
		return true;
	}
}
