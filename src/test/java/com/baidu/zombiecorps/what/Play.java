package com.baidu.zombiecorps.what;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as a player does, with Robolectric as the Android host, and plays a script
 * (-Dscript=FILE) of one command a line:
 * wait MS | tap X Y | down X Y | move X Y | up X Y | drag X1 Y1 X2 Y2 | back | pause | resume |
 * dialog yes|no | type TEXT | shot NAME | restart.
 * Screens go to target/play/NAME.png (800x480); toasts and dialog texts to the console. The gift
 * code goes to -Dinvite.url, by default the invite stand-in at http://127.0.0.1:8099/.
 * Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	Host host = new Host();
	int toasts;
	AlertDialog dialog;
	String gameToast = "";

	@Test
	public void play() throws Exception {
		List<String> lines = Files.readAllLines(new File(System.getProperty("script", "play/menu.txt")).toPath());
		File out = new File("target/play");
		out.mkdirs();
		// The gift code goes to the invite stand-in on this machine, never to the game's own address.
		if (System.getProperty("invite.url") == null) {
			System.setProperty("invite.url", "http://127.0.0.1:8099/");
		}
		host.launch();
		for (String line : lines) {
			String[] a = line.trim().split("\\s+", 2);
			if (a[0].isEmpty() || a[0].startsWith("#")) {
				continue;
			}
			String[] p = a.length > 1 ? a[1].split("\\s+") : new String[0];
			float[] n = new float[p.length];
			for (int i = 0; i < p.length && "wait tap down move up drag".contains(a[0]); i++) {
				n[i] = Float.parseFloat(p[i]);
			}
			System.out.println("> " + line.trim());
			switch (a[0]) {
			case "wait":
				host.idle((long) n[0]);
				break;
			case "tap":
				host.tap(n[0], n[1]);
				break;
			case "down":
				host.touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
				break;
			case "move":
				host.touch(MotionEvent.ACTION_MOVE, n[0], n[1]);
				break;
			case "up":
				host.touch(MotionEvent.ACTION_UP, n[0], n[1]);
				break;
			case "drag":
				host.drag(n[0], n[1], n[2], n[3]);
				break;
			case "back":
				host.back();
				break;
			case "pause":
				host.controller.pause();
				break;
			case "resume":
				host.controller.resume();
				break;
			case "dialog":
				host.answer(p[0].equals("yes"));
				break;
			case "type":
				((EditText) shadowOf(host.dialog()).getView()).setText(a.length > 1 ? a[1] : "");
				break;
			case "shot":
				try (FileOutputStream fo = new FileOutputStream(new File(out, p[0] + ".png"))) {
					host.screen().compress(Bitmap.CompressFormat.PNG, 100, fo);
				}
				System.out.println("  screen: target/play/" + p[0] + ".png");
				break;
			case "restart":
				host.launch();
				break;
			default:
				System.out.println("  unknown command");
			}
			report();
			if (host.controller.get().isFinishing()) {
				System.out.println("  the game has finished");
				break;
			}
		}
	}

	/** Prints what the player would read: new toasts, the game's own toast, a new dialog. */
	void report() {
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		String gt = Tools.ToastTime > 0 ? Tools.ToastString : "";
		if (!gt.equals(gameToast) && !gt.isEmpty()) {
			System.out.println("  game toast: " + gt);
		}
		gameToast = gt;
		AlertDialog d = host.dialog();
		if (d != null && d != dialog && d.isShowing()) {
			dialog = d;
			System.out.println("  dialog: " + shadowOf(d).getTitle() + " / " + shadowOf(d).getMessage());
		}
		System.out.println("  screen " + MC.canvasIndex + ", coins " + GameData.SaveMoneyData);
	}
}
