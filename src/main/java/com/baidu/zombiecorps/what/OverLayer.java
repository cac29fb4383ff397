/*
 * Builds one result screen per battle end. The constructor picks the win or lose background from
 * the static Index, lays out the retry and next buttons, and runs win() when Index is 0. On both
 * outcomes it then returns the magazines with role.backZD, calls bg.CreatTx and saves. Retry
 * starts a type 1 load; next goes to Index_GUNZB.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 结算: Index 0 won, 1 lost. A win pays the stage's reward from GameData.otherZLData, opens the next
 * stage and keeps the best stars; either way the magazines go back into the pack and the game saves.
 */
public class OverLayer {
	/**
	 * Read in the constructor, so it must be set before the OverLayer is built.
	 */
	public static int Index = 0;
	public final int O_BG = 0, O_RETRY = 1, O_NEXT = 2;
	Bitmap[] im_ui = new Bitmap[3];
	public int[] ui_x = new int[3], ui_y = new int[3], ui_sx = new int[3];
	/**
	 * Stays 0 after a loss, so the screen shows +0.
	 */
	public int getMoney = 0;
	public int star = 0;

	public OverLayer() {
		im_ui[O_BG] = Tools.createBitmapByStream(Index == 0 ? "over_win" : "over_lose");
		im_ui[O_RETRY] = Tools.createBitmapByStream("over_retry");
		im_ui[O_NEXT] = Tools.createBitmapByStream("over_next");
		ui_x[O_BG] = (800 - im_ui[O_BG].getWidth()) / 2;
		ui_y[O_BG] = (480 - im_ui[O_BG].getHeight()) / 2;
		ui_x[O_RETRY] = ui_x[O_BG] + 40;
		ui_y[O_RETRY] = ui_y[O_BG] + im_ui[O_BG].getHeight() - im_ui[O_RETRY].getHeight() - 20;
		ui_x[O_NEXT] = ui_x[O_BG] + im_ui[O_BG].getWidth() - im_ui[O_NEXT].getWidth() - 40;
		ui_y[O_NEXT] = ui_y[O_RETRY];
		if (Index == 0) {
			win();
		}
		FullVar.fullVar.role.backZD();
		FullVar.fullVar.bg.CreatTx();
		Gdata.SaveData();
	}

	/** otherZLData columns: 2 experience, 3 coins a kill, 4 coins for the stage (in 100s). */
	void win() {
		int l = GameData.GameLevel, s = GameData.GameSmalLevel;
		// Row index is chapter * LEVEL_SML + stage; with row[4] = 6, row[3] = 5 and 4 kills,
		// getMoney = 600 + 20 = 620.
		int[] row = GameData.otherZLData[l * GameData.LEVEL_SML + s];
		getMoney = row[4] * 100 + RoleNode.killNPC * row[3];
		Gdata.g_addMoney(getMoney);
		GameData.SaveRoleExp += row[2];
		// Raises Lvv until experience is below (Lvv + 1) * 100; Lvv 0 with 250 experience ends at
		// Lvv 2.
		while (GameData.SaveRoleExp >= (GameData.Lvv + 1) * 100) {
			GameData.Lvv++;
		}
		// Opens the next stage. After a chapter's last stage it opens stage 0 of the next chapter,
		// and after the last stage of the last chapter nothing opens.
		if (s + 1 < GameData.LEVEL_SML) {
			GameData.SaveLevelData[l][s + 1] = 1;
		} else if (l + 1 < GameData.LEVEL_MAX) {
			GameData.SaveLevelData[l + 1][0] = 1;
		}
		// GameHihgtAbcds starts at 40 and drops with hits taken and misses.
		star = GameData.GameHihgtAbcds >= 30 ? 3 : GameData.GameHihgtAbcds >= 15 ? 2 : 1;
		// Keeps the best result, so a weaker replay never lowers the stars.
		GameData.SaveStarData[l][s] = Math.max(GameData.SaveStarData[l][s], star);
		GameData.SaveEveryDay[3][1]++;
		if (GameData.SaveWepData[6] == 1 || GameData.SaveWepData[11] == 1) {
			FullVar.Index_SucTs = true;
		}
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_ui[O_BG], ui_x[O_BG], ui_y[O_BG], paint);
		Tools.drawStringME(g, 0, ui_y[O_BG] + 60, 36, Index == 0 ? "胜利" : "失败", 0xffffffff, 1, paint);
		Tools.drawStringME(g, 0, ui_y[O_BG] + 110, 24, "击杀: " + RoleNode.killNPC + "   金币: +" + getMoney, 0xffffffff, 1, paint);
		if (Index == 0) {
			Tools.drawStringME(g, 0, ui_y[O_BG] + 150, 24, "星级: " + star, 0xffffff00, 1, paint);
		}
		Tools.drawButton(g, im_ui[O_RETRY], ui_x[O_RETRY], ui_y[O_RETRY], ui_sx[O_RETRY], paint);
		Tools.drawButton(g, im_ui[O_NEXT], ui_x[O_NEXT], ui_y[O_NEXT], ui_sx[O_NEXT], paint);
	}

	public void penDown() {
		for (int i = O_RETRY; i <= O_NEXT; i++) {
			if (Tools.getPenDownRect(im_ui[i], ui_x[i], ui_y[i])) {
				ui_sx[i] = 1;
			}
		}
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_ui[O_RETRY], ui_x[O_RETRY], ui_y[O_RETRY])) {
			FullVar.fullVar.loading.creatLoad(1);
		} else if (Tools.getPenDownRect(im_ui[O_NEXT], ui_x[O_NEXT], ui_y[O_NEXT])) {
			FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
		}
		// Both buttons lose the pressed look whatever was hit.
		ui_sx[O_RETRY] = ui_sx[O_NEXT] = 0;
	}
}
