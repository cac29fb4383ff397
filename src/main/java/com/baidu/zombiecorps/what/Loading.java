package com.baidu.zombiecorps.what;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 加载: type 0 (start-up) ends on the menu; type 1 builds a battle one creatGAME step per tick.
 */
public class Loading {
	public static final int LOAD_MAX = 20;
	public int type;
	public int load_t;

	public void creatLoad(int t) {
		type = t;
		load_t = 0;
		MC.canvasIndex = FullVar.Index_LOAD;
	}

	public void upData() {
		if (type == 1 && load_t <= 2) {
			FullVar.fullVar.creatGAME(load_t);
		}
		load_t++;
		if (load_t >= LOAD_MAX) {
			over();
		}
	}

	void over() {
		load_t = LOAD_MAX;
		if (type == 0) {
			FullVar.fullVar.creatIndex(FullVar.Index_MENU);
		} else {
			// The battle is built: creatIndex(Index_GAME) would rebuild it.
			MC.canvasIndex = FullVar.Index_GAME;
			FullVar.fullVar.gameData.creatTore();
		}
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawStringME(g, 0, 220, 30, "加载中...", 0xffffffff, 1, paint);
		Tools.drawRectFall(g, 200, 260, 400, 24, 0xff404040, 255, paint);
		Tools.drawRectFall(g, 200, 260, 400 * load_t / LOAD_MAX, 24, 0xff30c030, 255, paint);
	}

	/** Once the battle is built, a tap skips the rest of the bar. */
	public void penUp() {
		if (load_t > 2 && load_t < LOAD_MAX) {
			over();
		}
	}
}
