/*
 * Holds the game's shared static state (save fields, mode, level and wave counters, spawn tables)
 * and, through an instance, paces enemy spawning. upData runs once per tick: it counts
 * GameNextTime down, picks the NPC type for the wave when the count reaches 1, and then spawns
 * through FullVar.fullVar.nm every 21 ticks while GameNpcSum is positive. NextBoo is called once
 * per NPC removed, and when the screen and pending counts are both empty it either ends the level
 * or refills GameNpcSum and adds delay to GameNextTime, which starts upData's cycle again.
 * creatTore sets the opening task banner from the same tables.
 */
package com.baidu.zombiecorps.what;

import com.yyb.tx.TX_Sleep;

import java.util.Random;

public class GameData {
	public static final int LEVEL_MAX = 12;
	public static final int LEVEL_SML = 6;
	public static final int BOO_NONE = 0;
	public static final int BOO_KILL = 1;
	public static final int BOO_TIME = 2;
	public static final int BUY_LEI_MONEY = 1000;
	public static final int BUY_HP_MONEY = 500;
	public static final int BUYPRIZEMONEY = 300;
	
	public static boolean MOUNT_SOUND;
	public static boolean MOUNT_JUCHI;
	public static int Lvv;
	public static int npcTock;
	
	public static int GameRoleonHitTop = 0;
	public static int GameCreatOvedr = 0;
	public static int GameHihgtAbcds = 0;
	public static int creatSleep = 0;
	public static int GameNpcSum = 0;
	public static int GameScreenNum = 0;
	public static int GameCreatBo = 0;
	public static int GameRandBg = 0;
	public static int GameNextTime = 0;
	public static int GameLevel = 0;
	public static int GameSmalLevel = 0;
	public static int GameMooIndex = 0;//0-关卡；1-任务；2-生存
	public static int GameMooKill = 0;
	public static int GameMooTime = 0;
	public static float Mount_Hua = 0.5f;
	
	//= 存档数据
	public static int SaveLeiNumData = 0;
	public static int SaveHpNumData = 0;
	public static int SaveMoneyData = 0;
	public static int t_MoneyOne = 0;
	public static int t_MoneyTwo = 0;
	public static int SavePrizeNumData = 0;
	/**
	 * Per-level records sized LEVEL_MAX by LEVEL_SML, addressed as [GameLevel][GameSmalLevel].
	 */
	public static int[][] SaveLevelData = new int[LEVEL_MAX][LEVEL_SML];
	public static int[][] SaveScoreData = new int[LEVEL_MAX][LEVEL_SML];
	public static int[][] SaveStarData = new int[LEVEL_MAX][LEVEL_SML];
	public static int[] SaveWepData = new int[14];
	public static int[] SaveWepLvData = new int[14];
	public static int[] SaveZDMax = new int[14];
	public static int[] SaveWepDZd = new int[14];
	public static int[] SaveCjSum = new int[13];
	public static int SaveDeadNpcSum = 0;
	public static int SaveDeadBossSum = 0;
	public static int SaveRoleExp = 0;
	public static int SaveXunZhangNum = 0;
	public static int SaveFirstHelp = 0;
	public static int[][] SaveTimeData = new int[13][32];// 关卡时间成绩
	public static int GameOpenSIM = 1;
	
	public int mapL[][];
	public int randCreat;
	
	public static int GameLB_1 = 0;
	public static int GameLB_2 = 0;
	public static int GameLB_3 = 0;
	public static int SavePrizeNum = 0;
	
	public static int[] SaveEveryMax = new int[50];
	public static int[][] SaveEveryDay = new int[5][2];
	public static int g_EveryT = 0;
	
	public static int g_LianXuEnterDay = 0;
	public static int g_SaveMonth = 0;
	public static int g_SaveDay = 0;
	public static boolean g_YesNoDay = false;
	public static int g_OnlyDay = 0;
	public static boolean g_EverSimLB = false;
	public static int g_SaveXinYunMoney = 0;
	public static int g_SaveSIM_Money = 0;
	
	public static int combo_sum = 0;
	public static int combo_sleep = 0;
	public static double combo_sx = 2.0f;
	
