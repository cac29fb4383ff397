/*
 * Drives paid purchases through Billing. Purchases fail unless Billing.setPaidForTest(true) is
 * called, and Host.launch resets Billing's statics with the rest, so each test starts unpaid. The
 * checks read toasts and GameData to see what a purchase granted.
 */
package com.baidu.zombiecorps.what;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import carrier.billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	Host host = new Host();

	/**
	 * (215, 440) opens the shop and (160, 250) the smallest coin bag. The click runs without
	 * idling, so the caller decides how far the looper advances.
	 */
	void buyTheSmallestCoinBag() {
		host.tap(215, 440);
		host.tap(160, 250);
		host.dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void anUnpaidPurchaseGrantsNothingAndTheShopGoesOn() {
		host.toHub();
		buyTheSmallestCoinBag();
		// Running a single task shows the game held paused until the billing answer is handled.
		// Coins, daily purchase count and the open shop stay unchanged.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(MC.isPause); // held while the billing service answers
		host.idle(0);
		assertFalse(MC.isPause);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(2000, GameData.SaveMoneyData);
		assertEquals(0, GameData.SaveEveryDay[1][1]);
		assertTrue(FullVar.Index_BUYMONEY);
	}

	@Test
	public void aPaidCoinBagAddsItsCoinsAndClosesTheShop() {
		host.toHub();
		Billing.setPaidForTest(true);
		buyTheSmallestCoinBag();
		host.idle(0);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		// 2000 coins plus the bag's 10000.
		assertEquals(12000, GameData.SaveMoneyData);
		assertEquals(8 + 10, GameData.g_SaveXinYunMoney);
		assertEquals(1, GameData.SaveEveryDay[1][1]);
		assertEquals(2, GameData.g_SaveSIM_Money);
		assertFalse(FullVar.Index_BUYMONEY);
	}

	@Test
	public void thePaidGunOfferOwnsTheGunAndTheUnpaidOneTakesTheWinBack() {
		host.toBattle(0);
		// creatIndex jumps straight to the result screen. Unpaid, the gun offer takes back the
		// stage's getMoney. Paid, it makes weapon 6 owned.
		FullVar.fullVar.creatIndex(FullVar.Index_OVER);
		int money = GameData.SaveMoneyData;
		host.tap(520, 355);
		host.answer(true);
		assertEquals(money - FullVar.fullVar.overMenu.getMoney, GameData.SaveMoneyData);
		assertFalse(FullVar.Index_SucTs);
		FullVar.fullVar.creatIndex(FullVar.Index_OVER);
		Billing.setPaidForTest(true);
		host.tap(520, 355);
		host.answer(true);
		assertEquals(0, GameData.SaveWepData[6]);
		assertFalse(FullVar.Index_SucTs);
	}

	@Test
	public void aPaidRevivalRestoresTheHero() {
		host.toBattle(0);
		// Zero hp ends the hero, and 100 ms brings up the revival offer. The unpaid tap leaves the
		// flag set, and the paid one restores hp to 1 with a positive WD_Time.
		RoleNode.roleHp = 0;
		host.idle(100);
		host.tap(245, 322);
		host.idle(0);
		assertTrue(FullVar.m_addLifeData);
		Billing.setPaidForTest(true);
		host.tap(245, 322);
		host.idle(0);
		assertFalse(FullVar.m_addLifeData);
		assertEquals(1f, RoleNode.roleHp, 0);
		assertTrue(RoleNode.WD_Time > 0);
	}
}
