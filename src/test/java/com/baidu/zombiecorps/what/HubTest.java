/*
 * Exercises the hub screens reached through Host.toHub. Each test starts from the fresh statics
 * and the 2000 coins that launch and the login reward give. Taps hit fixed points of the 800x480
 * layout, and the checks read the game's static state (GameData, FullVar, MC, Tools.ToastString)
 * instead of pixels. Some tests set statics directly to skip long play. The order of the taps
 * matters, since a tap can change the screen that the next tap lands on.
 */
package com.baidu.zombiecorps.what;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HubTest {
	Host host = new Host();

	@Test
	public void grenadesAndMedkitsAreBoughtUntilTheCoinsRunOut() {
		host.toHub();
		assertEquals(2000, GameData.SaveMoneyData);
		// A grenade at (400, 388) and a medkit at (650, 388) cost 1500 together. 2000 drops to
		// 500, too little for a second grenade, so the second try leaves count and coins
		// unchanged.
		host.tap(400, 388);
		host.tap(650, 388);
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(1, GameData.SaveHpNumData);
		assertEquals(500, GameData.SaveMoneyData);
		host.tap(400, 388);
		assertEquals("金币不足", Tools.ToastString);
		assertEquals(1, GameData.SaveLeiNumData);
		assertEquals(500, GameData.SaveMoneyData);
	}

	@Test
	public void theEquipmentScreenEquipsBuysAndOffersUnlimitedAmmo() {
		host.toHub();
		host.tap(600, 150);
		assertEquals(FullVar.Index_EQUT, MC.canvasIndex);
		assertEquals(1, FullVar.PACK_ID);
		host.tap(100, 120); // pistol
		// (355, 367) equips the selected weapon into the pack, so slot 1 then holds weapon 0.
		host.tap(355, 367);
		assertEquals(0, FullVar.PACK_WOOFD[1]);
		host.tap(100, 180); // Dester-Eagle, 70000
		host.tap(355, 367);
		assertEquals("请先购买该武器", Tools.ToastString);
		// With 2000 coins the 70000 price can't be paid in coins. Accepting the first dialog
		// brings up a second one that offers the gun for money.
		host.tap(477, 367);
		host.answer(true);
		assertEquals("dester eagle枪支x1，售价70000金币，金币不足，则花费6元购买，是否购买？", shadowOf(host.dialog()).getMessage());
		host.answer(false);
		// With 80000 coins the buy goes through: 80000 - 70000 leaves 10000, and SaveWepData[1]
		// becomes 0, the value owned weapons hold.
		GameData.SaveMoneyData = 80000;
		host.tap(477, 367);
		host.answer(true);
		assertEquals(0, GameData.SaveWepData[1]);
		assertEquals(10000, GameData.SaveMoneyData);
		host.tap(100, 240); // mp5 ammo: 25 rounds for 150
		int rounds = GameData.SaveWepDZd[2];
		// (600, 367) buys 25 rounds for 150, so 10000 becomes 9850.
		host.tap(600, 367);
		assertEquals(rounds + 25, GameData.SaveWepDZd[2]);
		assertEquals(9850, GameData.SaveMoneyData);
		host.tap(100, 300); // ump: window 5 from the weapon choice, 8 from the pack choice
		// The unlimited-ammo window's id depends on which list the weapon was picked from.
		// Declining leaves equtMenu.m_Index showing that list.
		host.tap(720, 367);
		assertEquals(5, FullVar.fullVar.win_id);
		host.answer(false);
		assertEquals(0, FullVar.fullVar.equtMenu.m_Index);
		// Marking the UMP as owned lets it be equipped, which moves the selection to the pack
		// list.
		GameData.SaveWepData[3] = 0;
		host.tap(355, 367);
		host.tap(720, 367);
		assertEquals(8, FullVar.fullVar.win_id);
		host.answer(false);
		assertEquals(1, FullVar.fullVar.equtMenu.m_Index);
		// Two drags scroll to the end of the list, where buying the gun opens gift pack 3 instead
		// of charging coins.
		host.drag(100, 450, 100, 100);
		host.drag(100, 450, 100, 100);
		host.tap(100, 440); // 加特林 comes as a gift pack
		host.tap(477, 367);
		assertTrue(FullVar.fullVar.Index_LB);
		assertEquals(3, FullVar.fullVar.gameLB.m_Index);
		host.tap(605, 100);
		host.tap(55, 27);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	@Test
	public void theShopAndThePacksOpenAndCloseAndBackGoesToTheMenu() {
		host.toHub();
		host.tap(215, 440);
		assertTrue(FullVar.Index_BUYMONEY);
		host.tap(685, 100);
		assertFalse(FullVar.Index_BUYMONEY);
		host.tap(190, 27);
		assertTrue(FullVar.fullVar.Index_LB);
		assertEquals(0, FullVar.fullVar.gameLB.m_Index);
		host.tap(605, 100);
		assertFalse(FullVar.fullVar.Index_LB);
		host.tap(60, 370);
		assertEquals(1, FullVar.fullVar.gameLB.m_Index);
		host.tap(605, 100);
		host.tap(55, 27);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
	}

	@Test
	public void aStageLoadsAfterTheGunTrialOfferedOncePerVisit() {
		host.toHub();
		host.tap(735, 30);
		assertEquals(FullVar.Index_LEVEL, MC.canvasIndex);
		host.tap(400, 170);
		assertEquals("关卡未开启", Tools.ToastString);
		// (545, 435) is mode 2 (255 + 2 * 145). The first tap on stage 1-1 offers the gun trial,
		// and after it is declined the second tap loads the stage directly.
		host.tap(545, 435);
		host.tap(210, 170);
		assertTrue(FullVar.Index_GunTs);
		host.tap(565, 130);
		assertFalse(FullVar.Index_GunTs);
		host.tap(210, 170);
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		host.idle(1100);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		assertEquals(2, GameData.GameMooIndex);
		assertEquals(GameData.otherZLData[0][0], GameData.GameMooTime);
		assertEquals(2, FullVar.PACK_WOOFD[0]);
	}

	@Test
	public void theTrialGunIsTakenBackOnThePrepareScreen() {
		host.toHub();
		host.tap(735, 30);
		host.tap(210, 170);
		// Accepting the trial puts gun 6 in slot 0. Going back to the prepare screen returns slot
		// 0 to gun 2.
		host.tap(400, 347);
		assertEquals(6, FullVar.PACK_WOOFD[0]);
		host.idle(1100);
		assertEquals(FullVar.Index_GAME, MC.canvasIndex);
		FullVar.fullVar.creatIndex(FullVar.Index_GUNZB);
		assertEquals(2, FullVar.PACK_WOOFD[0]);
	}

	@Test
	public void achievementsAndDailyTasksPayOnce() {
		host.toHub();
		// Ten kills meet the first achievement. Tapping it twice pays 500 only once, so 2000
		// becomes 2500, and the daily task then adds another 500 for 3000.
		GameData.SaveDeadNpcSum = 10;
		host.tap(330, 27);
		assertEquals(FullVar.Index_CJ, MC.canvasIndex);
		host.tap(625, 112);
		host.tap(625, 112);
		assertEquals(2500, GameData.SaveMoneyData);
		assertEquals(1, GameData.SaveCjSum[0]);
		host.tap(625, 182); // 50 kills: not yet
		assertEquals(0, GameData.SaveCjSum[1]);
		host.tap(75, 27);
		host.tap(470, 27);
		assertEquals(FullVar.Index_EVERY, MC.canvasIndex);
		host.tap(625, 115);
		host.tap(625, 115);
		assertEquals(3000, GameData.SaveMoneyData);
		host.tap(75, 27);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	@Test
	public void theMedalsFollowTheClaimedAchievements() {
		host.toHub();
		// Six claims on the first page give 2 medals. Each drag then scrolls a page, and taps
		// every 35 px claim the remaining rows, for 5 medals.
		GameData.SaveDeadNpcSum = 3000;
		GameData.SaveDeadBossSum = 50;
		GameData.Lvv = 10;
		host.tap(330, 27);
		for (int i = 0; i < 6; i++) {
			host.tap(625, 112 + i * 70);
		}
		assertEquals(2, GameData.SaveXunZhangNum); // 6 of 13
		for (int page = 0; page < 2; page++) {
			host.drag(400, 400, 400, 140);
			for (int y = 100; y < 470; y += 35) {
				host.tap(625, y);
			}
		}
		assertEquals(5, GameData.SaveXunZhangNum);
	}

	@Test
	public void theFreeSpinPaysAPrizeThenTheWheelOffersSpins() {
		host.toHub();
		host.tap(770, 428);
		assertEquals(FullVar.Index_PRIZE, MC.canvasIndex);
		// The first spin is free, and 6000 ms lets the wheel stop and pay. A second tap offers
		// paid spins in a dialog.
		host.tap(395, 427);
		host.idle(6000);
		assertTrue(Tools.ToastString.startsWith("恭喜获得"));
		assertEquals(1, GameData.SaveEveryDay[4][1]);
		host.tap(395, 427);
		assertEquals("仅需4元即可获得10次抽奖机会", shadowOf(host.dialog()).getMessage());
	}
}
