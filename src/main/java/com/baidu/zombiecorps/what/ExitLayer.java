/*
 * Shows an exit dialog over the 800×480 screen, with a dimmed backdrop, a centred panel, two
 * buttons and a reward label chosen by GameData.g_LianXuEnterDay. penDown marks a touched button
 * as pressed in ui_sx, and penUp acts on release: the B_K_YES button clears FullVar.Index_Exit,
 * and the B_K_NO button saves through Gdata.SaveData and finishes MID.mid.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ExitLayer {
	Bitmap[] im_ui = new Bitmap[30];
	public int[] ui_x = new int[30];
	public int[] ui_y = new int[30];
	public int[] ui_sx = new int[30];
	public final int B_K_BG = 1;
	public final int B_K_YES = 2;
	public final int B_K_NO = 3;
	String[] LianXuData = {"500金币","1500金币","武器UMP","5000金币","5次抽奖机会","全武器弹药+200","武器M4A1","幸运币+20"};

	public ExitLayer() {
		im_ui[B_K_BG] = Tools.createBitmapByStream("exit_bg");
		im_ui[B_K_YES] = Tools.createBitmapByStream("exit_yes");
		im_ui[B_K_NO] = Tools.createBitmapByStream("exit_no");

		// Centres the panel on the 800×480 screen, and both buttons are then placed at fixed
		// offsets from the panel's top-left corner.
		ui_x[B_K_BG] = (800 - im_ui[B_K_BG].getWidth()) / 2;
		ui_y[B_K_BG] = (480 - im_ui[B_K_BG].getHeight())/ 2;

		ui_x[B_K_YES] = ui_x[B_K_BG] + 165;
		ui_y[B_K_YES] = ui_y[B_K_BG] + 210;

		ui_x[B_K_NO] = ui_x[B_K_BG] + 30;
		ui_y[B_K_NO] = ui_y[B_K_BG] + 216;

	}

	public void closeBitmap() {

	}

	public void onDraw(Canvas canvas, Paint pen) {
		Tools.drawRectFall(canvas, 0, 0, 800, 480, Color.BLACK, 120, pen);
		Tools.drawImageME(canvas, im_ui[B_K_BG], ui_x[B_K_BG], ui_y[B_K_BG],pen);

		Tools.drawButton(canvas, im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES],
				ui_sx[B_K_YES], pen);
		Tools.drawButton(canvas, im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO],
				ui_sx[B_K_NO], pen);
		// Counts 0 to 7 index the table directly, so 3 shows the fourth label, while any count
		// above 7, such as 10, falls through to LianXuData[7].
		if(GameData.g_LianXuEnterDay<=7){
			Tools.drawStringME(canvas, ui_x[B_K_BG] + 150,ui_y[B_K_BG]+160, 25, LianXuData[GameData.g_LianXuEnterDay], Color.WHITE, 0, pen);
		}else{
			Tools.drawStringME(canvas, ui_x[B_K_BG] + 150,ui_y[B_K_BG]+160, 25, LianXuData[7], Color.WHITE, 0, pen);
		}

	}

	public void penDown() {

		if (Tools.getPenDownRect(im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES])) {
			ui_sx[B_K_YES] = 1;
		}
		if (Tools.getPenDownRect(im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO])) {
			ui_sx[B_K_NO] = 1;
		}
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES])) {
			ui_sx[B_K_YES] = 1;
			FullVar.Index_Exit = false;
		}

		if (Tools.getPenDownRect(im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO])) {
			ui_sx[B_K_NO] = 1;
			Gdata.SaveData();
			MID.mid.finish();
		}
		// Clears every pressed flag on each release, so a button that penDown marked as pressed is
		// drawn normally again even if the release landed elsewhere.
		for (int i = 0; i < ui_sx.length; i++) {
			ui_sx[i] = 0;
		}
	}

}
