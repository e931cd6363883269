// Stand-in for Google Mobile Ads' listener: the events the stand-in interstitial reports.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdLoaded() {}
}
