package com.baidu.zombiecorps.what;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Android host's side of play: launches MID and gives it touches, keys, time and dialog
 * answers, as a player's device would.
 */
public class Host {
	public ActivityController<MID> controller;

	public Host launch() {
		controller = Robolectric.buildActivity(MID.class).setup();
		return this;
	}

	public View view() {
		return ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		idle(0);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			idle(20);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Lets ms of game time pass: one tick every 50 ms. */
	public void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public void back() {
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	public AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public void answer(boolean yes) {
		dialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
	}

	public Bitmap screen() {
		Bitmap bmp = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.scale(800f / view().getWidth(), 480f / view().getHeight());
		view().draw(c);
		return bmp;
	}

	public void restart() {
		controller.pause().stop().destroy();
		launch();
	}
}
