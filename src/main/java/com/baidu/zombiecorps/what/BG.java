/*
 * Runs the in-game background and heads-up display. The constructor loads images and resets shared
 * counters, upData advances per-tick timers, onDraw and onDrawUI paint the scrolled background and
 * overlay controls, and penDown/penUp handle touches. Each button uses one slot index across ui_x,
 * ui_y and ui_sx: penDown sets its ui_sx slot to 1 so it is drawn pressed, and penUp performs the
 * action and then clears every slot. Much of the state it touches is static in GameData, RoleNode
 * and this class, so it outlives one instance and is reset in the constructor. Layout assumes an
 * 800 by 480 screen.
 */
package com.baidu.zombiecorps.what;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import java.util.Random;

public class BG {
	/**
	 * These constants are slots in ui_x, ui_y and ui_sx, not in im_ui.
	 */
	public final int B_BS = 0, B_HP = 3, B_BUTTON_PAUSE = 2, B_BUTTON_GUN = 4, B_BUTTON_SIMLB = 5, B_BUTTON_AUTO = 6,
			B_BUTTON_HP = 7, B_BUTTON_BS = 8, B_BUTTON_KILL = 9;
	Bitmap[] im_bg = new Bitmap[30], im_ui = new Bitmap[30];
	/**
	 * sleep_time counts ticks toward the next time-mode second. com_bg_t is the vertical jitter
	 * applied to the combo background, and com_bg_sleep is the counter whose parity flips that
	 * jitter.
	 */
	public int ui_x[] = new int[30], ui_y[] = new int[30], ui_sx[] = new int[30], sleep_time, com_bg_t, com_bg_sleep;
	/**
	 * Remaining ticks of the kill effect. penUp sets it to 60, and upData decrements it and spawns
	 * an effect whenever the value is a multiple of 3. Tracing 60: values 57, 54 and so on down to
	 * 3 each spawn, which gives 19 effects, then it settles at 0.
	 */
	public static int M_KILL = 0;
	public static boolean M_KILL_OP = false;
	Random random = new Random();

