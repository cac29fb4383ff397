/*
 * Lists the achievements in a clipped list scrolled by dragging, and pays a row's coins when its
 * claim button is released. counter maps a row's type to GameData.SaveDeadNpcSum, SaveDeadBossSum
 * or Lvv. A row can be claimed while its SaveCjSum slot is 0 and that counter has reached the
 * target. penDown records where a drag starts, penMove scrolls and flags a drag once it passes 10
 * px, and penUp ignores claims after a drag. Back restores the MC.canvasIndex value the
 * constructor read.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 成就: 13 achievements on saved counters; each claims once (GameData.SaveCjSum) and pays coins,
 * and the claims earn the medals GunZBLayer draws (SaveXunZhangNum, 0 to 5).
 */
public class CJLayer {
	public static final int KILL = 0, BOSS = 1, LEVEL = 2;
	/** Counter, target, reward coins. */
	public static final int[][] cjData = { { KILL, 10, 500 }, { KILL, 50, 1000 }, { KILL, 100, 2000 },
			{ KILL, 300, 5000 }, { KILL, 1000, 10000 }, { KILL, 3000, 30000 }, { BOSS, 1, 1000 }, { BOSS, 5, 3000 },
			{ BOSS, 20, 10000 }, { BOSS, 50, 30000 }, { LEVEL, 2, 2000 }, { LEVEL, 5, 5000 }, { LEVEL, 10, 20000 }, };
	public static final String[] cjName = { "击杀丧尸", "击杀BOSS", "等级达到" };
	public static final int LIST_Y = 80, ROW_H = 70, LIST_H = 390;
	Bitmap[] im_cj = new Bitmap[4];
	public int saveCanvas;
	public int list_y = 0;
	int down_y, down_list_y, back_sx;
	boolean moved;

	public CJLayer() {
		saveCanvas = MC.canvasIndex;
		im_cj[0] = Tools.createBitmapByStream("cj_bg", "jpg");
		im_cj[1] = Tools.createBitmapByStream("cj_back");
		im_cj[2] = Tools.createBitmapByStream("cj_get");
	}

	public static int counter(int type) {
		// Any type other than KILL or BOSS falls through to Lvv.
		return type == KILL ? GameData.SaveDeadNpcSum : type == BOSS ? GameData.SaveDeadBossSum : GameData.Lvv;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_cj[0], 0, 0, paint);
		Tools.drawStringME(g, 0, 50, 32, "成就", 0xffffffff, 1, paint);
		g.save();
		g.clipRect(0, LIST_Y, 800, LIST_Y + LIST_H);
		for (int i = 0; i < cjData.length; i++) {
			int y = LIST_Y + i * ROW_H - list_y;
			Tools.drawRectFall(g, 100, y, 600, ROW_H - 6, 0xff203040, 255, paint);
			Tools.drawStringME(g, 115, y + 28, 20, cjName[cjData[i][0]] + cjData[i][1], 0xffffffff, 0, paint);
			Tools.drawStringME(g, 115, y + 54, 16, "进度 " + Math.min(counter(cjData[i][0]), cjData[i][1]) + "/" + cjData[i][1]
					+ "   奖励" + cjData[i][2] + "金币", 0xffffff80, 0, paint);
			// A claimed row shows its label even after its counter grows further, so a claim
			// button never comes back.
			if (GameData.SaveCjSum[i] == 1) {
				Tools.drawStringME(g, 580, y + 40, 20, "已领取", 0xff80ff80, 0, paint);
			} else if (counter(cjData[i][0]) >= cjData[i][1]) {
				Tools.drawImageME(g, im_cj[2], 570, y + 7, paint);
			}
		}
		g.restore();
		Tools.drawButton(g, im_cj[1], 0, 0, back_sx, paint);
	}

	public void upData() {
	}

	public void penDown() {
		down_y = Tools.pen_y;
		down_list_y = list_y;
		moved = false;
		if (Tools.getPenDownRect(im_cj[1], 0, 0)) {
			back_sx = 1;
		}
	}

	public void penMove() {
		// Scroll runs from 0 to 13*70-390 = 520; dragging up 100 px from list_y 0 gives 100.
		list_y = Math.max(0, Math.min(cjData.length * ROW_H - LIST_H, down_list_y + down_y - Tools.pen_y));
		moved |= Math.abs(Tools.pen_y - down_y) > 10;
	}

	public void penUp() {
		back_sx = 0;
		if (Tools.getPenDownRect(im_cj[1], 0, 0)) {
			MC.canvasIndex = saveCanvas;
			return;
		}
		// This also keeps rows scrolled under the title or below the clip from being claimed,
		// since the release must lie inside the list area.
		if (moved || !Tools.getPenDownRect(0, LIST_Y, 800, LIST_H)) {
			return;
		}
		for (int i = 0; i < cjData.length; i++) {
			// Uses the same y as drawing, so the hit box follows the scroll.
			if (Tools.getPenDownRect(im_cj[2], 570, LIST_Y + i * ROW_H - list_y + 7)) {
				getCj(i);
			}
		}
	}

	void getCj(int i) {
		// Checks both conditions again, so a hidden button or a second tap pays nothing.
		if (GameData.SaveCjSum[i] == 0 && counter(cjData[i][0]) >= cjData[i][1]) {
			GameData.SaveCjSum[i] = 1;
			Gdata.g_addMoney(cjData[i][2]);
			int sum = 0;
			for (int c : GameData.SaveCjSum) {
				sum += c;
			}
			// Integer maths: 3 claims give 1 medal, 6 give 2, and all 13 give 5.
			GameData.SaveXunZhangNum = sum * 5 / cjData.length;
			Tools.creatToast("获得" + cjData[i][2] + "金币");
			// Saves at once so the claim and the coins persist together.
			Gdata.SaveData();
		}
	}
}
