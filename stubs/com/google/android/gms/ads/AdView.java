// Stand-in for Google Mobile Ads' banner: a plain view that shows its ad unit on a solid blue
// placeholder once an ad is loaded, and logs pause and resume.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	static final String TAG = "AdView";
	private String adUnitId = "Ad";

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
		setText(adUnitId);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x1a, 0x5f, 0xb4));
		setGravity(Gravity.CENTER);
		Log.i(TAG, "loaded " + adUnitId);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}
}
