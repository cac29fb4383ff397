/*
 * Runs a prize-wheel screen. penUp starts a spin when a draw is available. upData then turns the
 * wheel each tick, and getPrize pays out when it stops. onDraw paints the wheel, the prize list,
 * the remaining draw count and the buttons. Draws come from two sources: one free draw per
 * calendar day, tracked in GameData.SaveTimeData[month][day], and purchased draws held in
 * GameData.SavePrizeNumData.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Calendar;
import java.util.Random;

public class PrizeLayer 
{
	public final int IMMAX = 15;
	/**
	 * Indices into prize_x, prize_y and prize_sx, for the spin button and the back button.
	 */
	public final int P_ROAT =0,P_BACK = 1;
	
	public Bitmap[] im_prize = new Bitmap[IMMAX];
	public int[] prize_x = new int[IMMAX];
	public int[] prize_y = new int[IMMAX];
	/**
	 * Pressed state per button, set to 1 by penDown and cleared for every slot at the end of
	 * penUp.
	 */
	public int[] prize_sx = new int[IMMAX];
	
	/**
	 * Rows drawn by onDraw at 27-pixel spacing; the blank entries at 0, 1 and 12 leave empty rows.
	 */
	public static String[] prizeStrXs = 
	{"","","奖项1:50元话费","奖项2:100元话费","奖项3:1200金币","奖项4:2个手雷","奖项5:6个幸运币","奖项6:3500金币","奖项7:5000金币","奖项8:2个幸运币","奖项9:武器Dester-Eagle","奖项10:武器AK47",""	};
	/**
	 * Indexed by p_SumVar to build the toast shown when a prize is paid.
	 */
	public static String[] prizeStr = 
	{"2个幸运币","1200金币","100元话费","2个手雷","6个幸运币","3500金币","5000金币","50元话费","武器Dester-Eagle","武器AK47"};
	
	Random random = new Random();
	/**
	 * p_roat is the wheel's current rotation, passed to the draw call; roat_seed is the value
	 * where the spin stops.
	 */
	public int p_roat,roat_seed;
	/**
	 * Index of the prize chosen for the current spin.
	 */
	public int p_SumVar;
	public boolean p_start;
	/**
	 * Screen index captured at construction, restored when back is released.
	 */
	public int saveCanvas;
	
	/**
	 * Captured once in the constructor, so month and day stay fixed for this layer's lifetime.
	 */
	Calendar c ;	

	public PrizeLayer() 
	{
		im_prize[0] = Tools.createBitmapByStream("p_role");
		im_prize[1] = Tools.createBitmapByStream("cj_button");
		im_prize[2] = Tools.createBitmapByStream("cj_back");
		im_prize[3] = Tools.createBitmapByStream("prize_bg","jpg");
		im_prize[4] = Tools.createBitmapByStream("p_role_1");
		im_prize[5] = Tools.createBitmapByStream("add_prize");
		
		p_roat = 0;
		prize_x[P_ROAT] = 320;
		prize_y[P_ROAT] = 400;
		prize_x[P_BACK] = 610;
		prize_y[P_BACK] = 400;
		
		p_SumVar = 0;
		p_start = false;
		saveCanvas = MC.canvasIndex;
		
		c= Calendar.getInstance();   
	}
	
	public void closeBitmap()
	{
		for (int i = 0; i < im_prize.length; i++) 
		{
			Tools.closeimage(im_prize[i]);
		}
	}

	public void onDraw(Canvas g,Paint paint) 
	{
		Tools.drawImageME(g, im_prize[3], 0, 0,paint);
		// The wheel rotates by p_roat about its own centre; im_prize[4] is then drawn over it at
		// the same spot.
		Tools.drawRoScImage_S(g, im_prize[0], 50, (480 - im_prize[0].getHeight() )/2 -20, p_roat, 1, 1,im_prize[0].getWidth()/2, im_prize[0].getHeight()/2,paint);
		Tools.drawImageME(g, im_prize[4], 50, (480 - im_prize[0].getHeight())/2 -20,paint);
		
		
		for (int i = 0; i < 13; i++)
		{
			Tools.drawStringME(g, 550, 40+i*27, 18, prizeStrXs[i], Color.WHITE, 0,paint);
		}
		
		// Remaining draws = 1 − today's used free draw + purchased draws; e.g. 0 used and 2 bought
		// shows 3.
		Tools.drawStringME(g, 60, 445, 25,"抽奖次数: "+(1-GameData.SaveTimeData[c.get(Calendar.MONTH)][c.get(Calendar.DAY_OF_MONTH)]+GameData.SavePrizeNumData), Color.WHITE,0,paint);
		if((1-GameData.SaveTimeData[c.get(Calendar.MONTH)][c.get(Calendar.DAY_OF_MONTH)]+GameData.SavePrizeNumData) > 0)
		{
			Tools.drawButton(g, im_prize[1], prize_x[P_ROAT],prize_y[P_ROAT], prize_sx[P_ROAT],paint);
		}
		else
		{
			Tools.drawButton(g, im_prize[5], prize_x[P_ROAT],prize_y[P_ROAT], prize_sx[P_ROAT],paint);
		}
		Tools.drawButton(g, im_prize[2], prize_x[P_BACK],prize_y[P_BACK], prize_sx[P_BACK],paint);
	}

	public void upData() 
	{
		if(p_start)
		{
			p_roat+=36;
			// Clamping to roat_seed makes the wheel stop exactly at the chosen prize before paying
			// it out.
			if(p_roat>=roat_seed)
			{
				p_roat = roat_seed;
				getPrize();
				p_start = false;
			}		
		}
	}

	public void getPrize()
	{
		switch (p_SumVar) 
		{
			case 0:
			{
				GameData.g_SaveXinYunMoney+=2;
			}
			break;
			case 1:
			{
				Gdata.g_addMoney(1200);
			}
			break;
			case 2:
			{
				GameData.SaveHpNumData+=5;
			}
			break;
			case 3:
			{
				GameData.SaveLeiNumData+=2;
			}
			break;
			case 4:
			{
				GameData.g_SaveXinYunMoney+=6;
			}
			break;
			case 5:
			{
				Gdata.g_addMoney(3500);
				// Offsets the increment at the end, leaving SavePrizeNum unchanged.
				GameData.SavePrizeNum--;
			}
			break;
			case 6:
			{
				Gdata.g_addMoney(5000);
				GameData.SavePrizeNum--;
			}
			break;
			case 7:
			{
				GameData.SaveZDMax[2]= 1;
			}
			break;
			case 8:
			{
				GameData.SaveWepData[1]= 0;
				// Reset here, so after the final increment SavePrizeNum becomes 1.
				GameData.SavePrizeNum = 0;
			}
			break;
			case 9:
			{			
				GameData.SaveWepData[6]= 0;
				GameData.SavePrizeNum = 0;
			}
			break;
		}
		Tools.creatToast("恭喜获得"+prizeStr[p_SumVar]);
		if(c.get(Calendar.MONTH)<=12&& c.get(Calendar.DAY_OF_MONTH)<=31)
		{
			// With no purchased draws, this draw is charged to today's free draw; otherwise a
			// purchased one is used below.
			if(GameData.SavePrizeNumData<=0)
			{
				GameData.SaveTimeData[c.get(Calendar.MONTH)][c.get(Calendar.DAY_OF_MONTH)]++;
			}
		}
		if(GameData.SavePrizeNumData>0)
		{
			GameData.SavePrizeNumData--;
		}
		GameData.SaveEveryDay[4][1]++;
		// Counts draws; penUp uses it to pick which range of prizes can come up.
		GameData.SavePrizeNum ++;
		Gdata.SaveData();
	}
	public void penDown(){
		if (Tools.getPenDownRect(im_prize[1],  prize_x[P_ROAT], prize_y[P_ROAT])) {
			prize_sx[P_ROAT]=1;
			Gdata.sound_creat(52);
		}
		if (Tools.getPenDownRect(im_prize[2],  prize_x[P_BACK], prize_y[P_BACK])) {
			prize_sx[P_BACK] = 1;
		}
	}

	public void penUp() 
	{
		if(Tools.getPenDownRect(im_prize[1],  prize_x[P_ROAT], prize_y[P_ROAT]))
		{
			prize_sx[P_ROAT] = 1;
			if(!p_start)
			{
				// A free draw remains today if the day's counter is below 1.
				if(GameData.SaveTimeData[c.get(Calendar.MONTH)][c.get(Calendar.DAY_OF_MONTH)]<1)
				{
					p_roat = 0;
					// Under 4 draws picks prize 0–1, under 16 picks 3–6, otherwise 8–9.
					if(GameData.SavePrizeNum<4)
					{
						p_SumVar = Tools.math_random(random, 0, 1);
					}else if(GameData.SavePrizeNum<16)
					{
						p_SumVar = Tools.math_random(random, 3, 6);
					}else 
					{
						p_SumVar = Tools.math_random(random, 8, 9);
					}
					p_start = true;
					// Ten rounds of 3600 plus 36 per prize plus 15; e.g. p_SumVar 3 gives 3723,
					// reached after 104 steps of 36.
					roat_seed = 3600+p_SumVar*36+15;
				}else 
				{
					if(GameData.SavePrizeNumData>0)
					{
						p_roat = 0;
						if(GameData.SavePrizeNum<4)
						{
							p_SumVar = Tools.math_random(random, 0, 1);
						}else if(GameData.SavePrizeNum<16)
						{
							p_SumVar = Tools.math_random(random, 3, 6);
						}else 
						{
							p_SumVar = Tools.math_random(random, 8, 9);
						}
						p_start = true;
						roat_seed = 3600+p_SumVar*36+15;
					}else 
					{
						// No free or purchased draws are left, so a purchase window is shown
						// instead of spinning.
						FullVar.fullVar.setWindows(3,"仅需4元即可获得10次抽奖机会");
					}
				}
			}

		}
		
		if (Tools.getPenDownRect(im_prize[2],  prize_x[P_BACK], prize_y[P_BACK])) 
		{
			MC.canvasIndex = saveCanvas;
			prize_sx[P_BACK] = 1;
		}
		
		for (int i = 0; i < prize_sx.length; i++) 
		{
			prize_sx[i] = 0;
		}
	}	
}
