/*
 * Robolectric tests drive the game through Host with taps, drags, idle time, back and dialog
 * answers, and check the static game state. Each test starts from toHub or toBattle and then
 * writes GameData, RoleNode or zombie fields directly to reach its case quickly. Idle times count
 * 50 ms ticks: 1000 ms is 20 ticks.
 */
package com.baidu.zombiecorps.what;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.yyb.tx.TX_Sleep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	/**
	 * Each test gets its own Host.
	 */
	Host host = new Host();

	/** A walker whose drawn rect covers the crosshair; nothing else spawns. */
	NPCNode zombieAtCrosshair(int id) {
		GameData.GameNpcSum = 1;
		// Spawns at the world point under screen (400, 300); GameNpcSum is set to 1 first because
		// create takes one off it.
		FullVar.fullVar.nm.create(id, 400 + Pent.vx, 300 + Pent.vy);
		// Returns the first zombie in the slots that is not dying.
		for (NPCNode n : FullVar.fullVar.nm.npc) {
			if (n != null && n.actionID != 1) {
				return n;
			}
		}
		return null;
	}

	void holdFire(long ms) {
		// Presses and holds at (720, 400) for ms of idle time, then lifts there.
		host.touch(MotionEvent.ACTION_DOWN, 720, 400);
		host.idle(ms);
		host.touch(MotionEvent.ACTION_UP, 720, 400);
	}

	@Test
	public void theFirstHelpHoldsTheBattleUntilTouchedThenTheTaskShows() {
		host.toHub();
		host.tap(735, 30);
		host.tap(210, 170);
		host.tap(565, 130);
		host.tap(210, 170);
		// 1100 ms is 22 ticks.
		host.idle(1100);
		int next = GameData.GameNextTime;
		host.idle(500);
		// GameNextTime does not move while the help shows, so the battle is held.
		assertEquals(next, GameData.GameNextTime);
		host.tap(100, 100);
		assertEquals(1, GameData.SaveFirstHelp);
		assertEquals("Wave: 1/6!", TX_Sleep.str_sleep);
		host.idle(500);
		assertTrue(GameData.GameNextTime < next);
	}

	@Test
	public void aimingFiringSwitchingAndMissing() {
		host.toBattle(0);
		host.drag(300, 200, 20, 150);
		// A drag of -280 px is clamped to the -240 limit.
		assertEquals(-240, Pent.vx); // kept inside the 1280 px background
		assertEquals(-50, Pent.vy);
		NPCNode z = zombieAtCrosshair(1);
		// 750 ms is 15 ticks, so 5 shots; a walker with id 1 has 6 + 4 = 10 HP and dies on the
		// fifth shot.
		holdFire(750); // a shot every third tick
		assertEquals(1, z.actionID);
		assertEquals(1, RoleNode.killNPC);
		assertEquals(1, GameData.SaveDeadNpcSum);
		assertEquals(1, GameData.SaveEveryDay[2][1]);
		assertEquals(25 - 5, RoleNode.Role_ZD[0]); // 10 HP at 2 a shot
		int abcd = GameData.GameHihgtAbcds;
		// 1000 ms is 20 ticks, about seven shots.
		holdFire(1000); // seven misses: the sixth costs 2
		assertEquals(abcd - 2, GameData.GameHihgtAbcds);
		host.tap(740, 267);
		assertEquals(1, RoleNode.gunId);
	}

	@Test
	public void zombiesAtTheFarEdgeOfTheSpawnRangeAndJumpersCanBeShot() {
		host.toBattle(0, 3); // background 3: zombies spawn from x 180
		int[] map = FullVar.fullVar.gameData.mapL[GameData.GameRandBg];
		GameData.GameNpcSum = 2;
		// The jumper starts 210 px above the walker on the spawn line's far edge.
		FullVar.fullVar.nm.create(14, map[0], map[3] - 210);
		FullVar.fullVar.nm.create(1, map[0], map[3]);
		NPCNode jumper = FullVar.fullVar.nm.npc[0], walker = FullVar.fullVar.nm.npc[1];
		host.drag(300, 300, 80, 80); // the crosshair onto world x 180, y 20
		holdFire(750);
		assertEquals(1, jumper.actionID);
		host.drag(300, 100, 300, 320); // down onto the walker's body
		holdFire(750);
		assertEquals(1, walker.actionID);
	}

	@Test
	public void reloadingMovesTheReserveIntoTheMagazine() {
		host.toBattle(0);
		RoleNode.Role_ZD[0] = 10;
		GameData.SaveWepDZd[2] = 10;
		host.tap(620, 267);
		assertTrue(RoleNode.onShangDan);
		// 22 ticks passes RELOAD_TIME 20, so the reload ends.
		host.idle(1100);
		assertFalse(RoleNode.onShangDan);
		// Magazine 10 + reserve 10 gives 20, and the reserve drops to 0.
		assertEquals(20, RoleNode.Role_ZD[0]);
		assertEquals(0, GameData.SaveWepDZd[2]);
		RoleNode.Role_ZD[0] = 0;
		holdFire(200);
		assertTrue(BG.help_sleep > 0); // empty reserve: the hint, no reload
	}

	@Test
	public void zombiesHitTheHeroAndShakeTheScreen() {
		host.toBattle(0);
		NPCNode z = zombieAtCrosshair(1);
		// Setting sx to SX_NEAR makes it attack at once; 1050 ms is 21 ticks, passing ATTACK_TIME
		// 20 for one hit.
		z.sx = NPCNode.SX_NEAR;
		host.idle(1050);
		assertTrue(RoleNode.roleHp < 1);
		assertTrue(GameData.GameRoleonHitTop > 0);
		// Passes whether the offset moved or the shake has already ended.
		assertTrue(MC.CX != 0 || MC.CY != 0 || GameData.GameRoleonHitTop == 0);
	}

	@Test
	public void theLastWaveEndsInStageClearAndWavesCountUp() {
		host.toBattle(0);
		NPCNode z = zombieAtCrosshair(2);
		// HP 0 makes it die on the next tick; NextBoo follows once DEAD_TIME has passed.
		z.NPC_HP = 0;
		host.idle(1000);
		assertEquals(1, GameData.GameCreatBo);
		assertEquals(GameData.npcZLData[2], GameData.GameNpcSum);
		assertEquals("Wave: 2/6!", TX_Sleep.str_sleep);
		// Jumps to the last wave and kills a boss with id 8 to reach stage clear.
		GameData.GameCreatBo = 5;
		z = zombieAtCrosshair(8);
		GameData.GameNpcSum = 0;
		z.NPC_HP = 0;
		host.idle(1000);
		assertEquals(1, GameData.SaveDeadBossSum);
		assertEquals(FullVar.Index_ALLSUC, MC.canvasIndex);
		assertEquals(0, OverLayer.Index);
	}

	@Test
	public void theKillTaskAndSurvivalEnd() {
		host.toBattle(1);
		assertEquals(GameData.otherZLData[0][1], GameData.GameMooKill);
		GameData.GameMooKill = 1;
		zombieAtCrosshair(1).NPC_HP = 0;
		host.idle(1000);
		assertEquals(FullVar.Index_ALLSUC, MC.canvasIndex);
		host.toBattle(2);
		GameData.GameMooTime = 2;
		host.idle(1000);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		host.idle(1000);
		assertEquals(FullVar.Index_ALLSUC, MC.canvasIndex);
	}

	@Test
	public void grenadesMedkitsAmmoAndAutoFire() {
		host.toBattle(0);
		GameData.SaveLeiNumData = 1;
		// Id 7 has 6 + 28 = 34 HP, so one blast of 45 kills it.
		NPCNode z = zombieAtCrosshair(7); // 34 HP; a grenade blast takes 45
		host.tap(585, 375);
		assertEquals(0, GameData.SaveLeiNumData);
		host.idle(700);
		assertEquals(1, z.actionID);
		host.tap(585, 375);
		assertEquals(1, FullVar.fullVar.win_id);
		host.answer(true);
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(1000, GameData.SaveMoneyData);
		GameData.SaveHpNumData = 1;
		host.tap(505, 435);
		assertEquals(1, GameData.SaveHpNumData); // full HP: kept
		RoleNode.roleHp = 0.4f;
		host.tap(505, 435);
		// 0.4 plus the medkit's 0.5 gives 0.9.
		assertEquals(0.9f, RoleNode.roleHp, 0.001);
		host.tap(505, 435);
		assertEquals(2, FullVar.fullVar.win_id);
		host.answer(false);
		int rounds = GameData.SaveWepDZd[2];
		host.tap(715, 50);
		assertEquals(rounds + 25, GameData.SaveWepDZd[2]);
		assertEquals(850, GameData.SaveMoneyData);
		GameData.GameLB_2 = 1;
		host.tap(515, 345);
		assertTrue(BG.m_auto);
		assertTrue(FullVar.fullVar.role.gunFireData);
	}

	@Test
	public void theAirStrikeCostsLuckyCoinsAndHurtsZombies() {
		host.toBattle(0);
		// A seeded Random makes the air strike's blast positions the same on every run.
		FullVar.fullVar.bg.random = new java.util.Random(7); // where the 19 blasts fall
		NPCNode z = zombieAtCrosshair(1);
		host.tap(70, 240);
		assertEquals(3, GameData.g_SaveXinYunMoney);
		host.idle(3000);
		assertEquals(1, z.actionID);
		host.tap(70, 240);
		assertEquals(FullVar.Index_BUYKILL, MC.canvasIndex);
		host.tap(300, 340);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
	}

	@Test
	public void pauseResumesOrLeavesWithTheMagazinesBackInThePack() {
		host.toBattle(0);
		int reserve = GameData.SaveWepDZd[2];
		host.tap(30, 30);
		assertEquals(FullVar.Index_PAUSE, MC.canvasIndex);
		host.tap(400, 207);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		host.back();
		host.tap(400, 282);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		assertEquals(reserve + 25, GameData.SaveWepDZd[2]);
	}

	@Test
	public void deathOffersARevivalAndDecliningLoses() {
		host.toBattle(0);
		RoleNode.roleHp = 0;
		host.idle(100);
		assertTrue(FullVar.m_addLifeData);
		host.tap(515, 322);
		assertEquals(1, GameData.GameCreatOvedr);
		host.idle(1600);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		assertEquals(1, OverLayer.Index);
		assertEquals(0, FullVar.fullVar.overMenu.getMoney);
		assertEquals(0, GameData.SaveLevelData[0][1]);
	}

	@Test
	public void theRevivalCountdownEndsTheBattle() {
		host.toBattle(0);
		RoleNode.roleHp = 0;
		host.idle(100);
		// Idles the whole revival countdown, LIFE_TIME ticks at 50 ms each.
		host.idle(AddLifeLayer.LIFE_TIME * 50);
		assertFalse(FullVar.m_addLifeData);
		assertTrue(GameData.GameCreatOvedr > 0);
	}

	@Test
	public void aWinPaysUnlocksSavesStarsAndOffersTheGun() {
		host.toBattle(0);
		RoleNode.killNPC = 4;
		FullVar.fullVar.creatIndex(FullVar.Index_ALLSUC);
		host.idle(500);
		host.tap(515, 342);
		assertEquals(FullVar.Index_OVER, MC.canvasIndex);
		OverLayer over = FullVar.fullVar.overMenu;
		// 6 * 100 for the stage plus 4 kills * 5 gives 620.
		assertEquals(6 * 100 + 4 * 5, over.getMoney);
		assertEquals(2000 + over.getMoney, GameData.SaveMoneyData);
		assertEquals(1, GameData.SaveLevelData[0][1]);
		assertEquals(3, GameData.SaveStarData[0][0]);
		assertEquals(1, GameData.SaveEveryDay[3][1]);
		assertTrue(FullVar.Index_SucTs);
		host.tap(330, 360);
		assertFalse(FullVar.Index_SucTs);
		assertEquals(2000, GameData.SaveMoneyData);
		host.tap(265, 352);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
	}

	@Test
	public void theStarsFollowTheHitsTaken() {
		host.toBattle(0);
		// 20 falls in the 15 to 29 band, so 2 stars.
		GameData.GameHihgtAbcds = 20;
		FullVar.fullVar.creatIndex(FullVar.Index_OVER);
		assertEquals(2, FullVar.fullVar.overMenu.star);
		GameData.GameHihgtAbcds = 40;
		GameData.SaveStarData[0][0] = 2;
		// Stage 5 is the chapter's last, so winning it opens stage 0 of chapter 1.
		GameData.GameSmalLevel = 5;
		FullVar.fullVar.creatIndex(FullVar.Index_OVER);
		assertEquals(1, GameData.SaveLevelData[1][0]); // the last stage of a chapter opens the next chapter
		assertEquals(3, GameData.SaveStarData[0][5]);
	}
}
