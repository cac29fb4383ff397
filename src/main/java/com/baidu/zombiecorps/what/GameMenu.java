/*
 * Draws the main menu, five buttons stacked at x 300, and handles releases through an else-if
 * chain so one button acts per release. Index switches the screen into the help panel; while Index
 * is not -1, presses and releases are ignored. Start plays sound 39 and opens FullVar.Index_GUNZB.
 * The music button flips Gdata.MUSIC_MOUNT and saves, the code button opens an Android dialog, and
 * exit calls Tools.systemMenu.
 */
package com.baidu.zombiecorps.what;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.EditText;

/**
 * 主菜单: start, help, music on/off, gift code and exit.
 */
public class GameMenu {
	public final int M_BG = 0, M_START = 1, M_HELP = 2, M_MUSIC = 3, M_CODE = 4, M_EXIT = 5, M_MUSIC_OFF = 6, M_HELP_BG = 7;
	Bitmap[] im_menu = new Bitmap[10];
	public int[] menu_x = new int[10], menu_y = new int[10], menu_sx = new int[10];
	/** -1 none, 0 the help panel. */
	public int Index = -1;

	public GameMenu() {
		im_menu[M_BG] = Tools.createBitmapByStream("menu_bg", "jpg");
		im_menu[M_START] = Tools.createBitmapByStream("menu_start");
		im_menu[M_HELP] = Tools.createBitmapByStream("menu_help");
		im_menu[M_MUSIC] = Tools.createBitmapByStream("menu_music_0");
		im_menu[M_MUSIC_OFF] = Tools.createBitmapByStream("menu_music_1");
		im_menu[M_CODE] = Tools.createBitmapByStream("menu_code");
		im_menu[M_EXIT] = Tools.createBitmapByStream("menu_exit");
		im_menu[M_HELP_BG] = Tools.createBitmapByStream("help_bg");
		for (int i = M_START; i <= M_EXIT; i++) {
			menu_x[i] = 300;
			// y is 80 + 65i, so start sits at 145 and exit at 405.
			menu_y[i] = 80 + i * 65;
		}
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_menu[M_BG], 0, 0, paint);
		for (int i = M_START; i <= M_EXIT; i++) {
			// A MUSIC_MOUNT other than 0 means sound is off, so the off picture replaces the music
			// button.
			Bitmap bmp = (i == M_MUSIC && Gdata.MUSIC_MOUNT != 0) ? im_menu[M_MUSIC_OFF] : im_menu[i];
			Tools.drawButton(g, bmp, menu_x[i], menu_y[i], menu_sx[i], paint);
		}
		// The help picture is centred over the buttons, which are still drawn beneath it.
		if (Index == 0) {
			Tools.drawImageME(g, im_menu[M_HELP_BG], (800 - im_menu[M_HELP_BG].getWidth()) / 2,
					(480 - im_menu[M_HELP_BG].getHeight()) / 2, paint);
		}
	}

	public void upData() {
	}

	public void penDown() {
		if (Index != -1) {
			return;
		}
		for (int i = M_START; i <= M_EXIT; i++) {
			if (Tools.getPenDownRect(im_menu[i], menu_x[i], menu_y[i])) {
				menu_sx[i] = 1;
			}
		}
	}

	public void penUp() {
		// Tints are cleared below even when the help panel blocks the buttons.
		if (Index == -1) {
			if (Tools.getPenDownRect(im_menu[M_START], menu_x[M_START], menu_y[M_START])) {
				Gdata.sound_creat(39);
				FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
			} else if (Tools.getPenDownRect(im_menu[M_HELP], menu_x[M_HELP], menu_y[M_HELP])) {
				Index = 0;
			} else if (Tools.getPenDownRect(im_menu[M_MUSIC], menu_x[M_MUSIC], menu_y[M_MUSIC])) {
				// Off stops the current track before raising the flag. On clears the flag and
				// starts the menu track, id 1.
				if (Gdata.MUSIC_MOUNT == 0) {
					Gdata.close_Music();
					Gdata.MUSIC_MOUNT = 1;
				} else {
					Gdata.MUSIC_MOUNT = 0;
					Gdata.open_Music(1);
				}
				Gdata.SaveData();
			} else if (Tools.getPenDownRect(im_menu[M_CODE], menu_x[M_CODE], menu_y[M_CODE])) {
				giftCode();
			} else if (Tools.getPenDownRect(im_menu[M_EXIT], menu_x[M_EXIT], menu_y[M_EXIT])) {
				Tools.systemMenu(0, "退出");
			}
		}
		for (int i = 0; i < menu_sx.length; i++) {
			menu_sx[i] = 0;
		}
	}

	/** 礼品卡兑换: the code goes to the invite server; a result above 0 pays the gift. */
	void giftCode() {
		// Both views are built on MID.mid, which is passed where Android expects a Context.
		final EditText edit = new EditText(MID.mid);
		AlertDialog.Builder build = new AlertDialog.Builder(MID.mid);
		build.setTitle("礼品卡兑换");
		build.setMessage("请输入礼品卡ID");
		build.setView(edit);
		build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A result of 0 or less does nothing and shows no message; only a positive result
				// calls getEdit and saves.
				if (HttpUtil.getInviteData(edit.getText().toString().trim()) > 0) {
					FullVar.fullVar.getEdit();
					Gdata.SaveData();
				}
			}
		});
		// A null listener lets the button just dismiss the dialog.
		build.setNegativeButton("取消", null);
		build.show();
	}
}
