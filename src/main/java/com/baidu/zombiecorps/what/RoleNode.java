/*
 * Controls the player's two-gun weapon state: loading gun images, drawing the gun, crosshair and
 * muzzle flash, and running per-frame firing, hit checks, damage and reload triggers. Touch
 * handlers (penDown/penUp) set gunFireData and gunId; upDate then consumes those flags each frame
 * and advances gun_t, FireOnly and the ammo counts. Most game state is static and shared with
 * other screens: Role_ZD holds both magazines and GameData.SaveWepDZd holds the reserve ammo.
 * getLoaded and backZD move bullets between those two stores. The constructor resets HP, kill
 * counters and game-over flags, so a new instance marks the start of a round.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/*
 * 英雄类
 */

public class RoleNode
{
	public static final int ID_SHOUQIANG = 1; // 手枪
	public static final int ID_BUQIANG = 0; // 步枪

	public static int gunId;
	public static int[][] gunHit; // 枪的伤害数据
	/**
	 * Rows are weapon ids taken from FullVar.PACK_WOOFD; column 2 is the fire mode (0 uses the 85
	 * ms cadence, 1 uses the 485 ms cadence), column 3 is magazine capacity and column 5 is the
	 * image suffix.
	 */
	public static int[][] gunData = { { 85, 15, 1, 7, 2, 1 }, // 0
			{ 85, 15, 1, 10, 20, 1 }, // 1
			{ 77, 33, 0, 25, 2, 2 }, // 2
			{ 140, 40, 0, 30, 4, 3 }, // 3
			{ 140, 56, 0, 50, 6, 4 }, // 4
			{ 132, 46, 0, 30, 8, 5 }, // 5
			{ 114, 11, 0, 30, 10, 6 }, // 6
			{ 142, 104, 0, 30, 12, 7 }, // 7
			{ 140, 48, 0, 30, 18, 8 }, // 8
			{ 114, 122, 0, 35, 22, 9 }, // 9
			{ 108, 133, 0, 35, 24, 10 }, // 10
			{ 112, 123, 0, 45, 26, 5 }, // 11
			{ 161, 41, 0, 100, 34, 12 }, // 12
			{ 161, 41, 0, 100, 36, 13 }, // 13
	};
	static {
		// Rows are weapon ids and columns are upgrade levels 0-4 from GameData.SaveWepLvData,
		// giving base damage per hit.
		gunHit = new int[][] { { 1, 2, 3, 4, 5 }, { 20, 23, 26, 29, 32 },
				{ 2, 3, 4, 5, 6 }, { 4, 5, 5, 5, 5 }, { 6, 7, 8, 9, 10 },
				{ 8, 9, 10, 11, 12 }, { 10, 12, 14, 16, 18 },
				{ 12, 15, 18, 21, 24 }, { 18, 20, 22, 24, 26 },
				{ 24, 26, 28, 30, 32 }, { 28, 30, 32, 34, 36 },
				{ 32, 34, 36, 38, 40 }, { 36, 38, 40, 42, 44 },
				{ 40, 42, 46, 48, 50 }, };// 枪的伤害数据
	}

	public int gun_t;// 子弹发射时间

	public boolean gunFireData; // 枪是否发射
	public float gun_sx; // 持枪缩放

	/**
	 * Counts frames since the last mode-1 shot, capped at 100; keyFireDonw only fires once it
	 * exceeds 3.
	 */
	private int shouqiang_t;// 手枪攻击间隔
	public int m_fi = 0;// 枪帧
	/**
	 * Toggles between 0 and 1 while firing, so the drawn frame alternates between the two firing
	 * images.
	 */
	public int m_rand;// 随机换图

	public static int WD_Time;// 无敌时间
	public static int killNPC;// 击杀僵尸数
	public static float roleHp;// 英雄的HP
	public static boolean onShangDan;// 是否换弹子
	public boolean FireOnly = false;

	/* 连发 */
	public static int[] Role_ZD = new int[2]; // 两把枪弹夹中的子弹数
	public int zidan_null;
	Bitmap[] imGun = new Bitmap[20]; // 枪图
	Random random = new Random();
	/* 连发 */

	/* 点连计算 */
	public int abcdSum;
	public boolean hitRight;
	/**
	 * Timestamp of the last actual shot; upDate measures the fire cadence from it.
	 */
	private int thatTime = 0;
	/* 点连计算 */

