/*
 * Shows the stage-clear panel, which grows from 0.3 to full size as upData raises all_t. The
 * constructor lays out the buttons, resets all_t and plays sound 39. Text and buttons are drawn
 * only once the scale reaches 1. Continue opens FullVar.Index_OVER; prize passes row 29 to
 * creatSIM, and getAllMoney, when called, adds the coins and opens the same screen.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * 过关: drawn over the battle when the stage is cleared; continue goes to the result, the bonus
 * draw (purchase row 29) pays extra coins first.
 */
public class AllLayer {
	public final int A_BG = 0, A_GO = 1, A_PRIZE = 2;
	Bitmap[] im_ui = new Bitmap[3];
	public int[] ui_x = new int[3], ui_y = new int[3], ui_sx = new int[3];
	public int all_t;
	/**
	 * A single Random serves every draw made by this layer.
	 */
	Random random = new Random();

	public AllLayer() {
		im_ui[A_BG] = Tools.createBitmapByStream("all_bg");
		im_ui[A_GO] = Tools.createBitmapByStream("all_go");
		im_ui[A_PRIZE] = Tools.createBitmapByStream("all_prize");
		ui_x[A_BG] = (800 - im_ui[A_BG].getWidth()) / 2;
		ui_y[A_BG] = (480 - im_ui[A_BG].getHeight()) / 2;
		ui_x[A_PRIZE] = ui_x[A_BG] + 40;
		ui_y[A_PRIZE] = ui_y[A_BG] + im_ui[A_BG].getHeight() - im_ui[A_PRIZE].getHeight() - 20;
		ui_x[A_GO] = ui_x[A_BG] + im_ui[A_BG].getWidth() - im_ui[A_GO].getWidth() - 40;
		ui_y[A_GO] = ui_y[A_PRIZE];
		all_t = 0;
		Gdata.sound_creat(39);
	}

	public void onDraw(Canvas g, Paint paint) {
		// The scale grows 0.1 per tick from 0.3: all_t 0 gives 0.3 and 4 gives about 0.7, and from
		// 8 on the min holds it at exactly 1.
		float s = Math.min(1f, 0.3f + all_t * 0.1f);
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 120, paint);
		Tools.drawRoScImage_S(g, im_ui[A_BG], ui_x[A_BG], ui_y[A_BG], 0, s, s, im_ui[A_BG].getWidth() / 2,
				im_ui[A_BG].getHeight() / 2, paint);
		if (s >= 1) {
			Tools.drawStringME(g, 0, ui_y[A_BG] + 70, 36, "过关成功!", 0xffffff00, 1, paint);
			Tools.drawStringME(g, 0, ui_y[A_BG] + 120, 22, "击杀" + RoleNode.killNPC, 0xffffffff, 1, paint);
			Tools.drawButton(g, im_ui[A_PRIZE], ui_x[A_PRIZE], ui_y[A_PRIZE], ui_sx[A_PRIZE], paint);
			Tools.drawButton(g, im_ui[A_GO], ui_x[A_GO], ui_y[A_GO], ui_sx[A_GO], paint);
		}
	}

	public void upData() {
		all_t++;
	}

	public void penDown() {
		for (int i = A_GO; i <= A_PRIZE; i++) {
			if (Tools.getPenDownRect(im_ui[i], ui_x[i], ui_y[i])) {
				ui_sx[i] = 1;
			}
		}
	}

	/**
	 * Continue is tested before prize, so a release counts for at most one of them.
	 */
	public void penUp() {
		if (Tools.getPenDownRect(im_ui[A_GO], ui_x[A_GO], ui_y[A_GO])) {
			FullVar.fullVar.creatIndex(FullVar.Index_OVER);
		} else if (Tools.getPenDownRect(im_ui[A_PRIZE], ui_x[A_PRIZE], ui_y[A_PRIZE])) {
			FullVar.fullVar.creatSIM(29);
		}
		ui_sx[A_GO] = ui_sx[A_PRIZE] = 0;
	}

	/** 过关奖励抽奖 paid: 5000 to 20000 coins, then on to the result. */
	public void getAllMoney() {
		// Takes a whole number from the 5..20 range drawn by Tools.math_random and multiplies it
		// by 1000, so 7 gives 7000 coins.
		int money = Tools.math_random(random, 5, 20) * 1000;
		Gdata.g_addMoney(money);
		Tools.creatToast("抽中" + money + "金币");
		// Moving on right after paying means the prize panel is not offered again.
		FullVar.fullVar.creatIndex(FullVar.Index_OVER);
	}
}
