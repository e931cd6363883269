// Stand-in for the Youmi banner's listener.
package net.youmi.android.banner;

public interface AdViewListener {
	void onSwitchedAd(AdView adView);
	void onReceivedAd(AdView adView);
	void onFailedToReceivedAd(AdView adView);
}