	public RoleNode()
	{

		// Slots 0-2 hold the three frames of the first carried weapon, 3-5 the second, so m_fi +
		// gunId * 3 selects the frame.
		imGun[0] = Tools.createBitmapByStream("gun_"
				+ gunData[FullVar.PACK_WOOFD[0]][5] + "_0"); // 枪
		imGun[1] = Tools.createBitmapByStream("gun_"
				+ gunData[FullVar.PACK_WOOFD[0]][5] + "_1"); // 枪
		imGun[2] = Tools.createBitmapByStream("gun_"
				+ gunData[FullVar.PACK_WOOFD[0]][5] + "_2"); // 枪
		imGun[3] = Tools.createBitmapByStream("gun_"
				+ gunData[FullVar.PACK_WOOFD[1]][5] + "_0"); // 枪
		imGun[4] = Tools.createBitmapByStream("gun_"
				+ gunData[FullVar.PACK_WOOFD[1]][5] + "_1");
		imGun[5] = Tools.createBitmapByStream("gun_"
				+ gunData[FullVar.PACK_WOOFD[1]][5] + "_2");
		imGun[6] = Tools.createBitmapByStream("zhunxing"); // 准星
		imGun[7] = Tools.createBitmapByStream("gun_dd"); // 发射效果

		gun_sx = 1.0f; // 缩放
		gunFireData = false;
		FireOnly = false;
		onShangDan = false;
		// Fills both magazines from reserve ammo at round start.
		getLoaded(ID_BUQIANG);
		getLoaded(ID_SHOUQIANG);

		/* 游戏数据 */
		roleHp = 1.0f;
		m_fi = 0;
		m_rand = 0;
		zidan_null = 0;
		WD_Time = 0;
		hitRight = false;

		GameData.GameCreatOvedr = 0;// 游戏是否结束
		GameData.GameNpcSum = 0;// 游戏击杀僵尸总数
		GameData.GameScreenNum = 0;// 游戏一屏击杀僵尸
		killNPC = 0;// 击杀僵尸总数
		abcdSum = 0;

		gunId = 0; // 枪ID
	}

	public void closeBitmap()
	{ // 释放资源
		for (int i = 0; i < imGun.length; i++)
		{
			Tools.closeimage(imGun[i]);
		}
	}

	public void RoleOnHit(float _hp)
	{ // 英雄被打

		// Damage is ignored while the invincibility countdown is running.
		if (WD_Time <= 0)
		{
			roleHp -= _hp;
			GameData.GameHihgtAbcds--;

			GameData.GameRoleonHitTop += 20; // 震动
			Gdata.sound_creat(Tools.math_random(random, 0, 2) + 30);
			FullVar.fullVar.tm.create(8, Tools.math_random(random, 50, 750)
					- MC.CX + Pent.vx, Tools.math_random(random, 50,
					720)
					- MC.CY + Pent.vy, 1.0f);
			Tools.VibratorOpen();
		}
	}

	public void onDraw(Canvas canvas, Paint p)
	{
		/* 画枪 */
		Tools.drawImageME(canvas, imGun[m_fi + gunId * 3], 800
				- imGun[m_fi + gunId * 3].getWidth(), 480
				- imGun[m_fi + gunId * 3].getHeight(), p);

		/* 画准星 */
		Tools.drawRoScImage_S(canvas, imGun[6],
				400 - imGun[6].getWidth() / 2, 240 - imGun[6].getHeight()
						/ 2, 0, gun_sx, gun_sx, imGun[6].getWidth() / 2,
				imGun[6].getHeight() / 2, p);

		/* 画发射效果 */
		if (gunFireData)
		{
			// The flash is drawn only on the frame that actually fires, and only if the magazine
			// still has bullets.
			if (gun_t == 0)
			{
				if (Role_ZD[gunId] > 0)
				{
					Tools.drawImageME(canvas, imGun[7], 400, 240, p);
				}
			}
		}
	}

