/*
 * Runs the equipment screen: a clipped weapon list scrolled by dragging, two pack boxes at the
 * top, and five buttons. sel is the weapon on show. Tapping the list sets sel and calls setEqul,
 * while tapping a pack sets FullVar.PACK_ID and setPack loads that pack's weapon into sel; m_Index
 * records which of these happened last. Equip writes sel into the current pack only if it is
 * owned. Buy, ammo and unlimited ammo either spend coins through Gdata or open a window or
 * purchase row through FullVar.fullVar, and coin changes are saved at once.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 装备: the weapon list (scrolls), the two packs, and equip, buy, ammo and unlimited-ammo buttons.
 * m_Index 0 is the equipment choice (setEqul), 1 the pack choice (setPack).
 */
public class EqutLayer {
	/** By weapon id: name, coin price, ammo price (BG refills gunData[id][3] rounds for it). */
	public static String[][] equlStrings = { { "pistol", "0", "100" }, { "Dester-Eagle", "70000", "200" },
			{ "mp5", "0", "150" }, { "ump", "20000", "200" }, { "p90", "50000", "300" }, { "std", "80000", "400" },
			{ "ak47", "110000", "500" }, { "m4a1", "140000", "600" }, { "scar", "170000", "700" },
			{ "qbz95", "200000", "800" }, { "auga2", "230000", "900" }, { "xm8", "260000", "1000" },
			{ "fnm249", "300000", "1200" }, { "加特林", "340000", "1500" }, };
	/** Weapon id to its unlimited-ammo window from the weapon choice (5-7, 11-14); 0 none. */
	static final int[] WX_WINDOW = { 0, 0, 0, 5, 0, 0, 11, 6, 0, 0, 7, 12, 13, 14 };
	public final int E_BG = 0, E_BACK = 1, E_ZB = 2, E_BUY = 3, E_ZD = 4, E_WX = 5;
	public static final int LIST_X = 20, LIST_Y = 90, LIST_W = 250, LIST_H = 370, ROW_H = 60;
	Bitmap[] im_equl = new Bitmap[8];
	public int[] equl_x = new int[8], equl_y = new int[8], equl_sx = new int[8];
	public int backSaveIndex;
	public int m_Index = 0;
	public int sel = 0;
	public int list_y = 0;
	int down_y, down_list_y;
	boolean moved;
	String tip = "";

	public EqutLayer() {
		backSaveIndex = MC.canvasIndex;
		im_equl[E_BG] = Tools.createBitmapByStream("equl_bg", "jpg");
		im_equl[E_BACK] = Tools.createBitmapByStream("equl_back");
		im_equl[E_ZB] = Tools.createBitmapByStream("equl_zb");
		im_equl[E_BUY] = Tools.createBitmapByStream("equl_buy");
		im_equl[E_ZD] = Tools.createBitmapByStream("equl_zd");
		im_equl[E_WX] = Tools.createBitmapByStream("equl_wx");
		// Sets equip, buy, ammo and unlimited 122 px apart from x 300 (E_WX lands at 666); E_BACK
		// keeps its default position of 0,0.
		for (int i = E_ZB; i <= E_WX; i++) {
			equl_x[i] = 300 + (i - E_ZB) * 122;
			equl_y[i] = 340;
		}
		// Opens on the weapon in the current pack.
		sel = FullVar.PACK_WOOFD[FullVar.PACK_ID];
	}

