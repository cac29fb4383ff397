/*
 * Draws stage select one chapter page at a time: LEVEL_SML stages on a three-column grid, each
 * shown open or locked from GameData.SaveLevelData and with its stars from SaveStarData. Page
 * arrows, three mode buttons and a back button sit around the grid. The public im_wep array holds
 * one picture per weapon id. Releasing on an open stage calls choose, which writes the chapter,
 * stage and background into GameData. It then either raises FullVar.Index_GunTs, once per layer,
 * or starts loading through fullVar.loading.creatLoad(1).
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 选关: the LEVEL_MAX chapters of LEVEL_SML stages, the three modes (0 关卡, 1 任务, 2 生存), and
 * the gun trial offered once per visit.
 */
public class LevelLayer {
	public final int L_BG = 0, L_OPEN = 1, L_LOCK = 2, L_LEFT = 3, L_RIGHT = 4, L_BACK = 5, L_STAR = 6, L_MODE = 7;
	public Bitmap[] im_wep = new Bitmap[14];
	Bitmap[] im_level = new Bitmap[12];
	public int[] level_x = new int[12], level_y = new int[12], level_sx = new int[12];
	public static int m_reatMoney = 0;
	public int page = 0;
	boolean gunTsShown = false;

	public LevelLayer() {
		for (int i = 0; i < im_wep.length; i++) {
			im_wep[i] = Tools.createBitmapByStream("wep_" + i);
		}
		im_level[L_BG] = Tools.createBitmapByStream("level_bg", "jpg");
		im_level[L_OPEN] = Tools.createBitmapByStream("level_open");
		im_level[L_LOCK] = Tools.createBitmapByStream("level_lock");
		im_level[L_LEFT] = Tools.createBitmapByStream("level_left");
		im_level[L_RIGHT] = Tools.createBitmapByStream("level_right");
		// The back button reuses the equl_back picture, and since its position is never set it
		// stays at 0,0.
		im_level[L_BACK] = Tools.createBitmapByStream("equl_back");
		im_level[L_STAR] = Tools.createBitmapByStream("level_star");
		// Mode buttons sit 145 px apart at y 410, in slots L_MODE to L_MODE + 2.
		for (int m = 0; m < 3; m++) {
			im_level[L_MODE + m] = Tools.createBitmapByStream("level_mode_" + m);
			level_x[L_MODE + m] = 190 + m * 145;
			level_y[L_MODE + m] = 410;
		}
		level_x[L_LEFT] = 20;
		level_y[L_LEFT] = 200;
		level_x[L_RIGHT] = 720;
		level_y[L_RIGHT] = 200;
	}

	int stageX(int s) {
		// Three columns: stage 4 is column 1, row 1, at (320, 255).
		return 130 + (s % 3) * 190;
	}

	int stageY(int s) {
		return 110 + (s / 3) * 145;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_level[L_BG], 0, 0, paint);
		Tools.drawStringME(g, 0, 60, 34, "第" + (page + 1) + "章", 0xffffffff, 1, paint);
		for (int s = 0; s < GameData.LEVEL_SML; s++) {
			boolean open = GameData.SaveLevelData[page][s] == 1;
			Tools.drawImageME(g, im_level[open ? L_OPEN : L_LOCK], stageX(s), stageY(s), paint);
			Tools.drawStringME(g, stageX(s) + 15, stageY(s) + 40, 30, (page + 1) + "-" + (s + 1), 0xffffffff, 0, paint);
			for (int i = 0; i < GameData.SaveStarData[page][s]; i++) {
				Tools.drawImageME(g, im_level[L_STAR], stageX(s) + 15 + i * 40, stageY(s) + 70, paint);
			}
		}
		if (page > 0) {
			Tools.drawButton(g, im_level[L_LEFT], level_x[L_LEFT], level_y[L_LEFT], level_sx[L_LEFT], paint);
		}
		if (page < GameData.LEVEL_MAX - 1) {
			Tools.drawButton(g, im_level[L_RIGHT], level_x[L_RIGHT], level_y[L_RIGHT], level_sx[L_RIGHT], paint);
		}
		for (int m = 0; m < 3; m++) {
			// The current GameMooIndex is drawn pressed in place of a tint.
			Tools.drawButton(g, im_level[L_MODE + m], level_x[L_MODE + m], level_y[L_MODE + m],
					GameData.GameMooIndex == m ? 1 : 0, paint);
		}
		Tools.drawButton(g, im_level[L_BACK], level_x[L_BACK], level_y[L_BACK], level_sx[L_BACK], paint);
	}

	public void upData() {
	}

	public void penDown() {
		// Only arrows and back get press tints; mode and stage taps are handled in penUp alone.
		for (int i = L_LEFT; i <= L_BACK; i++) {
			if (Tools.getPenDownRect(im_level[i], level_x[i], level_y[i])) {
				level_sx[i] = 1;
			}
		}
	}

	public void penUp() {
		// An arrow acts only while it is drawn, which keeps page within 0 to LEVEL_MAX - 1.
		if (page > 0 && Tools.getPenDownRect(im_level[L_LEFT], level_x[L_LEFT], level_y[L_LEFT])) {
			page--;
		} else if (page < GameData.LEVEL_MAX - 1 && Tools.getPenDownRect(im_level[L_RIGHT], level_x[L_RIGHT], level_y[L_RIGHT])) {
			page++;
		} else if (Tools.getPenDownRect(im_level[L_BACK], level_x[L_BACK], level_y[L_BACK])) {
			FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
		}
		// Mode taps are checked apart from the chain, so they are not blocked by an arrow or back
		// being hit.
		for (int m = 0; m < 3; m++) {
			if (Tools.getPenDownRect(im_level[L_MODE + m], level_x[L_MODE + m], level_y[L_MODE + m])) {
				GameData.GameMooIndex = m;
			}
		}
		for (int s = 0; s < GameData.LEVEL_SML; s++) {
			// Locked stages are hit-tested with the open picture's size as well.
			if (Tools.getPenDownRect(im_level[L_OPEN], stageX(s), stageY(s))) {
				if (GameData.SaveLevelData[page][s] == 1) {
					choose(s);
				} else {
					Tools.creatToast("关卡未开启");
				}
			}
		}
		for (int i = 0; i < level_sx.length; i++) {
			level_sx[i] = 0;
		}
	}

	/** The first choice of a visit offers the trial gun while it is not owned. */
	void choose(int s) {
		GameData.GameLevel = page;
		GameData.GameSmalLevel = s;
		// The background repeats every four chapters: page 4 gets background 0 again.
		GameData.GameRandBg = page % 4;
		Gdata.sound_creat(39);
		// gunTsShown belongs to this layer, so the offer comes back only with a new LevelLayer; an
		// s_gunID of 0 skips it.
		if (!gunTsShown && FullVar.fullVar.gunTsLayer.s_gunID != 0) {
			gunTsShown = true;
			FullVar.Index_GunTs = true;
		} else {
			FullVar.fullVar.loading.creatLoad(1);
		}
	}
}
