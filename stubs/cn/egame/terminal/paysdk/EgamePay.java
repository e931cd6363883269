// Stand-in for the Egame billing SDK. It answers unpaid: pay reports payFailed, unless a test
// has set succeed, then paySuccess. Nothing else sets it.
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	static final String TAG = "EgamePay";
	static final int ERROR_UNPAID = -1;
	private static boolean succeed = false;

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (succeed) listener.paySuccess(params);
		else listener.payFailed(params, ERROR_UNPAID);
	}
}
