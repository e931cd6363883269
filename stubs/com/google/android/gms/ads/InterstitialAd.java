// Stand-in for Google Mobile Ads' interstitial: a load completes on the main looper, and show()
// opens a plain dialog with the ad unit; closing it reports onAdClosed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Context context;
	private String adUnitId;
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle("Ad")
				.setMessage(adUnitId)
				.setPositiveButton(android.R.string.ok, null)
				.create();
		dialog.setOnDismissListener(d -> {
			if (listener != null) listener.onAdClosed();
		});
		dialog.show();
	}
}
