/*
 * Shows one of four full-screen pack offers chosen by m_Index, with a confirm button and a close
 * button. The set* methods choose the offer from the GameData.GameLB_1 and GameLB_2 flags or fixed
 * values before drawing. On release, penUp sends the purchase code that matches m_Index (15, 16,
 * 17 or 34) through FullVar.fullVar.creatSIM and hides the dialog by clearing Index_LB.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GameLB {
	/**
	 * Slots 0 to 3 hold the pack images, slot 4 the confirm button and slot 5 the close button, so
	 * m_Index must stay within 0 to 3.
	 */
	Bitmap[] im_buy = new Bitmap[10];
	public final int B_EXIT = 1;
	public final int B_OKK = 2;
	public int m_Index = 0;
	public int[] buy_x = new int[20];
	public int[] buy_y = new int[20];
	public int[] buy_sx = new int[20];

	public GameLB() {
		im_buy[0] = Tools.createBitmapByStream("lb_0", "jpg");
		im_buy[1] = Tools.createBitmapByStream("lb_1", "jpg");
		im_buy[2] = Tools.createBitmapByStream("lb_2", "jpg");
		im_buy[3] = Tools.createBitmapByStream("lb_3", "jpg");
		im_buy[5] = Tools.createBitmapByStream("buy_money_1");
		im_buy[4] = Tools.createBitmapByStream("lb_okk");

		buy_x[0] = (800 - im_buy[0].getWidth()) / 2;
		buy_y[0] = (480 - im_buy[0].getHeight()) / 2;

		// The close button sits at the pack's top right. The confirm button is centred 220 pixels
		// below the pack's top.
		buy_x[B_EXIT] = buy_x[0] + 410;
		buy_y[B_EXIT] = buy_y[0] - 13;

		buy_x[B_OKK] = (800 - im_buy[4].getWidth()) / 2;
		buy_y[B_OKK] = buy_y[0] + 220;
		for (int i = 0; i < buy_sx.length; i++)
			buy_sx[i] = 0;
	}
	
	public void setThereLB(){
		// Shows pack 1 until GameLB_2 is set, then pack 0 until GameLB_1 is set, and pack 2 after
		// that.
		if(GameData.GameLB_2==0){
			m_Index = 1;
		}else{
			if(GameData.GameLB_1==0){
				m_Index = 0;
			}else{
				m_Index = 2;
			}
		}
		
	}
	public void setTwoLB(){
		if(GameData.GameLB_1==0){
			m_Index = 0;
		}else{
			m_Index = 2;
		}
		
	}
	public void setOneLB(){
		m_Index = 1;
		
	}
	public void setNewOneLB(){
		m_Index = 2;
		
	}
	public void setBugGun(){
		m_Index = 3;
		
	}
	public void onDraw(Canvas canvas, Paint pen) {
		Tools.drawRectFall(canvas, 0, 0, 800, 480, Color.BLACK, 180, pen);
		Tools.drawImageME(canvas, im_buy[m_Index], buy_x[0], buy_y[0], pen);
		
		Tools.drawImageME(canvas, im_buy[4], buy_x[B_OKK], buy_y[B_OKK], pen);
		
		Tools.drawButton(canvas, im_buy[5], buy_x[B_EXIT], buy_y[B_EXIT],
				buy_sx[B_EXIT], pen);
	}

	public void PenDown() {
		
	}

	public void penUp() {
		// Confirm and close are both hit-tested on the same release, and either one hides the
		// dialog.
		if (Tools.getPenDownRect(im_buy[4], buy_x[B_OKK], buy_y[B_OKK], 0)) {
			buy_sx[B_OKK] = 1;
			switch(m_Index){
			case 0:
				FullVar.fullVar.creatSIM(15);
				break;
			case 1:
				FullVar.fullVar.creatSIM(16);
				break;
			case 2:
				FullVar.fullVar.creatSIM(17);
				break;
			case 3:
				FullVar.fullVar.creatSIM(34);
				break;
			}
			FullVar.fullVar.Index_LB = false;
		}
			if (Tools.getPenDownRect(im_buy[5], buy_x[B_EXIT],
					buy_y[B_EXIT], 0)) {
				FullVar.fullVar.Index_LB = false;
				buy_sx[B_EXIT] = 0;

			}
		for (int i = 0; i < buy_sx.length; i++)
			buy_sx[i] = 0;
	}

}
