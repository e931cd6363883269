// Stand-in for the Youmi spot (interstitial) manager: once loadSpotAds was called, showSpotAds
// opens a plain dialog and reports onShowSuccess, then onSpotClosed when it closes; before,
// it reports onShowFailed.
package net.youmi.android.spot;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class SpotManager {
	public static final int ANIM_ADVANCE = 2;
	private static SpotManager instance = null;
	private boolean loaded = false;

	public static SpotManager getInstance(Context context) {
		if (instance == null) instance = new SpotManager();
		return instance;
	}

	public void loadSpotAds() {
		loaded = true;
		Log.i("Youmi", "loadSpotAds");
	}

	public void setSpotOrientation(int orientation) {}

	public void setAnimationType(int animationType) {}

	public void showSpotAds(Context context, SpotDialogListener listener) {
		if (!loaded) {
			listener.onShowFailed();
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle("Spot ad")
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.setOnDismissListener(d -> listener.onSpotClosed());
		dialog.show();
		listener.onShowSuccess();
	}
}