	public BG() {
		// 背景
		im_bg[0] = Tools.createBitmapByStream("bg_" + GameData.GameRandBg, "jpg");
		// UI
		im_ui[0] = Tools.createBitmapByStream("ui_bs");
		im_ui[1] = Tools.createBitmapByStream("ui_hp");
		// 武器图
		if (FullVar.PACK_WOOFD[0] != -1)
			im_ui[2] = Tools.createBitmapByStream("ui_wep_" + FullVar.PACK_WOOFD[0]);
		if (FullVar.PACK_WOOFD[1] != -1)
			im_ui[3] = Tools.createBitmapByStream("ui_wep_" + FullVar.PACK_WOOFD[1]);
		im_ui[4] = Tools.createBitmapByStream("button_pause");
		im_ui[5] = Tools.createBitmapByStream("ui_gun_bg");
		im_ui[6] = Tools.createBitmapByStream("ui_hp_bg");
		if (GameData.SaveFirstHelp == 0) {
			im_ui[7] = Tools.createBitmapByStream("firsthelp");
		}

		im_ui[8] = Tools.createBitmapByStream("uid_num");
		im_ui[9] = Tools.createBitmapByStream("lei_help_ts");
		im_ui[10] = Tools.createBitmapByStream("maohao");
		im_ui[11] = Tools.createBitmapByStream("kulou");
		im_ui[12] = Tools.createBitmapByStream("gekai");
		im_ui[13] = Tools.createBitmapByStream("u_max");
		im_ui[14] = Tools.createBitmapByStream("ui_ts");
		im_ui[15] = Tools.createBitmapByStream("combo_bg");
		im_ui[16] = Tools.createBitmapByStream("combo_num");
		im_ui[17] = Tools.createBitmapByStream("one_day");
		im_ui[18] = Tools.createBitmapByStream("button_3_0");
		im_ui[19] = Tools.createBitmapByStream("button_3_1");
		im_ui[20] = Tools.createBitmapByStream("button_hp");
		im_ui[21] = Tools.createBitmapByStream("button_lei");
		im_ui[22] = Tools.createBitmapByStream("dazhao");
		ui_x[B_BS] = 510;
		ui_y[B_BS] = 5;
		ui_x[B_HP] = 375;
		ui_y[B_HP] = 5;
		ui_x[B_BUTTON_AUTO] = 480;
		ui_y[B_BUTTON_AUTO] = 310;
		ui_x[B_BUTTON_SIMLB] = 10;
		ui_y[B_BUTTON_SIMLB] = 150;
		// Right-aligns the gun panel against the 800-wide screen using the width of its background
		// image.
		ui_x[B_BUTTON_GUN] = 800 - im_ui[5].getWidth();
		ui_y[B_BUTTON_GUN] = 5;
		// The pause button sits at the top-left corner.
		ui_x[B_BUTTON_PAUSE] = 0;
		ui_y[B_BUTTON_PAUSE] = 0;
		ui_x[B_BUTTON_HP] = 470;
		ui_y[B_BUTTON_HP] = 400;
		ui_x[B_BUTTON_BS] = 550;
		ui_y[B_BUTTON_BS] = 340;
		ui_x[B_BUTTON_KILL] = 30;
		ui_y[B_BUTTON_KILL] = 200;
		sleep_time = 0;
		// These statics persist across instances, so each new game starts from zero timers, an
		// empty combo and auto-fire off.
		M_KILL = 0;
		M_KILL_OP = false;
		com_bg_t = 0;
		com_bg_sleep = 0;
		GameData.combo_sum = 0;
		GameData.combo_sleep = 0;
		help_sleep = 0;
		lei_help_sleep = 0;
		m_auto = false;
		GameData.GameHihgtAbcds = 40;
		FullVar.m_addLifeData = false;
		// The row index is GameLevel * LEVEL_SML + GameSmalLevel. Column 1 holds the kill target
		// and column 0 the time limit. Setting GameMooKill to the target makes the on-screen
		// count, target minus GameMooKill, start at 0.
		if (GameData.GameMooIndex == GameData.BOO_KILL)
			GameData.GameMooKill = GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][1];
		if (GameData.GameMooIndex == GameData.BOO_TIME)
			GameData.GameMooTime = GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][0];
	}

	public void closeBitmap() {
		// Walks all 30 slots, including slots that were never loaded, so Tools.closeimage also
		// receives null entries.
		for (int i = 0; i < im_bg.length; i++) {
			Tools.closeimage(im_bg[i]);
		}
		for (int i = 0; i < im_ui.length; i++) {
			Tools.closeimage(im_ui[i]);
		}
	}

	public void CreatTx() {
		FullVar.fullVar.nm.npcNull();
		FullVar.fullVar.tm.TX_NULL();
	}

	public void onDraw(Canvas g, Paint paint) {
		// Centres the background on the 800 by 480 screen and shifts it by MC.CX/CY minus
		// Pent.vx/vy. For example, a 1000-wide image with CX and vx both 0 is drawn at x = -100.
		Tools.drawImageME(g, im_bg[0], (800 - im_bg[0].getWidth()) / 2 + MC.CX - Pent.vx,
				(480 - im_bg[0].getHeight()) / 2 + MC.CY - Pent.vy, paint);
	}

	public void onDrawUI(Canvas g, Paint paint) {
		// Red flash whose alpha is GameCreatOvedr * 4. upData resets the counter once it passes
		// 30, so the alpha drawn here peaks at 120.
		if (GameData.GameCreatOvedr > 0)
			Tools.drawRectFall(g, 0, 0, 800, 480, 0xffff0000, GameData.GameCreatOvedr * 4, paint);
		Tools.drawImageME(g, im_ui[6], 130, 5, paint);
		// HP bar with a 110-pixel dark backing and a white fill scaled by roleHp in 0..1. At
		// roleHp 0.5 the fill is 55 pixels, and a negative roleHp draws no fill.
		Tools.drawRectFall(g, 190, 25, 110, 15, 0xff000000, 110, paint);
		if (RoleNode.roleHp >= 0)
			Tools.drawRectFall(g, 190, 25, (int) (110f * RoleNode.roleHp), 15, 0xffffffff, 255, paint);
		Tools.drawButton(g, im_ui[5], ui_x[B_BUTTON_GUN], ui_y[B_BUTTON_GUN], ui_sx[B_BUTTON_GUN], paint);
		// 自动子弹
		if (GameData.GameLB_2 == 1) {
			if (m_auto)
				Tools.drawButton(g, im_ui[19], ui_x[B_BUTTON_AUTO], ui_y[B_BUTTON_AUTO], ui_sx[B_BUTTON_AUTO], paint);
			else
				Tools.drawButton(g, im_ui[18], ui_x[B_BUTTON_AUTO], ui_y[B_BUTTON_AUTO], ui_sx[B_BUTTON_AUTO], paint);
		}
		Tools.drawImageME(g, im_ui[RoleNode.gunId + 2], ui_x[B_BUTTON_GUN] + 50, ui_y[B_BUTTON_GUN] + 12, paint);
		// A negative magazine count is shown as 0. When SaveZDMax marks the weapon as unlimited,
		// the u_max image replaces the reserve number; otherwise the reserve from SaveWepDZd
		// follows the magazine count after padding spaces.
		if (RoleNode.Role_ZD[RoleNode.gunId] >= 0) {
			if (GameData.SaveZDMax[FullVar.PACK_WOOFD[RoleNode.gunId]] == 1) {
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN] + 20, ui_y[B_BUTTON_GUN] + 74, 25,
						RoleNode.Role_ZD[RoleNode.gunId] + "", 0xffffffff, 0, paint);
				Tools.drawImageME(g, im_ui[13], ui_x[B_BUTTON_GUN] + 76, ui_y[B_BUTTON_GUN] + 55, paint);
			} else
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN] + 20, ui_y[B_BUTTON_GUN] + 74, 25,
						RoleNode.Role_ZD[RoleNode.gunId] + "     " + GameData.SaveWepDZd[FullVar.PACK_WOOFD[RoleNode.gunId]],
						0xffffffff, 0, paint);
		} else {
			if (GameData.SaveZDMax[FullVar.PACK_WOOFD[RoleNode.gunId]] == 1) {
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN] + 20, ui_y[B_BUTTON_GUN] + 74, 25, "0     ", 0xffffffff, 0, paint);
				Tools.drawImageME(g, im_ui[13], ui_x[B_BUTTON_GUN] + 76, ui_y[B_BUTTON_GUN] + 55, paint);
			} else
				Tools.drawStringME(g, ui_x[B_BUTTON_GUN] + 20, ui_y[B_BUTTON_GUN] + 74, 25,
						"0     " + GameData.SaveWepDZd[FullVar.PACK_WOOFD[RoleNode.gunId]], 0xffffffff, 0, paint);
		}
		Tools.drawButton(g, im_ui[0], ui_x[B_BS], ui_y[B_BS], ui_sx[B_BS], paint);
		Tools.drawStringME(g, ui_x[B_BS] + 70, ui_y[B_BS] + 35, 28, GameData.SaveLeiNumData + "", 0xffffffff, 0, paint);
		Tools.drawButton(g, im_ui[1], ui_x[B_HP], ui_y[B_HP], ui_sx[B_HP], paint);
		Tools.drawStringME(g, ui_x[B_HP] + 70, ui_y[B_HP] + 35, 28, GameData.SaveHpNumData + "", 0xffffffff, 0, paint);
		Tools.drawButton(g, im_ui[4], ui_x[B_BUTTON_PAUSE], ui_y[B_BUTTON_PAUSE], ui_sx[B_BUTTON_PAUSE], paint);

		Tools.drawButton(g, im_ui[20], ui_x[B_BUTTON_HP], ui_y[B_BUTTON_HP], ui_sx[B_BUTTON_HP], paint);
		Tools.drawButton(g, im_ui[21], ui_x[B_BUTTON_BS], ui_y[B_BUTTON_BS], ui_sx[B_BUTTON_BS], paint);
		Tools.drawButton(g, im_ui[22], ui_x[B_BUTTON_KILL], ui_y[B_BUTTON_KILL], ui_sx[B_BUTTON_KILL], paint);
		// 连击
		if (GameData.combo_sum > 0) {
			Tools.drawImageME(g, im_ui[15], 550, com_bg_t + 80, paint);
			// The counter shows combo_sum + 1, scaled by combo_sx, which upData shrinks back
			// toward 1.
			Tools.paintNumImage(g, im_ui[16], GameData.combo_sum + 1, 700, 110, GameData.combo_sx, paint);

		}
		if (GameData.SaveFirstHelp == 0)
			Tools.drawImageME(g, im_ui[7], 0, 0, paint);

		// 限时模式
		if (GameData.GameMooIndex == GameData.BOO_TIME) {
			// Splits seconds into minutes and seconds around the separator image. For example, 125
			// draws 2 and 5.
			Tools.renderNUM(g, im_ui[8], GameData.GameMooTime / 60, 2, 50, 75, 0, paint);
			Tools.drawImageME(g, im_ui[10], 100, 77, paint);
			Tools.renderNUM(g, im_ui[8], GameData.GameMooTime % 60, 2, 120, 75, 0, paint);
		}
		if (GameData.GameMooIndex == GameData.BOO_KILL) {
			Tools.drawImageME(g, im_ui[11], 10, 65, paint);
			Tools.paintNumImage(g, im_ui[8],
					GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][1] - GameData.GameMooKill, 80, 75, 1, paint);
			Tools.drawImageME(g, im_ui[12], 140, 75, paint);
			Tools.paintNumImage(g, im_ui[8],
					GameData.otherZLData[GameData.GameLevel * GameData.LEVEL_SML + GameData.GameSmalLevel][1], 175, 75, 1, paint);
		}
		if (help_sleep > 0) {
			Tools.drawImageME(g, im_ui[14], 585, 88, paint);
		}
		if (lei_help_sleep > 0) {
			Tools.drawImageME(g, im_ui[9], 470, 68, paint);
		}
	}

	public int creat_yanwu;

	public void upData() {
		M_KILL--;
		if (M_KILL <= 0)
			M_KILL = 0;
		if (M_KILL > 0) {
			if (M_KILL % 3 == 0) {
				FullVar.fullVar.tm.create(3, Tools.math_random(random, 80, 720), Tools.math_random(random, 80, 400), 2);
			}
		}
		// The combo scale falls 0.5 per tick until it is clamped at 1. While it is above 1,
		// com_bg_t alternates between 3 and -3 so the combo background shakes.
		GameData.combo_sx = GameData.combo_sx - 0.5;
		if (GameData.combo_sx <= 1) {
			GameData.combo_sx = 1;
			com_bg_t = 0;
		} else {
			com_bg_sleep++;
			if (com_bg_sleep % 2 == 0)
				com_bg_t = 3;
			else
				com_bg_t = -3;
		}
		GameData.combo_sleep--;
		// When the combo timer runs out, the combo count resets and the counter disappears from
		// the HUD.
		if (GameData.combo_sleep <= 0) {
			GameData.combo_sleep = 0;
			GameData.combo_sum = 0;
		}
		// Both hint timers count down and are clamped at 0. onDrawUI shows a hint only while its
		// timer is positive.
		help_sleep--;
		if (help_sleep <= 0)
			help_sleep = 0;
		lei_help_sleep--;
		if (lei_help_sleep <= 0)
			lei_help_sleep = 0;
		GameData.GameRoleonHitTop = GameData.GameRoleonHitTop - 3;
		if (GameData.GameRoleonHitTop <= 0)
			GameData.GameRoleonHitTop = 0;

		// creat_yanwu cycles 0..150, so three effects of type 13 spawn at x 1000..1200 once every
		// 151 ticks, starting with the first tick.
		if (creat_yanwu == 0) {
			for (int i = 0; i < 3; i++)
				FullVar.fullVar.tm.create(13, Tools.math_random(random, 1000, 1200), Tools.math_random(random, 0, 300), 1);
		}
		creat_yanwu++;
		if (creat_yanwu > 150)
			creat_yanwu = 0;
		// While the overlay counter runs, the time-limit countdown pauses. After 30 ticks, the
		// over screen opens.
		if (GameData.GameCreatOvedr > 0) {
			GameData.GameCreatOvedr++;
			if (GameData.GameCreatOvedr > 30) {
				OverLayer.Index = 1;
				FullVar.fullVar.creatIndex(FullVar.Index_OVER);
				GameData.GameCreatOvedr = 0;
			}
		} else {
			if (GameData.GameMooIndex == GameData.BOO_TIME) {
				sleep_time++;
				// One GameMooTime unit passes every 20 ticks. At 0, Index_ALLSUC opens
				// with OverLayer.Index 0.
				if (sleep_time >= 20) {
					GameData.GameMooTime--;
					if (GameData.GameMooTime <= 0) {
						OverLayer.Index = 0;
						FullVar.fullVar.creatIndex(FullVar.Index_ALLSUC);
						// The time is clamped so the HUD never shows a negative value.
						GameData.GameMooTime = 0;
					}
					sleep_time = 0;
				}
			}
		}
	}

	public static int help_sleep;
	public static int lei_help_sleep;
	public static boolean m_auto = false;

	public void penDown() {
		// The first touch of any kind dismisses the first-help overlay and stores that choice.
		if (GameData.SaveFirstHelp == 0) {
			GameData.SaveFirstHelp = 1;
			FullVar.fullVar.gameData.creatTore();
			Gdata.SaveData();
		}
		if (Tools.getPenDownRect(im_ui[22], ui_x[B_BUTTON_KILL], ui_y[B_BUTTON_KILL]))
			ui_sx[B_BUTTON_KILL] = 1;
		// The grenade count panel and the grenade button share one action, so a press on either
		// shows both as pressed. The HP pair below works the same way.
		if (Tools.getPenDownRect(im_ui[0], ui_x[B_BS], ui_y[B_BS], 0) || Tools.getPenDownRect(im_ui[21], ui_x[B_BUTTON_BS], ui_y[B_BUTTON_BS])) {
			ui_sx[B_BS] = 1;
			ui_sx[B_BUTTON_BS] = 1;
		}
		if (Tools.getPenDownRect(im_ui[5], ui_x[B_BUTTON_GUN], ui_y[B_BUTTON_GUN], 0))
			ui_sx[B_BUTTON_GUN] = 1;
		if (Tools.getPenDownRect(im_ui[1], ui_x[B_HP], ui_y[B_HP], 0) || Tools.getPenDownRect(im_ui[20], ui_x[B_BUTTON_HP], ui_y[B_BUTTON_HP])) {
			ui_sx[B_HP] = 1;
			ui_sx[B_BUTTON_HP] = 1;
		}
		if (Tools.getPenDownRect(im_ui[4], ui_x[B_BUTTON_PAUSE], ui_y[B_BUTTON_PAUSE]))
			ui_sx[B_BUTTON_PAUSE] = 1;

		if (Tools.getPenDownRect(im_ui[18], ui_x[B_BUTTON_AUTO], ui_y[B_BUTTON_AUTO], 0))
			ui_sx[B_BUTTON_AUTO] = 1;

	}

	public void penUp() {
		// M_KILL杀死
		if (Tools.getPenDownRect(im_ui[22], ui_x[B_BUTTON_KILL], ui_y[B_BUTTON_KILL])) {
			ui_sx[B_BUTTON_KILL] = 1;
			// Costs 5. A run already in progress keeps its remaining M_KILL. If the player has
			// fewer than 5, Index_BUYKILL opens.
			if (GameData.g_SaveXinYunMoney >= 5) {
				GameData.g_SaveXinYunMoney = GameData.g_SaveXinYunMoney - 5;
				// A new 60-tick run starts only when none is active, yet 5 is still deducted while
				// one is running.
				if (M_KILL <= 0)
					M_KILL = 60;

			} else {
				FullVar.fullVar.creatIndex(FullVar.Index_BUYKILL);
			}

		}
		if (Tools.getPenDownRect(im_ui[0], ui_x[B_BS], ui_y[B_BS]) || Tools.getPenDownRect(im_ui[21], ui_x[B_BUTTON_BS], ui_y[B_BUTTON_BS])) {
			if (GameData.SaveLeiNumData > 0) {
				GameData.SaveLeiNumData--;
				// Places the effect at the screen centre converted to world coordinates, which
				// inverts the camera offset used in onDraw.
				FullVar.fullVar.tm.create(11, 400 - MC.CX + Pent.vx, 480 - MC.CY + Pent.vy, 3);
				if (GameData.SaveLeiNumData <= 0)
					lei_help_sleep = 20;
			}

			else {
				// With no grenades left, confirmation window 1 opens instead.
				FullVar.fullVar.setWindows(1, "是否花费1000购买手雷一颗");
			}
		}
		if (Tools.getPenDownRect(im_ui[5], ui_x[B_BUTTON_GUN], ui_y[B_BUTTON_GUN])) {
			if (GameData.SaveZDMax[FullVar.PACK_WOOFD[RoleNode.gunId]] == 1) {
				Toast.makeText(MID.mid, "当前武器弹药无限", 500).show();
			} else {
				// The refill price is parsed from column 2 of the weapon's equlStrings row. A
				// successful purchase adds gunData[id][3] rounds to the reserve, saves, and shows
				// effect 7 with the price. A failed one plays sound 41 and a no-money toast.
				if (Gdata.g_getAnyMoney(Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WOOFD[RoleNode.gunId]][2]))) {
					Gdata.g_subMoney(Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WOOFD[RoleNode.gunId]][2]));
					GameData.SaveWepDZd[FullVar.PACK_WOOFD[RoleNode.gunId]] += RoleNode.gunData[FullVar.PACK_WOOFD[RoleNode.gunId]][3];
					Gdata.SaveData();
					FullVar.fullVar.tm.create(7, 720, 160, Tools.getStringToInt(EqutLayer.equlStrings[FullVar.PACK_WOOFD[RoleNode.gunId]][2]));
				} else {
					Gdata.sound_creat(41);
					Tools.ToastMoneyNull();
				}
			}
			ui_sx[B_BUTTON_GUN] = 1;
		}
		if (Tools.getPenDownRect(im_ui[1], ui_x[B_HP], ui_y[B_HP])
				|| (Tools.getPenDownRect(im_ui[20], ui_x[B_BUTTON_HP], ui_y[B_BUTTON_HP]) && GameData.GameCreatOvedr == 0)) {
			if (GameData.SaveHpNumData <= 0) {
				FullVar.fullVar.setWindows(2, "是否花费500购买一个医疗包");
			} else {
				if (GameData.SaveHpNumData > 0) {
					// A kit is used only below full health. It adds 0.5 and is clamped at 1, so
					// 0.7 becomes 1.2 and then 1.0.
					if (RoleNode.roleHp < 1) {
						GameData.SaveHpNumData--;
						Gdata.sound_creat(44);
						RoleNode.roleHp += 0.5f;
						if (RoleNode.roleHp >= 1) {
							RoleNode.roleHp = 1f;
						}
						FullVar.fullVar.tm.create(12, 400, 240, 1);
					}
				}
			}
		}
		if (Tools.getPenDownRect(im_ui[4], ui_x[B_BUTTON_PAUSE], ui_y[B_BUTTON_PAUSE])) {
			FullVar.fullVar.creatIndex(FullVar.Index_PAUSE);
		}
		// The hit test always uses the off-state image, and the toggle works only when GameLB_2 is
		// 1. Turning auto-fire on also sets gunFireData and resets gun_t to 0.
		if (Tools.getPenDownRect(im_ui[18], ui_x[B_BUTTON_AUTO], ui_y[B_BUTTON_AUTO], 0)) {
			if (GameData.GameLB_2 == 1) {
				m_auto = !m_auto;
				if (m_auto) {
					FullVar.fullVar.role.gunFireData = true;
					FullVar.fullVar.role.gun_t = 0;
				}
			}
		}
		// Runs after every handler, so each release clears every pressed state.
		for (int i = 0; i < ui_sx.length; i++) {
			ui_sx[i] = 0;
		}
	}
}
