// Stand-in for the Youmi banner size: FIT_SCREEN, a banner as wide as the screen.
package net.youmi.android.banner;

public class AdSize {
	public static final AdSize FIT_SCREEN = new AdSize();
}