	public void creatComboSound() {
		// Sound ids run 53 to 59 as combo_sum goes from 1 to 7, and every later hit keeps
		// replaying 59; each call also resets combo_sx and combo_sleep.
		combo_sum++;
		combo_sx = 3.0f;
		combo_sleep = 50;
		
		if (combo_sum > 7) {

			Gdata.sound_creat(59);
			
		} else {
			
			Gdata.sound_creat(52 + combo_sum);
		}

	}
	public static int CreatRandNpcID = 0;
	public static Random random = new Random();
	/**
	 * One row per sublevel, read at GameLevel*LEVEL_SML+GameSmalLevel, so the 72 rows cover 12×6.
	 * Column 0 is the survival time in seconds and column 1 is the kill target shown in creatTore.
	 */
	public static int[][] otherZLData = {
		{90,30,2,5,6},
		{95,31,4,5,12},
		{100,32,6,5,18},
		{105,33,8,5,24},
		{110,34,10,5,30},
		{115,35,12,5,36},
		{120,36,14,10,48},
		{120,37,16,10,54},
		{120,38,18,10,60},
		{120,39,20,10,66},
		{120,40,22,10,72},
		{120,41,24,10,78},
		{140,42,26,10,90},
		{140,43,28,10,96},
		{140,44,30,10,102},
		{140,45,32,10,108},
		{140,46,34,10,114},
		{140,47,36,10,120},
		{160,48,38,15,132},
		{160,49,40,15,138},
		{160,50,42,15,144},
		{160,51,44,15,150},
		{160,52,46,15,156},
		{160,53,48,15,162},
		{180,54,50,15,174},
		{180,55,52,15,180},
		{180,56,54,15,186},
		{180,57,56,15,192},		
		{180,58,58,15,198},
		{180,59,60,15,204},
		{180,60,62,20,216},
		{180,61,64,20,222},
		{180,62,66,20,228},
		{180,63,68,20,234},
		{180,64,70,20,240},
		{180,65,72,20,246},
		{180,66,74,20,258},
		{180,67,76,20,264},
		{180,68,78,20,270},
		{180,69,80,20,276},
		{180,70,82,20,282},
		{180,71,84,20,288},
		{180,72,86,20,300},
		{180,73,88,20,306},
		{180,74,90,20,312},
		{180,75,92,20,318},
		{180,76,94,20,324},
		{180,77,96,20,330},
		{180,78,98,25,342},
		{180,79,100,25,348},
		{180,80,102,25,354},
		{180,81,104,25,360},
		{180,82,106,25,366},
		{180,83,108,25,372},
		{200,84,110,25,384},
		{200,85,112,25,390},
		{200,86,114,25,396},
		{200,87,116,25,402},
		{200,88,118,25,408},
		{200,89,120,25,414},
		{200,90,122,25,426},
		{200,91,124,25,432},
		{200,92,126,25,438},
		{200,93,128,25,444},
		{200,94,130,25,450},
		{200,95,132,25,456},
		{200,96,134,25,468},
		{200,97,136,25,474},
		{200,98,138,25,480},
		{200,99,140,25,486},
		{200,100,142,25,492},
		{200,101,144,25,498},
		
	};

