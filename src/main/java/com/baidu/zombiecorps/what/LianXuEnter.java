/*
 * Shows a dimmed panel with one cell per reward string in ExitLayer.LianXuData, laid out four to a
 * row, highlights the cell for the reward day and pays that reward when the get button is
 * released. penDown only marks the button as pressed in lx_sx. penUp tests the same rect again,
 * calls getReward on a hit and always clears the mark. getReward pays by rewardDay, shows a toast
 * with the matching string, sets GameData.g_YesNoDay and saves.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 连续登录奖励: shown over the menu until today's reward (ExitLayer.LianXuData) is claimed.
 */
public class LianXuEnter {
	/**
	 * Slot indexes into im_lx, lx_x, lx_y and lx_sx; only slots 0 and 1 are filled, although the
	 * arrays hold four.
	 */
	public final int L_BG = 0, L_GET = 1;
	Bitmap[] im_lx = new Bitmap[4];
	public int[] lx_x = new int[4], lx_y = new int[4], lx_sx = new int[4];

	public LianXuEnter() {
		im_lx[L_BG] = Tools.createBitmapByStream("lx_bg");
		im_lx[L_GET] = Tools.createBitmapByStream("lx_get");
		lx_x[L_BG] = (800 - im_lx[L_BG].getWidth()) / 2;
		lx_y[L_BG] = (480 - im_lx[L_BG].getHeight()) / 2;
		lx_x[L_GET] = (800 - im_lx[L_GET].getWidth()) / 2;
		// The get button is centred across the screen and sits 15 px above the bottom edge of the
		// background.
		lx_y[L_GET] = lx_y[L_BG] + im_lx[L_BG].getHeight() - im_lx[L_GET].getHeight() - 15;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 150, paint);
		Tools.drawImageME(g, im_lx[L_BG], lx_x[L_BG], lx_y[L_BG], paint);
		Tools.drawStringME(g, 0, lx_y[L_BG] + 45, 28, "连续登录第" + GameData.g_LianXuEnterDay + "天", 0xffffffff, 1, paint);
		String[] data = FullVar.fullVar.exitLayer.LianXuData;
		for (int i = 0; i < data.length; i++) {
			// Cell position from the slot: i = 5 gives column 1 and row 1, so x = bg + 20 + 130
			// and y = bg + 70 + 80.
			int x = lx_x[L_BG] + 20 + (i % 4) * 130, y = lx_y[L_BG] + 70 + (i / 4) * 80;
			// rewardDay counts from 1 and slots from 0; login day 10 caps to 8 and highlights slot
			// 7.
			boolean today = i == rewardDay() - 1;
			Tools.drawRectFall(g, x, y, 120, 70, today ? 0xffd0a000 : 0xff304060, 255, paint);
			Tools.drawStringME(g, x + 8, y + 25, 18, "第" + (i + 1) + "天", 0xffffffff, 0, paint);
			Tools.drawStringME(g, x + 8, y + 55, 16, data[i], 0xffffffff, 0, paint);
		}
		Tools.drawButton(g, im_lx[L_GET], lx_x[L_GET], lx_y[L_GET], lx_sx[L_GET], paint);
	}

	public void upData() {
	}

	public void penDown() {
		if (Tools.getPenDownRect(im_lx[L_GET], lx_x[L_GET], lx_y[L_GET])) {
			lx_sx[L_GET] = 1;
		}
	}

	public void penUp() {
		// The reward is paid only if the finger lifts inside the button; the pressed look is
		// cleared either way.
		if (Tools.getPenDownRect(im_lx[L_GET], lx_x[L_GET], lx_y[L_GET])) {
			getReward();
		}
		lx_sx[L_GET] = 0;
	}

	/** Day 8 and on pay day 8's reward. */
	static int rewardDay() {
		// Caps the login day at 8, so day 12 returns 8.
		return Math.min(GameData.g_LianXuEnterDay, 8);
	}

	/** Pays day g_LianXuEnterDay's reward. */
	void getReward() {
		// Cases 3 and 7 set one SaveWepData entry to 0, case 6 adds 200 to every SaveWepDZd entry,
		// and the other cases add money, prize count or lucky coins.
		switch (rewardDay()) {
		case 1:
			Gdata.g_addMoney(500);
			break;
		case 2:
			Gdata.g_addMoney(1500);
			break;
		case 3:
			GameData.SaveWepData[3] = 0;
			break;
		case 4:
			Gdata.g_addMoney(5000);
			break;
		case 5:
			GameData.SavePrizeNumData += 5;
			break;
		case 6:
			for (int i = 0; i < GameData.SaveWepDZd.length; i++) {
				GameData.SaveWepDZd[i] += 200;
			}
			break;
		case 7:
			GameData.SaveWepData[7] = 0;
			break;
		case 8:
			GameData.g_SaveXinYunMoney += 20;
			break;
		}
		// The toast reads the same slot that onDraw highlights.
		Tools.creatToast("领取成功:" + FullVar.fullVar.exitLayer.LianXuData[rewardDay() - 1]);
		Gdata.sound_creat(41);
		// The flag is set after the reward, and both go into the same save.
		GameData.g_YesNoDay = true;
		Gdata.SaveData();
	}
}
