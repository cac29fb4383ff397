/*
 * Drives gift-code redemption from the menu's dialog to the reward. Each test starts a local HTTP
 * server on a free port and points the game at it through the invite.url system property. It then
 * opens the menu through Host and types a code. redeemAt keeps the server in a field, so the
 * @After method stops it and clears the property before the next test launches.
 */
package com.baidu.zombiecorps.what;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import invite.InviteServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftCodeTest {
	Host host = new Host();
	HttpServer server;

	void redeem(String code) throws Exception {
		// Port 0 lets the system pick a free port. The tests treat the second argument as the one
		// code that redeems, so "NOPE" is the mismatch case.
		redeemAt(InviteServer.start(0, "GIFT2026"), code);
	}

	/** Points the game at this server (stopped after the test), opens the menu and enters the code. */
	void redeemAt(HttpServer at, String code) {
		server = at;
		// The port is read back from the bound address, because port 0 only gets a real number
		// once the server is bound.
		System.setProperty("invite.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		host.toMenu();
		enter(code);
	}

	void enter(String code) {
		// (400, 365) is the menu button that opens the gift-code dialog, whose view is the text
		// field the code goes into.
		host.tap(400, 365);
		((EditText) shadowOf(host.dialog()).getView()).setText(code);
		host.answer(true);
	}

	@After
	public void stop() {
		System.clearProperty("invite.url");
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void aRedeemedCodePaysTheGift() throws Exception {
		redeem("GIFT2026");
		assertTrue(ShadowToast.showedToast("兑换成功"));
		// The 2000 coins left after the login reward plus the gift's 5000 give 7000, and the save
		// preferences hold the same value.
		assertEquals(2000 + 5000, GameData.SaveMoneyData);
		assertEquals(8 + 10, GameData.g_SaveXinYunMoney);
		assertEquals(10, GameData.SaveLeiNumData);
		assertEquals("7000", MID.mid.getSharedPreferences("save", 0).getString("SaveMoneyData", ""));
	}

	@Test
	public void aWrongCodePaysNothing() throws Exception {
		redeem("NOPE");
		assertEquals("礼品卡ID无效,请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals(2000, GameData.SaveMoneyData);
	}

	@Test
	public void withNoServerTheConnectionFails() throws Exception {
		redeem("GIFT2026");
		server.stop(0);
		// Clearing the field keeps the @After method from stopping this server a second time. The
		// second attempt then finds nothing listening, and the 7000 from the first redemption
		// stays.
		server = null;
		enter("GIFT2026");
		assertEquals("请求服务器连接失败,请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(7000, GameData.SaveMoneyData);
	}

	@Test
	public void anErrorStatusIsAFailedRequestNotAWrongCode() throws Exception {
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			// A length of -1 sends no body. The single toast shows that an error status counts as
			// a failed request, not as an invalid code.
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		failing.start();
		redeemAt(failing, "GIFT2026");
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("请求服务器连接失败,请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(2000, GameData.SaveMoneyData);
	}
}
