/*
 * Covers save handling at launch and the main menu's buttons. store writes values into the "save"
 * and "save_copy" preference files before Host.launch, so MID reads them as it starts. Other tests
 * tap the menu for sound, the gift dialog, exit and the sleep screen.
 */
package com.baidu.zombiecorps.what;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	Host host = new Host();

	void store(String file, String key, String value) {
		// commit writes at once, so the values are on disk before launch reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	@Test
	public void aDamagedSaveInBothCopiesIsCompensated() {
		String zeros = "0,0,0,0,0,0";
		for (String f : new String[] { "save", "save_copy" }) {
			// Both files get the same twelve rows of zero stage entries. After launch the test
			// expects the report dialog, 30000 coins and weapon 13 owned.
			store(f, "SaveLevelData", String.join(";", java.util.Collections.nCopies(12, zeros)));
			store(f, "SaveWepData", "0,1,0,1,1,1,1,1,1,1,1,1,1,1");
		}
		host.launch();
		assertEquals("数据异常报告", shadowOf(host.dialog()).getTitle());
		assertEquals(30000, GameData.SaveMoneyData);
		assertEquals(0, GameData.SaveWepData[13]);
	}

	@Test
	public void theStreakGoesOnTheNextDayAndItsRewardIsPaidOnce() {
		Calendar y = Calendar.getInstance();
		// A saved date of yesterday with a streak of 2 makes today day 3. Calendar.MONTH is
		// zero-based and is stored as it is.
		y.add(Calendar.DAY_OF_MONTH, -1);
		store("save", "g_LianXuEnterDay", "2");
		store("save", "g_SaveDay", "" + y.get(Calendar.DAY_OF_MONTH));
		store("save", "g_SaveMonth", "" + y.get(Calendar.MONTH));
		store("save", "SaveWepData", "0,1,0,1,1,1,1,1,1,1,1,1,1,1");
		host.launch();
		host.idle(1100);
		assertEquals(3, GameData.g_LianXuEnterDay);
		// The streak panel covers the start button, so this tap stays on the menu. The tap at
		// (400, 350) claims the day-3 UMP, and only after that does start reach the hub.
		host.tap(400, 172); // the menu's start is under the streak panel
		assertEquals(FullVar.Index_MENU, MC.canvasIndex);
		host.tap(400, 350);
		assertEquals(0, GameData.SaveWepData[3]); // day 3: 武器UMP
		assertTrue(GameData.g_YesNoDay);
		host.tap(400, 172);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
	}

	@Test
	public void menuButtons() {
		host.toMenu();
		host.tap(400, 235);
		assertEquals(0, FullVar.fullVar.gameMenu.Index);
		host.back();
		assertEquals(-1, FullVar.fullVar.gameMenu.Index);
		assertNotEquals(0, Gdata.music_stream);
		// (400, 300) switches the music off, stops the stream and saves the setting as "1".
		host.tap(400, 300);
		assertEquals(1, Gdata.MUSIC_MOUNT);
		assertEquals(0, Gdata.music_stream);
		assertEquals("1", MID.mid.getSharedPreferences("save", 0).getString("Gdata.MUSIC_MOUNT", ""));
		host.tap(400, 365);
		assertEquals("礼品卡兑换", shadowOf(host.dialog()).getTitle());
		host.answer(false);
		host.tap(400, 430);
		assertTrue(FullVar.Index_Exit);
	}

	@Test
	public void theExitDialogStaysOrSavesAndFinishes() {
		host.toMenu();
		host.back();
		assertTrue(FullVar.Index_Exit);
		// (460, 337) keeps the game running. (315, 343) saves and finishes the activity, so the
		// 777 set just before is written.
		host.tap(460, 337);
		assertFalse(FullVar.Index_Exit);
		host.back();
		GameData.SaveMoneyData = 777;
		host.tap(315, 343);
		assertTrue(host.controller.get().isFinishing());
		assertEquals("777", MID.mid.getSharedPreferences("save", 0).getString("SaveMoneyData", ""));
	}

	@Test
	public void theSleepScreenReturnsToTheScreenItLeft() {
		host.toHub();
		// Pausing switches to the sleep screen and stops the music. Idling keeps that screen, and
		// only a tap after resume returns to the hub.
		host.controller.pause();
		assertEquals(FullVar.Index_SLEEP, MC.canvasIndex);
		assertEquals(0, Gdata.music_stream);
		host.idle(200);
		assertEquals(FullVar.Index_SLEEP, MC.canvasIndex);
		host.controller.resume();
		host.tap(400, 240);
		host.idle(100);
		assertEquals(FullVar.Index_GUNZB, MC.canvasIndex);
		assertNotEquals(0, Gdata.music_stream);
	}
}
