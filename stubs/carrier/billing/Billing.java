package carrier.billing;

import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the carrier billing service, which is not rebuilt here. It takes no money and
 * answers on the main looper, like the real service's callback: always unpaid, unless a test's own
 * call to setPaidForTest(true) says otherwise.
 */
public final class Billing {
	public interface Listener {
		void onResult(boolean paid);
	}

	private static boolean paid = false;

	private Billing() {
	}

	/** For tests only. */
	public static void setPaidForTest(boolean p) {
		paid = p;
	}

	public static void pay(String name, String price, String code, final Listener listener) {
		final boolean answer = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onResult(answer);
			}
		});
	}
}
