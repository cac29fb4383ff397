/*
 * Shows a popup offering weapon 6 or 11 and, on confirm, equips it in pack slot 0. onDraw renders
 * the popup, penDown marks pressed buttons, and penUp runs the chosen action and clears them.
 * Confirming stores the previously equipped id in the static s_saveGunID, which GunZBLayer reads
 * later to restore slot 0.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GunTsLayer {

	public int s_gunID;
	public static int s_saveGunID=0;
	
	public final int B_K_BG=1;
	public final int B_K_YES=2;
	public final int B_K_NO=3;
	
	/**
	 * Indexed by the B_K_ constants, so only indexes 1 to 3 are ever filled; the other slots of
	 * the 30 stay null or zero.
	 */
	Bitmap im_ui[];
	public int ui_x[];
	public int ui_y[];
	public int ui_sx[];
	
	public GunTsLayer(){
		im_ui=new Bitmap[30];
		ui_x=new int[30];
		ui_y=new int[30];
		ui_sx=new int[30];
		
		s_gunID=0;
		
		im_ui[B_K_BG]=Tools.createBitmapByStream("shi_bg");
		im_ui[B_K_YES]=Tools.createBitmapByStream("shi_op");
		im_ui[B_K_NO]=Tools.createBitmapByStream("game_open_2");
		
		// Centres the background on the 800x480 screen. For example, a 500x300 image gives x=150
		// and y=90, and both buttons are offset from that corner.
		ui_x[B_K_BG]=(800-im_ui[B_K_BG].getWidth())/2;
		ui_y[B_K_BG]=(480-im_ui[B_K_BG].getHeight())/2;
		
		ui_x[B_K_YES]=ui_x[B_K_BG]+125;
		ui_y[B_K_YES]=ui_y[B_K_BG]+230;
		
		ui_x[B_K_NO]=ui_x[B_K_BG]+350;
		ui_y[B_K_NO]=ui_y[B_K_BG]+15;
		
		// Weapon 6 wins when both flags are 1. With neither set, s_gunID stays 0, so onDraw draws
		// no weapon image but still reads equlStrings[0].
		if(GameData.SaveWepData[6]==1){
			s_gunID=6;
		}else if(GameData.SaveWepData[11]==1){
			s_gunID=11;
		}
	}
	
	public void closeBitmap(){
		
	}
	
	public void onDraw(Canvas g,Paint paint){
		Tools.drawRectFall(g, 0, 0, 800, 480, 0xFF000000, 120, paint);
		
		Tools.drawImageME(g, im_ui[B_K_BG], ui_x[B_K_BG], ui_y[B_K_BG], paint);
		
		Tools.drawButton(g,im_ui[B_K_YES],ui_x[B_K_YES],ui_y[B_K_YES],ui_sx[B_K_YES], paint);
		Tools.drawButton(g,im_ui[B_K_NO],ui_x[B_K_NO],ui_y[B_K_NO],ui_sx[B_K_NO], paint);
	    
		if(s_gunID==6){
			Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[6],
					250,160,
					0,0.5,0.5,//缩放
					0,0,//中心点
					paint);
		}else if(s_gunID==11){
			Tools.drawRoScImage_S(g, FullVar.fullVar.levelMenu.im_wep[11],
					250,160,
					0,0.5,0.5,//缩放
					0,0,//中心点
					paint);
		}
		
		Tools.drawStringME(g, ui_x[B_K_BG]+145, ui_y[B_K_BG]+65, 22, EqutLayer.equlStrings[s_gunID][0], 0xFFFFFF00, 0, paint);
		
	}
	
	public void penDown(){
		if(Tools.getPenDownRect(im_ui[B_K_YES],ui_x[B_K_YES],ui_y[B_K_YES])){
			ui_sx[B_K_YES]=1;
		}
		if(Tools.getPenDownRect(im_ui[B_K_NO],ui_x[B_K_NO],ui_y[B_K_NO])){
			ui_sx[B_K_NO]=1;
		}
	}
	public void penUp(){

		if(Tools.getPenDownRect(im_ui[B_K_YES],ui_x[B_K_YES],ui_y[B_K_YES])){
			ui_sx[B_K_YES]=1;
			
			// The old slot-0 weapon is saved before it is overwritten, so that GunZBLayer's
			// constructor can swap it back.
			s_saveGunID=FullVar.PACK_WOOFD[0];
			FullVar.PACK_WOOFD[0]=s_gunID;
			GameData.SaveWepDZd[s_gunID]++;
			Gdata.sound_creat(39);
			FullVar.fullVar.loading.creatLoad(1);
			
			FullVar.Index_GunTs=false;
	    }
		
		if(Tools.getPenDownRect(im_ui[B_K_NO],ui_x[B_K_NO],ui_y[B_K_NO])){
			ui_sx[B_K_NO]=1;
			FullVar.Index_GunTs=false;
		}
		
		
		// Clearing every press flag after handling makes drawButton show all buttons released on
		// the next frame.
		for(int a=0;a<ui_sx.length;a++){
			ui_sx[a]=0;
		}
	}
	
}