	/**
	 * Entry 0 is the wave count (6), and entries 1 to 6 are the NPC totals for waves 0 to 5, read
	 * as npcZLData[GameCreatBo+1]. The last wave spawns a single NPC.
	 */
	public static int[] npcZLData = { 
		6,
		9,
		10,
		14,
		15,
		18,		
		1,
	};
	
	
	/**
	 * Indexed [GameLevel][GameSmalLevel], with the inner column drawn by Tools.math_random(random,
	 * 0, 3) in upData.
	 */
	public static int[][][] npcAID = { 
		{{1,1,1,1,1},{1,1,2,2,1},{1,1,2,2,1},{2,2,3,3,1},{1,1,3,3,1},{1,2,1,2,1},},
		{{2,2,3,7,1},{1,1,4,4,1},{1,1,3,3,1},{1,2,3,3,1},{2,2,3,4,1},{2,2,3,4,1},},
		{{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{2,3,7,4,1},{1,3,7,4,1},},
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,3,7,1},{2,3,4,7,1},{1,3,4,7,1},},
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},
		{{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{2,3,7,4,1},{1,3,7,4,1},},
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,3,7,1},{2,3,4,7,1},{1,3,4,7,1},},
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},
		{{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{1,2,7,3,1},{2,3,7,4,1},{1,3,7,4,1},},
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,3,7,1},{2,3,4,7,1},{1,3,4,7,1},},
		{{1,2,7,7,1},{1,2,7,7,1},{1,2,3,7,1},{1,1,7,3,1},{2,3,7,4,1},{1,3,4,7,1},},
	};

	public GameData() {
		// Each row is a spawn area selected by GameRandBg: columns 0 and 1 bound the random x, and
		// column 3 is the y passed to nm.create.
		mapL = new int[][] {
				{ 300, 500, 0, 240 },
				{ 450, 600, 240, 270 },
				{ 300, 630, 160, 270 },
				{ 180, 360, 360, 250 }, };
		
		GameCreatBo = 0;
		// Starts wave 0 with npcZLData[1] = 9 NPCs pending, after a 40-tick delay.
		GameNpcSum = npcZLData[GameCreatBo + 1];
		GameNextTime = 40;
	}
	public int creatSmlBossSleep = 0;
	public void creatTore(){
		// The banner is shown only when SaveFirstHelp is non-zero.
		if(GameData.SaveFirstHelp!=0){
			
			switch(GameMooIndex){
			case BOO_NONE:
				TX_Sleep.str_sleep = "Wave: 1/"+npcZLData[0]+"!";
				
				FullVar.fullVar.tm.create(6, 800, 140, 100);
				break;
			case BOO_KILL://杀死
				TX_Sleep.str_sleep = "当前任务：杀死";
				TX_Sleep.str_sleep += otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][1];
				TX_Sleep.str_sleep += "个丧尸!";
				FullVar.fullVar.tm.create(6, 800, 140, 100);
				
				break;
			case BOO_TIME://生存
				TX_Sleep.str_sleep = "当前任务：坚守";
				// Splits the seconds into minutes and seconds; for example 90 gives 1 and 30 and
				// is shown as "1分30秒".
				TX_Sleep.str_sleep += otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][0]/60;
				TX_Sleep.str_sleep += "分";
				TX_Sleep.str_sleep += otherZLData[GameLevel*LEVEL_SML+GameSmalLevel][0]%60;
				TX_Sleep.str_sleep += "秒!";
				FullVar.fullVar.tm.create(6, 800, 140, 100);
				break;
			}
		}
	}
	public void upData() {
		creatSmlBossSleep++;
		
		GameNextTime--;
		// The type is chosen only on the tick where the countdown passes 1, so it is fixed for the
		// whole wave and chosen again only after NextBoo adds more delay.
		if (GameNextTime == 1) {

			
			
			// The final wave (GameCreatBo 5 when npcZLData[0] is 6) always uses type 8.
			if (GameCreatBo+1==npcZLData[0]) {
				CreatRandNpcID = 8;
			}else{
				if (GameLevel < 0 || GameSmalLevel < 0) {
					CreatRandNpcID = Tools.math_random(random, 1, 4);
				}else{
					CreatRandNpcID = npcAID[GameLevel][GameSmalLevel][Tools.math_random(random, 0, 3)];
				}
			}
			
		}
		// From here GameNextTime is pinned at 0, so the ==1 choice cannot fire again until NextBoo
		// raises it.
		if (GameNextTime <= 0) {
			creatSleep++;
			// Spawns at most one NPC every 21 ticks, since creatSleep is reset after each spawn
			// attempt.
			if (creatSleep > 20) {
				if (GameNpcSum > 0) {
					if(CreatRandNpcID==8){
						FullVar.fullVar.nm.create(CreatRandNpcID,
								Tools.math_random(random, mapL[GameRandBg][0],
										mapL[GameRandBg][1]), mapL[GameRandBg][3]);
					}else{
						
						// Once more than 200 ticks have passed since the last one, each spawn has
						// a small random chance to be type 12, and that resets the counter.
						if(creatSmlBossSleep>200&&Tools.math_random(random, 0, 50)>46){
							FullVar.fullVar.nm.create(12,
									Tools.math_random(random, mapL[GameRandBg][0],
											mapL[GameRandBg][1]), mapL[GameRandBg][3]);						
							creatSmlBossSleep = 0;
						}else{
							// On level 0, sublevels 0 and 1 cap the roll at 15 and 17, so neither
							// type 9 (above 19) nor type 14 (above 17) can appear there.
							if(GameLevel==0&&GameSmalLevel<4){
								randCreat = Tools.math_random(random, 0, 15+GameSmalLevel*2);
							}else{
								randCreat = Tools.math_random(random, 0, 20);
							}
							if(randCreat>19){
								FullVar.fullVar.nm.create(9,
										Tools.math_random(random, mapL[GameRandBg][0],
												mapL[GameRandBg][1]), mapL[GameRandBg][3]);
							}else if(randCreat>17){
								FullVar.fullVar.nm.create(14,
										Tools.math_random(random, mapL[GameRandBg][0],
												mapL[GameRandBg][1]), mapL[GameRandBg][3]-210);
							}else{
								FullVar.fullVar.nm.create(CreatRandNpcID,
										Tools.math_random(random, mapL[GameRandBg][0],
												mapL[GameRandBg][1]), mapL[GameRandBg][3]);
							}
						}
					}
				}
				creatSleep = 0;
			}
			GameNextTime = 0;
		}
	}

	/**
	 * Each call removes one NPC from the screen count. In kill mode it also counts down the
	 * target, and reaching 0 opens Index_ALLSUC.
	 */
	public void NextBoo() {
		
		GameScreenNum--;
		if(GameMooIndex==BOO_KILL){
			GameMooKill--;
			if(GameMooKill<=0){
				OverLayer.Index = 0;
				GameMooKill = 0;
				FullVar.fullVar.creatIndex(FullVar.Index_ALLSUC);
			}
		}
		// Both the on-screen count and the pending count must be empty before a wave ends.
		if (GameScreenNum <= 0 && GameNpcSum <=0) {
			switch(GameMooIndex){
			case BOO_NONE:
				// In normal mode, clearing wave npcZLData[0]-1 (the last) finishes the level.
				// Otherwise the next wave is announced and its count is loaded, and the +40 lets
				// upData's ==1 step choose a new type.
				if(GameCreatBo>=npcZLData[0]-1){
					OverLayer.Index = 0;
					FullVar.fullVar.creatIndex(FullVar.Index_ALLSUC);
				}else{
					GameCreatBo+=1;
					TX_Sleep.str_sleep = "Wave: "+ (GameCreatBo+1) +"/"+npcZLData[0]+"!";
					FullVar.fullVar.tm.create(6, 800, 140, 100);
					GameNextTime += 40;
					GameNpcSum = npcZLData[GameCreatBo + 1];
					FullVar.fullVar.tm.create(10, 400, 120, 1.0f);
				}
				break;
			case BOO_KILL:
				FullVar.fullVar.tm.create(10, 400, 160, 1.0f);
				GameNextTime += 30;
				// Kill and time modes never advance GameCreatBo here, so they refill with the same
				// wave size. Once GameCreatBo reaches 5 they use npcZLData[5] = 18 rather than the
				// single final-wave entry.
				if(GameCreatBo>=npcZLData[0]-1){
					GameNpcSum = npcZLData[npcZLData[0]-1];
				}else{
					GameNpcSum = npcZLData[GameCreatBo + 1];
				}
				
				
				break;
			case BOO_TIME:
				FullVar.fullVar.tm.create(10, 400, 160, 1.0f);
				GameNextTime += 30;
				if(GameCreatBo>=npcZLData[0]-1){
					GameNpcSum = npcZLData[npcZLData[0]-1];
				}else{
					GameNpcSum = npcZLData[GameCreatBo + 1];
				}
				
				break;	
			}
		}
	}
}