	public void upDate(NPCManager npcManager)
	{
		WD_Time--; // 无敌时间
		if (WD_Time <= 0)
		{
			WD_Time = 0;
		}
		/* 判断人物是否死了 */
		if (RoleNode.roleHp <= 0 && GameData.GameCreatOvedr == 0)
		{ // 游戏监测角色死亡
			FullVar.fullVar.addLifeLayer.getLife();
			RoleNode.roleHp = 0;
		}

		/* 拼图 */
		if (gunFireData && Role_ZD[gunId] > 0 && gun_t == 0)
		{
			// Example: m_rand 0 becomes 1 and m_fi becomes 2; on the next shot frame m_rand is 0
			// and m_fi is 1.
			m_rand = Math.abs(1 - m_rand);
			m_fi = m_rand + 1;
		} else
		{
			m_fi = 0;
		}

		// Only mode-1 guns accumulate the shot-spacing counter.
		if (gunData[FullVar.PACK_WOOFD[gunId]][2] == ID_SHOUQIANG)
		{ // 枪攻击频率
			shouqiang_t++;
			if (shouqiang_t > 100)
			{
				shouqiang_t = 100;
			}
		}

		if (gunFireData) // 关于按住屏幕要扫介死僵尸
		{
			if (Role_ZD[gunId] > 0)
			{
				if (gun_t == 0)
				{
					thatTime = Tools.GetTimeMillis();
					gun_sx = 1.3f;
					FullVar.fullVar.tm.create(4, 400 - MC.CX + Pent.vx
							+ 210, 240 - MC.CY + Pent.vy + 110, 0.0f); // 打枪效果
					Gdata.sound_creat(gunId * 2);
					// Weapons flagged 1 in SaveWepData never lose magazine ammo.
					if (GameData.SaveWepData[FullVar.PACK_WOOFD[gunId]] != 1)
					{
						Role_ZD[gunId]--; // 子弹计算
					}

					if (Role_ZD[gunId] <= 0)
					{
						Role_ZD[gunId] = 0;
					}

					for (int i = 0; i < npcManager.npc.length; i++)
					{
						if (npcManager.npc[i] != null)
						{
							// The hit test is at screen centre, where the crosshair sits; FireOnly
							// turns false after the first NPC is hit, so one shot damages at most
							// one NPC.
							if (npcManager.npc[i].isHit(400, 240)
									&& FireOnly)
							{
								if (npcManager.npc[i].actionID != 1)
								{ // 僵尸没死
									Gdata.sound_creat(53);
									hitRight = true;
									/* 计算伤害 */
									npcManager.npc[i].NPC_HP -= gunHit[FullVar.PACK_WOOFD[gunId]][GameData.SaveWepLvData[FullVar.PACK_WOOFD[gunId]]]
											* (1f + GameData.GameLB_2 * 0.2f);

									if (npcManager.npc[i].ID != 8)
									{
										if (npcManager.npc[i].ID == 20)
										{
											npcManager.npc[i].sx -= 0.03f;
											npcManager.npc[i].y -= 12;
										} else
										{
											npcManager.npc[i].sx -= 0.01f;
											npcManager.npc[i].y -= 2;
										}
									}

									FullVar.fullVar.tm.create(1, 400
											- MC.CX + Pent.vx, 240
											- MC.CY + Pent.vy,
											npcManager.npc[i].sx - 0.2f);
								}
								FireOnly = false;
							}
						}
					}

					/* 如果点空了 */
					if (!hitRight)
					{
						// Every sixth consecutive counted miss costs 2 from GameHihgtAbcds and
						// restarts the count.
						abcdSum++;
						if (abcdSum > 5)
						{
							abcdSum = 0;
							GameData.GameHihgtAbcds -= 2;
						}
						FullVar.fullVar.tm.create(15, 400 - MC.CX
								+ Pent.vx, 240 - MC.CY + Pent.vy + 40,
								1.0f); // 空效果
					}

				} else
				{
					hitRight = false;
					gun_sx = 1.0f;
				}

				// gun_t stays above 0 between shots, which blocks firing until the cadence check
				// resets it to 0.
				gun_t++;
				switch (gunData[FullVar.PACK_WOOFD[gunId]][2])
				{
				case 0:
					if (Tools.GetTimeMillis() - thatTime >= 85)
					{
						gun_t = 0;
						FireOnly = true;
					}

					break;

				case 1:
					if (Tools.GetTimeMillis() - thatTime >= 485)
					{
						gun_t = 0;
						FireOnly = true;
					}
					break;
				}
			} else
			{
				// An empty magazine starts the reload effect once; setting it to -1 stops the next
				// frame from starting it again.
				if (Role_ZD[gunId] == 0)
				{
					if (GameData.SaveZDMax[FullVar.PACK_WOOFD[gunId]] == 1)
					{
						FullVar.fullVar.tm.create(2, 400, 240, gunId); // 换子弹
						Role_ZD[gunId] = -1;
					} else
					{
						if (GameData.SaveWepDZd[FullVar.PACK_WOOFD[gunId]] <= 0)
						{
							// No reserve ammo left, so a help prompt is shown instead of
							// reloading.
							BG.help_sleep = 25;
						} else
						{
							FullVar.fullVar.tm.create(2, 400, 240, gunId); // 换子弹
							Role_ZD[gunId] = -1;
						}
					}
				}
			}
		} else
		{
			gun_sx = 1.0f;
		}
	}

