/*
 * Shows a modal purchase dialog for the kill effect over a dimmed 800 by 480 screen, with buy and
 * cancel buttons placed relative to a centred panel. penDown marks a button as pressed, and penUp
 * performs its action and then clears every pressed state.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BuyKillLayer {

	public final int B_K_BG = 1, B_K_YES = 2, B_K_NO = 3;
	Bitmap[] im_ui = new Bitmap[30];
	public int ui_x[] = new int[30], ui_y[] = new int[30], ui_sx[] = new int[30];

	public BuyKillLayer() {

		im_ui[B_K_BG] = Tools.createBitmapByStream("b_kill_bg");
		im_ui[B_K_YES] = Tools.createBitmapByStream("b_kill_buy");
		im_ui[B_K_NO] = Tools.createBitmapByStream("b_kill_no");
		// The panel is centred on screen. Both buttons are offsets from its top-left corner, so
		// they move with it.
		ui_x[B_K_BG] = (800 - im_ui[B_K_BG].getWidth()) / 2;
		ui_y[B_K_BG] = (480 - im_ui[B_K_BG].getHeight()) / 2;
		ui_x[B_K_YES] = ui_x[B_K_BG] + 175;
		ui_y[B_K_YES] = ui_y[B_K_BG] + 210;
		ui_x[B_K_NO] = ui_x[B_K_BG] + 16;
		ui_y[B_K_NO] = ui_y[B_K_BG] + 216;
	}

	public void closeBitmap() {

	}

	public void onDraw(Canvas g, Paint paint) {
		// Dims the whole screen with black at alpha 120 behind the panel.
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 120, paint);
		Tools.drawImageME(g, im_ui[B_K_BG], ui_x[B_K_BG], ui_y[B_K_BG], paint);
		Tools.drawButton(g, im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES], ui_sx[B_K_YES], paint);
		Tools.drawButton(g, im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO], ui_sx[B_K_NO], paint);
	}

	public void penDown() {
		if (Tools.getPenDownRect(im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES]))
			ui_sx[B_K_YES] = 1;
		if (Tools.getPenDownRect(im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO]))
			ui_sx[B_K_NO] = 1;

	}

	public void penUp() {
		if (Tools.getPenDownRect(im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES])) {
			ui_sx[B_K_YES] = 1;
			// Both choices return to the game. Only yes calls creatSIM(35) first.
			FullVar.fullVar.creatSIM(35);
			MC.canvasIndex = FullVar.Index_GAME;
		}
		if (Tools.getPenDownRect(im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO])) {
			ui_sx[B_K_NO] = 1;
			MC.canvasIndex = FullVar.Index_GAME;
		}
		// Runs after both handlers, so each release clears every pressed state.
		for (int i = 0; i < ui_sx.length; i++) {
			ui_sx[i] = 0;
		}
	}

}
