// Stand-in for the Youmi ad SDK's entry point: init only logs the publisher id.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	public static AdManager getInstance(Context context) {
		return new AdManager();
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.i("Youmi", "init " + appId);
	}
}
