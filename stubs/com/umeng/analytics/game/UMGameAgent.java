// Stand-in for Umeng game analytics: events are logged. The online parameters come from the JSON
// file that the system property umeng.online.config names, in place of the online-config server;
// unset or unreadable, there are none.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class UMGameAgent {
	static final String TAG = "UMGameAgent";
	private static JSONObject config = null;
	private static UmengOnlineConfigureListener listener = null;

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "updateOnlineConfig");
		config = null;
		String path = System.getProperty("umeng.online.config");
		if (path == null) return;
		try {
			config = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
		} catch (Exception e) {
			Log.w(TAG, "no online parameters: " + e);
			return;
		}
		if (listener != null) listener.onDataReceived(config);
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
		if (config != null) l.onDataReceived(config);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static String getConfigParams(Context context, String key) {
		return config == null ? null : config.optString(key, null);
	}
}
