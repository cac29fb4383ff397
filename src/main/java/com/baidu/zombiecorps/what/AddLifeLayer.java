/*
 * Shows the revive prompt over the 800x480 screen and counts down while it is up. getLife raises
 * FullVar.m_addLifeData and starts life_t at LIFE_TIME, upData takes one tick per call, and onDraw
 * shows the remaining whole seconds. Reaching zero or releasing on no calls dead, which clears the
 * flag and sets GameData.GameCreatOvedr to 1. Releasing on yes passes row 14 to creatSIM, and
 * onLife, when called, sets the hero's values and clears the flag.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 复活: offered when the hero's HP is gone; yes buys a revive (purchase row 14), no or the end of
 * the countdown loses the battle.
 */
public class AddLifeLayer {
	public static final int LIFE_TIME = 200;// 10 秒
	public final int A_BG = 0, A_YES = 1, A_NO = 2;
	Bitmap[] im_ui = new Bitmap[3];
	public int[] ui_x = new int[3], ui_y = new int[3], ui_sx = new int[3];
	public int life_t;

	public AddLifeLayer() {
		im_ui[A_BG] = Tools.createBitmapByStream("life_bg");
		im_ui[A_YES] = Tools.createBitmapByStream("life_yes");
		im_ui[A_NO] = Tools.createBitmapByStream("life_no");
		// Centres the panel; yes sits 40 px in from its left edge, no 40 px in from its right, and
		// both sit 20 px above its bottom.
		ui_x[A_BG] = (800 - im_ui[A_BG].getWidth()) / 2;
		ui_y[A_BG] = (480 - im_ui[A_BG].getHeight()) / 2;
		ui_x[A_YES] = ui_x[A_BG] + 40;
		ui_y[A_YES] = ui_y[A_BG] + im_ui[A_BG].getHeight() - im_ui[A_YES].getHeight() - 20;
		ui_x[A_NO] = ui_x[A_BG] + im_ui[A_BG].getWidth() - im_ui[A_NO].getWidth() - 40;
		ui_y[A_NO] = ui_y[A_YES];
	}

	public void getLife() {
		FullVar.m_addLifeData = true;
		life_t = LIFE_TIME;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 150, paint);
		Tools.drawImageME(g, im_ui[A_BG], ui_x[A_BG], ui_y[A_BG], paint);
		Tools.drawStringME(g, 0, ui_y[A_BG] + 60, 28, "是否花费" + FullVar.simStrData[14][1] + "元原地复活?", 0xffffffff, 1, paint);
		// Rounds up to whole seconds at 20 ticks each: 200 shows 10, 181 shows 10, 180 shows 9 and
		// 1 shows 1.
		Tools.drawStringME(g, 0, ui_y[A_BG] + 120, 40, "" + (life_t + 19) / 20, 0xffffff00, 1, paint);
		Tools.drawButton(g, im_ui[A_YES], ui_x[A_YES], ui_y[A_YES], ui_sx[A_YES], paint);
		Tools.drawButton(g, im_ui[A_NO], ui_x[A_NO], ui_y[A_NO], ui_sx[A_NO], paint);
	}

	public void upData() {
		life_t--;
		// Because the test is <= and not ==, every later call keeps calling dead until getLife
		// resets the count.
		if (life_t <= 0) {
			dead();
		}
	}

	void dead() {
		FullVar.m_addLifeData = false;
		GameData.GameCreatOvedr = 1;
	}

	public void penDown() {
		for (int i = A_YES; i <= A_NO; i++) {
			if (Tools.getPenDownRect(im_ui[i], ui_x[i], ui_y[i])) {
				ui_sx[i] = 1;
			}
		}
	}

	/**
	 * The choice is made here; penDown only sets ui_sx for drawing, and both tints are cleared
	 * whatever was hit.
	 */
	public void penUp() {
		if (Tools.getPenDownRect(im_ui[A_YES], ui_x[A_YES], ui_y[A_YES])) {
			FullVar.fullVar.creatSIM(14);
		} else if (Tools.getPenDownRect(im_ui[A_NO], ui_x[A_NO], ui_y[A_NO])) {
			dead();
		}
		ui_sx[A_YES] = ui_sx[A_NO] = 0;
	}

	/** Paid revive: full HP and a short spell of invulnerability. */
	public void onLife() {
		RoleNode.roleHp = 1;
		RoleNode.WD_Time = 60;
		FullVar.m_addLifeData = false;
	}
}
