/*
 * Shows the five daily tasks in fixed rows and pays a task's coins when its claim button is
 * released. A task can be claimed only while SaveEveryDay[i][0] is 0 and its counter has reached
 * the target from taskData. Claiming sets the flag, adds the coins and saves. Back restores the
 * MC.canvasIndex value read when the layer was built.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 每日任务: five tasks on today's counters GameData.SaveEveryDay[i][1]; [i][0] is 1 once today's
 * reward is claimed.
 */
public class EveryDay {
	public static final String[] taskName = { "今日登录游戏", "今日购买道具", "今日击杀丧尸", "今日胜利战斗", "今日抽奖" };
	/** Target and reward coins per task. */
	public static final int[][] taskData = { { 1, 500 }, { 1, 2000 }, { 50, 1000 }, { 3, 1500 }, { 1, 500 } };
	Bitmap[] im_every = new Bitmap[4];
	public int saveCanvas;
	int back_sx;

	public EveryDay() {
		saveCanvas = MC.canvasIndex;
		im_every[0] = Tools.createBitmapByStream("cj_bg", "jpg");
		im_every[1] = Tools.createBitmapByStream("cj_back");
		im_every[2] = Tools.createBitmapByStream("cj_get");
	}

	int rowY(int i) {
		// Rows are 78 px apart from y 80, so row 4 starts at 392 and its 70 px box ends at 462.
		return 80 + i * 78;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_every[0], 0, 0, paint);
		Tools.drawStringME(g, 0, 50, 32, "每日任务", 0xffffffff, 1, paint);
		for (int i = 0; i < taskName.length; i++) {
			Tools.drawRectFall(g, 100, rowY(i), 600, 70, 0xff203040, 255, paint);
			// Progress is capped at the target, so 73 kills show 50/50.
			Tools.drawStringME(g, 115, rowY(i) + 30, 20, taskName[i] + " " + Math.min(GameData.SaveEveryDay[i][1], taskData[i][0])
					+ "/" + taskData[i][0], 0xffffffff, 0, paint);
			Tools.drawStringME(g, 115, rowY(i) + 58, 16, "奖励" + taskData[i][1] + "金币", 0xffffff80, 0, paint);
			if (GameData.SaveEveryDay[i][0] == 1) {
				Tools.drawStringME(g, 580, rowY(i) + 42, 20, "已领取", 0xff80ff80, 0, paint);
			} else if (GameData.SaveEveryDay[i][1] >= taskData[i][0]) {
				Tools.drawImageME(g, im_every[2], 570, rowY(i) + 10, paint);
			}
		}
		Tools.drawButton(g, im_every[1], 0, 0, back_sx, paint);
	}

	public void penDown() {
		if (Tools.getPenDownRect(im_every[1], 0, 0)) {
			back_sx = 1;
		}
	}

	public void penMove() {
	}

	public void penUp() {
		back_sx = 0;
		// Unlike CJLayer this does not return, so the claim loop below still runs for the same
		// release.
		if (Tools.getPenDownRect(im_every[1], 0, 0)) {
			MC.canvasIndex = saveCanvas;
		}
		for (int i = 0; i < taskName.length; i++) {
			// Uses the same condition as drawing, so a task that is not ready or is already
			// claimed has no working button.
			if (Tools.getPenDownRect(im_every[2], 570, rowY(i) + 10) && GameData.SaveEveryDay[i][0] == 0
					&& GameData.SaveEveryDay[i][1] >= taskData[i][0]) {
				GameData.SaveEveryDay[i][0] = 1;
				Gdata.g_addMoney(taskData[i][1]);
				Tools.creatToast("获得" + taskData[i][1] + "金币");
				Gdata.SaveData();
			}
		}
	}
}