	/**
	 * 0 in SaveWepData means owned; any other value means not owned.
	 */
	boolean owned(int id) {
		return GameData.SaveWepData[id] == 0;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawImageME(g, im_equl[E_BG], 0, 0, paint);
		g.save();
		g.clipRect(LIST_X, LIST_Y, LIST_X + LIST_W, LIST_Y + LIST_H);
		for (int i = 0; i < equlStrings.length; i++) {
			int y = LIST_Y + i * ROW_H - list_y;
			Tools.drawRectFall(g, LIST_X, y, LIST_W, ROW_H - 4, i == sel ? 0xffc08020 : 0xff203040, 255, paint);
			Tools.drawStringME(g, LIST_X + 10, y + 26, 20, equlStrings[i][0], 0xffffffff, 0, paint);
			Tools.drawStringME(g, LIST_X + 10, y + 50, 16, owned(i) ? "已拥有" : equlStrings[i][1] + "金币", 0xffffff80, 0, paint);
		}
		g.restore();
		for (int p = 0; p < 2; p++) {
			// A pack box is highlighted only while the pack choice is active.
			Tools.drawRectFall(g, 320 + p * 230, 10, 210, 60, p == FullVar.PACK_ID && m_Index == 1 ? 0xffc08020 : 0xff203040, 255, paint);
			Tools.drawStringME(g, 330 + p * 230, 48, 20, "背包" + (p + 1) + ": " + equlStrings[FullVar.PACK_WOOFD[p]][0], 0xffffffff, 0, paint);
		}
		// The picture comes from fullVar.levelMenu.im_wep indexed by weapon id, so that array
		// needs an entry for every row of equlStrings.
		Tools.drawImageME(g, FullVar.fullVar.levelMenu.im_wep[sel], 330, 85, paint);
		Tools.drawStringME(g, 330, 265, 24, equlStrings[sel][0] + (owned(sel) ? "  已拥有" : "  " + equlStrings[sel][1] + "金币"), 0xffffffff, 0, paint);
		// SaveZDMax 1 means unlimited; otherwise the stored count of rounds is shown.
		Tools.drawStringME(g, 330, 300, 20, "弹药: " + (GameData.SaveZDMax[sel] == 1 ? "无限" : "" + GameData.SaveWepDZd[sel])
				+ "   补充" + RoleNode.gunData[sel][3] + "发: " + equlStrings[sel][2] + "金币", 0xffffffff, 0, paint);
		for (int i = E_BACK; i <= E_WX; i++) {
			Tools.drawButton(g, im_equl[i], equl_x[i], equl_y[i], equl_sx[i], paint);
		}
		Tools.drawStringME(g, 300, 430, 20, tip, 0xffffff00, 0, paint);
		Tools.drawStringME(g, 300, 465, 22, "金币: " + GameData.SaveMoneyData, 0xffffffff, 0, paint);
	}

	public void upData() {
	}

	public void penDown() {
		down_y = Tools.pen_y;
		down_list_y = list_y;
		moved = false;
		for (int i = E_BACK; i <= E_WX; i++) {
			if (Tools.getPenDownRect(im_equl[i], equl_x[i], equl_y[i])) {
				equl_sx[i] = 1;
			}
		}
	}

	/** Dragging inside the list scrolls it. */
	public void penMove() {
		// Only drags that stay inside the list scroll it or count as a move.
		if (Tools.getPenDownRect(LIST_X, LIST_Y, LIST_W, LIST_H)) {
			// Scroll runs from 0 to 14*60-370 = 470.
			list_y = Math.max(0, Math.min(equlStrings.length * ROW_H - LIST_H, down_list_y + down_y - Tools.pen_y));
			moved |= Math.abs(Tools.pen_y - down_y) > 10;
		}
	}

