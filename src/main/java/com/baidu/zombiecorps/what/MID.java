package com.baidu.zombiecorps.what;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * 游戏入口: full screen landscape activity holding the game view MC.
 */
public class MID extends Activity {
	public static MID mid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mid = this;
		// HttpUtil sends gift codes from the dialog's click on this thread: the network is allowed here.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(new MC(this));
		// FullVar's Handler is built on this (main) thread's Looper.
		new FullVar();
		FullVar.fullVar.init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 休眠: remember the screen and show the sleep screen until a tap.
		if (MC.canvasIndex != FullVar.Index_LOAD && MC.canvasIndex != FullVar.Index_SLEEP) {
			FullVar.pause_canvas = MC.canvasIndex;
			MC.canvasIndex = FullVar.Index_SLEEP;
		}
		FullVar.fullVar.getPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FullVar.fullVar.onBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
