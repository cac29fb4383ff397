/*
 * Draws the coin shop as an overlay of five bag buttons and a close button. Each bag takes its
 * title and price from FullVar.simStrData, starting at row FIRST_ROW. bagX and bagY work out bag
 * positions on every draw and hit test, so nothing about the bags is stored. Releasing on a bag
 * passes its row to creatSIM, releasing on close clears FullVar.Index_BUYMONEY, and penUp then
 * clears every tint.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 金币商店: the coin bags of purchase rows 9 to 13, over the current screen.
 */
public class BuyMoney {
	public final int B_BG = 0, B_EXIT = 1, B_BAG = 2;
	public static final int FIRST_ROW = 9, BAGS = 5;
	Bitmap[] im_buy = new Bitmap[4];
	/**
	 * buy_sx uses slot B_EXIT for close and slots 2 to 6 (i + 2) for bags 0 to 4.
	 */
	public int[] buy_x = new int[4], buy_y = new int[4], buy_sx = new int[8];

	public BuyMoney() {
		im_buy[B_BG] = Tools.createBitmapByStream("buy_bg");
		im_buy[B_EXIT] = Tools.createBitmapByStream("buy_money_1");
		im_buy[B_BAG] = Tools.createBitmapByStream("buy_bag");
		buy_x[B_BG] = (800 - im_buy[B_BG].getWidth()) / 2;
		buy_y[B_BG] = (480 - im_buy[B_BG].getHeight()) / 2;
		buy_x[B_EXIT] = buy_x[B_BG] + im_buy[B_BG].getWidth() - im_buy[B_EXIT].getWidth();
		buy_y[B_EXIT] = buy_y[B_BG];
	}

	int bagX(int i) {
		// Bags step by their width plus 12 px, starting 15 px inside the panel; with a 120 px bag,
		// bag 3 sits at panel x + 15 + 396.
		return buy_x[B_BG] + 15 + i * (im_buy[B_BAG].getWidth() + 12);
	}

	int bagY() {
		return buy_y[B_BG] + 90;
	}

	public void onDraw(Canvas g, Paint paint) {
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xff000000, 150, paint);
		Tools.drawImageME(g, im_buy[B_BG], buy_x[B_BG], buy_y[B_BG], paint);
		Tools.drawStringME(g, 0, buy_y[B_BG] + 50, 30, "金币商店", 0xffffffff, 1, paint);
		for (int i = 0; i < BAGS; i++) {
			Tools.drawButton(g, im_buy[B_BAG], bagX(i), bagY(), buy_sx[i + 2], paint);
			Tools.drawStringME(g, bagX(i) + 6, bagY() + 30, 16, FullVar.simStrData[FIRST_ROW + i][0], 0xffffffff, 0, paint);
			// Column 1 of the row holds the price and column 0 the title; both are read afresh on
			// each draw.
			Tools.drawStringME(g, bagX(i) + 6, bagY() + 150, 20, FullVar.simStrData[FIRST_ROW + i][1] + "元", 0xffffff00, 0, paint);
		}
		Tools.drawButton(g, im_buy[B_EXIT], buy_x[B_EXIT], buy_y[B_EXIT], buy_sx[B_EXIT], paint);
	}

	public void upData() {
	}

	public void PenDown() {
		if (Tools.getPenDownRect(im_buy[B_EXIT], buy_x[B_EXIT], buy_y[B_EXIT])) {
			buy_sx[B_EXIT] = 1;
		}
		for (int i = 0; i < BAGS; i++) {
			if (Tools.getPenDownRect(im_buy[B_BAG], bagX(i), bagY())) {
				buy_sx[i + 2] = 1;
			}
		}
	}

	public void penUp() {
		if (Tools.getPenDownRect(im_buy[B_EXIT], buy_x[B_EXIT], buy_y[B_EXIT])) {
			FullVar.Index_BUYMONEY = false;
		}
		for (int i = 0; i < BAGS; i++) {
			if (Tools.getPenDownRect(im_buy[B_BAG], bagX(i), bagY())) {
				FullVar.fullVar.creatSIM(FIRST_ROW + i);
			}
		}
		// Clears all eight tints, whichever one was pressed.
		for (int i = 0; i < buy_sx.length; i++) {
			buy_sx[i] = 0;
		}
	}
}