	public void penUp() {
		if (!moved && Tools.getPenDownRect(LIST_X, LIST_Y, LIST_W, LIST_H)) {
			// Row from the release y: pen_y 200 with list_y 60 gives (200-90+60)/60 = 2, which is
			// mp5. The min catches taps below the last row.
			sel = Math.min(equlStrings.length - 1, (Tools.pen_y - LIST_Y + list_y) / ROW_H);
			// Passing "" clears any earlier tip.
			setEqul("");
		}
		// The pack boxes are 210 px wide at x 320 and 550, the same boxes onDraw fills.
		for (int p = 0; p < 2; p++) {
			if (Tools.getPenDownRect(320 + p * 230, 10, 210, 60)) {
				FullVar.PACK_ID = p;
				setPack();
			}
		}
		// An else-if chain, so at most one of the five buttons acts per release.
		if (Tools.getPenDownRect(im_equl[E_BACK], equl_x[E_BACK], equl_y[E_BACK])) {
			FullVar.fullVar.creatIndex(backSaveIndex);
		} else if (Tools.getPenDownRect(im_equl[E_ZB], equl_x[E_ZB], equl_y[E_ZB])) {
			if (owned(sel)) {
				FullVar.PACK_WOOFD[FullVar.PACK_ID] = sel;
				Gdata.SaveData();
				setPack();
			} else {
				Tools.creatToast("请先购买该武器");
			}
		} else if (Tools.getPenDownRect(im_equl[E_BUY], equl_x[E_BUY], equl_y[E_BUY])) {
			if (owned(sel)) {
				Tools.creatToast("已拥有该武器");
			} else if (sel == 13) {
				FullVar.fullVar.gameLB.setBugGun();
				FullVar.fullVar.Index_LB = true;
			} else {
				// Window 0 asks for confirmation, and BuySuccess completes the purchase.
				FullVar.fullVar.setWindows(0, "是否花费" + equlStrings[sel][1] + "金币购买" + equlStrings[sel][0] + "?");
			}
		} else if (Tools.getPenDownRect(im_equl[E_ZD], equl_x[E_ZD], equl_y[E_ZD])) {
			buyZD();
		} else if (Tools.getPenDownRect(im_equl[E_WX], equl_x[E_WX], equl_y[E_WX])) {
			buyWX();
		}
		for (int i = 0; i < equl_sx.length; i++) {
			equl_sx[i] = 0;
		}
	}

	void buyZD() {
		int price = Tools.getStringToInt(equlStrings[sel][2]);
		// The unlimited check comes first, so no coins are spent on a weapon that is already
		// unlimited.
		if (GameData.SaveZDMax[sel] == 1) {
			Tools.creatToast("当前武器弹药无限");
		} else if (Gdata.g_getAnyMoney(price)) {
			Gdata.g_subMoney(price);
			// Adds the weapon's refill amount from gunData column 3 onto the stored rounds.
			GameData.SaveWepDZd[sel] += RoleNode.gunData[sel][3];
			Gdata.SaveData();
		} else {
			Tools.ToastMoneyNull();
		}
	}

	/** The pack choice offers windows 8-10, the weapon choice 5-7 and 11-14. */
	void buyWX() {
		int win = WX_WINDOW[sel];
		if (GameData.SaveZDMax[sel] == 1) {
			Tools.creatToast("当前武器弹药无限");
		} else if (win == 0) {
			Tools.creatToast("该武器没有无限弹夹");
		} else {
			// From the pack choice, windows 5 to 7 shift by 3 to 8 to 10, while 11 to 14 stay as
			// they are: sel 3 gives 5, or 8 when m_Index is 1, and sel 11 gives 12 either way.
			FullVar.fullVar.setWindows(m_Index == 1 && win <= 7 ? win + 3 : win, "是否开启" + equlStrings[sel][0] + "无限弹夹?");
		}
	}

	/** setWindows 0: pays the coin price, or with too few coins goes to the weapon's purchase row. */
	public void BuySuccess() {
		int price = Tools.getStringToInt(equlStrings[sel][1]);
		if (Gdata.g_getAnyMoney(price)) {
			Gdata.g_subMoney(price);
			// Marks the weapon owned; the balance change comes from g_subMoney above.
			GameData.SaveWepData[sel] = 0;
			Tools.creatToast("购买成功");
		} else {
			// Falls back to a purchase row: weapon 1 uses 18, weapon 13 uses 34, and any other id
			// uses 16 + id, so id 4 gives 20.
			FullVar.fullVar.creatSIM(sel == 1 ? 18 : sel == 13 ? 34 : 16 + sel);
		}
	}

	public void setPack() {
		m_Index = 1;
		// Shows the pack's current weapon, overwriting whatever the list had selected.
		sel = FullVar.PACK_WOOFD[FullVar.PACK_ID];
		tip = "背包" + (FullVar.PACK_ID + 1) + "已装备" + equlStrings[sel][0];
	}

	public void setEqul(String str) {
		m_Index = 0;
		tip = str;
	}
}
