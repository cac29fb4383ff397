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

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import com.yyb.tx.TX_Sleep;

import carrier.billing.Billing;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Android host's side of play: launches MID and gives it touches, keys, time and dialog
 * answers, as a player's device would.
 */
public class Host {
	public ActivityController<MID> controller;

	/** The game's static fields as a fresh process has them, taken at the first launch. */
	static Map<Field, Object> fresh;
	static final Class<?>[] STATIC_STATE = { FullVar.class, GameData.class, Gdata.class, MC.class, Tools.class,
			RoleNode.class, BG.class, OverLayer.class, LevelLayer.class, GunTsLayer.class, Pent.class, TX_Sleep.class,
			Billing.class };

	/** A new process: the statics are fresh, then MID starts. */
	public Host launch() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		try {
			if (fresh == null) {
				fresh = new HashMap<>();
				for (Class<?> c : STATIC_STATE) {
					for (Field f : c.getDeclaredFields()) {
						if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
							f.setAccessible(true);
							fresh.put(f, copy(f.get(null)));
						}
					}
				}
			} else {
				for (Map.Entry<Field, Object> e : fresh.entrySet()) {
					e.getKey().set(null, copy(e.getValue()));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		controller = Robolectric.buildActivity(MID.class).setup();
		return this;
	}

	static Object copy(Object v) {
		if (v instanceof int[][]) {
			int[][] a = ((int[][]) v).clone();
			for (int i = 0; i < a.length; i++) {
				a[i] = a[i].clone();
			}
			return a;
		}
		return v instanceof int[] ? ((int[]) v).clone() : v;
	}

	/** Launch, let loading end and claim the login reward. */
	public Host toMenu() {
		launch();
		idle(1100);
		tap(400, 350);
		idle(2100);
		return this;
	}

	public Host toHub() {
		toMenu();
		tap(400, 172);
		return this;
	}

	/** Choose stage 1-1 in mode, past the gun trial, and dismiss the first help. */
	public Host toBattle(int mode) {
		return toBattle(mode, 0);
	}

	/** The same in the first stage of a chapter (0 to 3), opened for the test. */
	public Host toBattle(int mode, int chapter) {
		toHub();
		tap(735, 30);
		GameData.SaveLevelData[chapter][0] = 1;
		for (int i = 0; i < chapter; i++) {
			tap(750, 240);
		}
		tap(255 + mode * 145, 435);
		tap(210, 170);
		tap(565, 130);
		tap(210, 170);
		idle(1100);
		tap(100, 100);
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

}