	public void getLoaded(int id) // 玩家换子弹
	{
		// When SaveZDMax is 1 the magazine is refilled to capacity without spending reserve ammo.
		if (GameData.SaveZDMax[FullVar.PACK_WOOFD[id]] == 1)
		{ // 不要计算弹夹最大值
			Role_ZD[id] = gunData[FullVar.PACK_WOOFD[id]][3];
		} else
		{
			// Example: capacity 30, 10 loaded, 15 in reserve: 20 >= 15, so 25 are loaded and the
			// reserve drops to 0; with 50 in reserve, 20 are moved and 30 stay in reserve.
			if (gunData[FullVar.PACK_WOOFD[id]][3] - Role_ZD[id] >= GameData.SaveWepDZd[FullVar.PACK_WOOFD[id]])
			{
				Role_ZD[id] += GameData.SaveWepDZd[FullVar.PACK_WOOFD[id]];
				GameData.SaveWepDZd[FullVar.PACK_WOOFD[id]] = 0;
			} else
			{
				GameData.SaveWepDZd[FullVar.PACK_WOOFD[id]] -= (gunData[FullVar.PACK_WOOFD[id]][3] - Role_ZD[id]);
				Role_ZD[id] = gunData[FullVar.PACK_WOOFD[id]][3];
			}
		}
	}

	public void backZD()
	{// 将子弹归纳到背包
		// Clamping first keeps the -1 reload marker from being subtracted from the reserve.
		if (Role_ZD[0] <= 0)
		{
			Role_ZD[0] = 0;
		}

		if (Role_ZD[1] <= 0)
		{
			Role_ZD[1] = 0;
		}

		GameData.SaveWepDZd[FullVar.PACK_WOOFD[0]] += Role_ZD[0];
		Role_ZD[0] = 0;

		GameData.SaveWepDZd[FullVar.PACK_WOOFD[1]] += Role_ZD[1];
		Role_ZD[1] = 0;
	}

	/* 枪开火 */
	public void keyFireDonw()
	{
		zidan_null = 0;
		switch (gunData[FullVar.PACK_WOOFD[gunId]][2]) { // 枪攻击频率
		case 0:
			// Mode-0 guns start firing on any press; the time check in upDate then repeats shots
			// while the flag stays set.
			if (!gunFireData)
			{
				gunFireData = true;
				gun_t = 0;
				FireOnly = true;
			}
			break;
		case 1:
			if (shouqiang_t > 3)
			{ // 控制开枪频率
				if (!gunFireData)
				{
					gunFireData = true;
					gun_t = 0;
					FireOnly = true;
					shouqiang_t = 0;
				}
			}
			break;
		}
	}

	public void penDown(Pent pent)
	{

		// Key 2 fires, key 3 swaps guns and key 4 reloads; none of them act while onShangDan is
		// set.
		if (pent.key_index[2] == 1)
		{
			if (!onShangDan)
			{
				keyFireDonw();
			}

		} else
		{
			if (pent.key_index[3] == 1)
			{
				if (!onShangDan)
				{
					// Toggles gunId between 0 and 1.
					gunId = Math.abs(gunId - 1);
					Gdata.sound_creat(6);
				}
			} else
			{
				if (pent.key_index[4] == 1)
				{
					// A manual reload is offered only when the magazine is below capacity.
					if (Role_ZD[gunId] < gunData[FullVar.PACK_WOOFD[gunId]][3])
					{
						if (!onShangDan)
						{
							FullVar.fullVar.tm.create(2, 400, 240, gunId); // 换子弹
						}
					}
				}
			}
		}
	}

	public void penUp(Pent pent)
	{
		// Firing stops only when neither the fire key nor the swap key is held and auto mode is
		// off.
		if (pent.key_index[2] == 0 && pent.key_index[3] == 0
				&& !BG.m_auto)
		{
			gunFireData = false;
			gun_t = 0;
		}
	}

	public void penMove(Pent pent)
	{
	}
}
