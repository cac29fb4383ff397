/*
 * Shows a victory popup over a darkened screen, offering a weapon and showing its name. The weapon
 * is chosen in the constructor: weapon 6 if SaveWepData[6] is 1, else 11 if SaveWepData[11] is 1,
 * otherwise s_gunID stays 0. penDown marks a pressed button through ui_sx, which onDraw passes to
 * drawButton. penUp acts on the button under the pen and then clears every pressed flag.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/*
 * 胜利提示
 */

public class SucTsLayer
{
	public final int B_K_BG = 1;
	public final int B_K_YES = 2;
	public final int B_K_NO = 3;

	Bitmap[] im_ui = new Bitmap[30];
	public int[] ui_x = new int[30];
	public int[] ui_y = new int[30];
	public int[] ui_sx = new int[30];

	public int s_gunID = 0;

	public SucTsLayer()
	{
		im_ui[B_K_BG] = Tools.createBitmapByStream("suc_ts_bg");
		im_ui[B_K_YES] = Tools.createBitmapByStream("suc_ts_yes");
		im_ui[B_K_NO] = Tools.createBitmapByStream("suc_ts_no");

		// Centres the background on an 800x480 screen; both buttons are placed at fixed offsets
		// from it.
		ui_x[B_K_BG] = (800 - im_ui[B_K_BG].getWidth()) / 2;
		ui_y[B_K_BG] = (480 - im_ui[B_K_BG].getHeight()) / 2;

		ui_x[B_K_YES] = ui_x[B_K_BG] + 280;
		ui_y[B_K_YES] = ui_y[B_K_BG] + 248;

		ui_x[B_K_NO] = ui_x[B_K_BG] + 90;
		ui_y[B_K_NO] = ui_y[B_K_BG] + 253;

		// 玩家是否购买了冰枪或者魔枪
		if (GameData.SaveWepData[6] == 1)
		{
			s_gunID = 6;
		} else
		{
			if (GameData.SaveWepData[11] == 1)
			{
				s_gunID = 11;
			}
		}

	}

	public void closeBitmap()
	{
	}

	public void onDraw(Canvas canvas, Paint p)
	{
		Tools.drawRectFall(canvas, 0, 0, 800, 480,
				Color.BLACK, 120, p); // 使背景变黑
		Tools.drawImageME(canvas, im_ui[B_K_BG], ui_x[B_K_BG], ui_y[B_K_BG], p);
		Tools.drawButton(canvas, im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES],
				ui_sx[B_K_YES], p);
		Tools.drawButton(canvas, im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO],
				ui_sx[B_K_NO], p);
		if (s_gunID == 6)
		{
			Tools.drawRoScImage_S(canvas, FullVar.fullVar.levelMenu.im_wep[6],
					250.0f, 160.0f, 0, 0.5, 0.5, 0, 0, p);
		} else
		{
			if (s_gunID == 11)
			{
				Tools.drawRoScImage_S(canvas,
						FullVar.fullVar.levelMenu.im_wep[11], 250.0f, 160.0f, 0,
						0.5, 0.5, 0, 0, p);
			}
		}
		// When neither weapon applies, s_gunID is 0 and the name from row 0 of equlStrings is
		// drawn.
		Tools.drawStringME(canvas, ui_x[B_K_BG] + 170, ui_y[B_K_BG] + 45, 22,
				EqutLayer.equlStrings[s_gunID][0], Color.YELLOW, 0, p);
	}

	public void penDown()
	{
		if (Tools.getPenDownRect(im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES]))
		{
			ui_sx[B_K_YES] = 1;
		}

		if (Tools.getPenDownRect(im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO]))
		{
			ui_sx[B_K_NO] = 1;
		}
	}

	public void penUp()
	{
		if (Tools.getPenDownRect(im_ui[B_K_YES], ui_x[B_K_YES], ui_y[B_K_YES]))
		{
			ui_sx[B_K_YES] = 1;

			if (s_gunID == 6)
			{
				// The creatSIM argument depends on which weapon is offered; nothing is called when
				// s_gunID is 0.
				FullVar.fullVar.creatSIM(22);
			} else
			{
				if (s_gunID == 11)
				{
					FullVar.fullVar.creatSIM(27);
				}
			}
		}

		if (Tools.getPenDownRect(im_ui[B_K_NO], ui_x[B_K_NO], ui_y[B_K_NO]))
		{
			ui_sx[B_K_NO] = 1;

			// Declining subtracts the round's getMoney value and closes the popup by clearing
			// Index_SucTs.
			Gdata.g_subMoney(FullVar.fullVar.overMenu.getMoney);

			FullVar.Index_SucTs = false;

		}

		// Clears every pressed flag whatever was released, so no button stays drawn as pressed.
		for (int i = 0; i < ui_sx.length; i++)
		{
			ui_sx[i] = 0;
		}
	}
}
