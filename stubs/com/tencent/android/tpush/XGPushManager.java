// Stand-in for the XG push service's client: registering keeps a token for this device; the app
// coming to the front or leaving it is logged.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class XGPushManager {
	static final String TAG = "XGPush";
	private static String token = null;

	public static void registerPush(Context context) {
		if (token == null) token = UUID.randomUUID().toString();
		Log.i(TAG, "registered " + token);
	}

	public static void onActivityStarted(Context context) {
		Log.i(TAG, "onActivityStarted");
	}

	public static void onActivityStoped(Context context) {
		Log.i(TAG, "onActivityStoped");
	}
}
