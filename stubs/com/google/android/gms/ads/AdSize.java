// Stand-in for Google Mobile Ads' banner size: the height in dp that the stand-in banner takes.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
