// Stand-in for the Youmi spot (interstitial) listener.
package net.youmi.android.spot;

public interface SpotDialogListener {
	void onShowSuccess();
	void onShowFailed();
	void onSpotClosed();
}
