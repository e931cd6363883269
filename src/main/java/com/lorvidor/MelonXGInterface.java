package com.lorvidor;

import com.tencent.android.tpush.XGPushManager;

/**
 * XG push: registers this device at init, then tells the service when the app comes to the
 * front or leaves it.
 */
public class MelonXGInterface {
	public static void init() {
		XGPushManager.registerPush(MelonParams.mContext);
		}
	public static void onResume() {
		XGPushManager.onActivityStarted(MelonParams.mContext);
		}
	public static void onPause() {
		XGPushManager.onActivityStoped(MelonParams.mContext);
		}
}
