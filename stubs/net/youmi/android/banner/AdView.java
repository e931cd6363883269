// Stand-in for the Youmi banner: a plain view that loads on the main looper, then shows "Ad" on
// a solid orange placeholder and reports onReceivedAd.
package net.youmi.android.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdViewListener listener;

	public AdView(Context context, AdSize adSize) {
		super(context);
		new Handler(Looper.getMainLooper()).post(() -> {
			setText("Ad");
			setTextColor(Color.BLACK);
			setBackgroundColor(Color.rgb(0xf5, 0xa6, 0x23));
			setGravity(Gravity.CENTER);
			if (listener != null) listener.onReceivedAd(this);
		});
	}

	public void setAdListener(AdViewListener listener) {
		this.listener = listener;
	}
}
