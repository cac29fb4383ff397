/*
 * Checks that the first launch shows loading, reaches the menu after 1100 ms and writes a starting
 * save. Data saved with Gdata.SaveData survives a relaunch.
 */
package com.baidu.zombiecorps.what;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Host host = new Host();

	@Test
	public void launchShowsLoadingThenTheMenuWithTheSaveLoaded() {
		host.launch();
		assertEquals(FullVar.Index_LOAD, MC.canvasIndex);
		host.idle(1100);
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		// First run: weapons 0 and 2 with their ammo, 1500 coins, written to the save.
		assertEquals(0, GameData.SaveWepData[2]);
		// Weapon 2 starts with five times gunData[2][3] rounds.
		assertEquals(5 * RoleNode.gunData[2][3], GameData.SaveWepDZd[2]);
		assertEquals("1500", MID.mid.getSharedPreferences("save", 0).getString("SaveMoneyData", ""));
		GameData.SaveMoneyData = 4321;
		FullVar.PACK_WOOFD[1] = 2;
		Gdata.SaveData();
		// The balance is zeroed, so 4321 after relaunch can only come from the save.
		GameData.SaveMoneyData = 0;
		host.launch();
		assertEquals(4321, GameData.SaveMoneyData);
		assertEquals(2, FullVar.PACK_WOOFD[1]);
	}
}
