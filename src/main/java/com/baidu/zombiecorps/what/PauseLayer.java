/*
 * A pause overlay over the battle dims the screen and shows go and exit buttons. Go only switches
 * canvasIndex back to Index_GAME, so the battle resumes unchanged. Exit returns the magazines,
 * calls CreatTx, saves and opens Index_GUNZB.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 暂停: resume the battle, or leave it for the prepare screen with the magazines back in the pack.
 */
public class PauseLayer {
	public final int P_BG = 0, P_GO = 1, P_EXIT = 2;
	Bitmap[] im_ui = new Bitmap[3];
	public int[] ui_x = new int[3], ui_y = new int[3], ui_sx = new int[3];

	public PauseLayer() {
		im_ui[P_BG] = Tools.createBitmapByStream("pause_bg");
		im_ui[P_GO] = Tools.createBitmapByStream("pause_go");
		im_ui[P_EXIT] = Tools.createBitmapByStream("pause_exit");
		ui_x[P_BG] = (800 - im_ui[P_BG].getWidth()) / 2;
		ui_y[P_BG] = (480 - im_ui[P_BG].getHeight()) / 2;
		ui_x[P_GO] = (800 - im_ui[P_GO].getWidth()) / 2;
		// Go sits 70 px below the panel top, and exit sits 20 px below go.
		ui_y[P_GO] = ui_y[P_BG] + 70;
		ui_x[P_EXIT] = ui_x[P_GO];
		ui_y[P_EXIT] = ui_y[P_GO] + im_ui[P_GO].getHeight() + 20;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 120, paint);
		Tools.drawImageME(g, im_ui[P_BG], ui_x[P_BG], ui_y[P_BG], paint);
		Tools.drawStringME(g, 0, ui_y[P_BG] + 45, 30, "暂停", 0xffffffff, 1, paint);
		Tools.drawButton(g, im_ui[P_GO], ui_x[P_GO], ui_y[P_GO], ui_sx[P_GO], paint);
		Tools.drawButton(g, im_ui[P_EXIT], ui_x[P_EXIT], ui_y[P_EXIT], ui_sx[P_EXIT], paint);
	}

	public void penDown() {
		for (int i = P_GO; i <= P_EXIT; i++) {
			if (Tools.getPenDownRect(im_ui[i], ui_x[i], ui_y[i])) {
				ui_sx[i] = 1;
			}
		}
	}

	public void penMove() {
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_ui[P_GO], ui_x[P_GO], ui_y[P_GO])) {
			// Only the screen index changes; no battle state is rebuilt or reset.
			MC.canvasIndex = FullVar.Index_GAME;
		} else if (Tools.getPenDownRect(im_ui[P_EXIT], ui_x[P_EXIT], ui_y[P_EXIT])) {
			// backZD runs before SaveData, so the rounds returned to the pack are in the save.
			FullVar.fullVar.role.backZD();
			FullVar.fullVar.bg.CreatTx();
			Gdata.SaveData();
			FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
		}
		// Both buttons lose the pressed look even when the finger lifted elsewhere.
		ui_sx[P_GO] = ui_sx[P_EXIT] = 0;
	}
}
