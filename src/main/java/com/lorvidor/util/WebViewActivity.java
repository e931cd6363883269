package com.lorvidor.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Opened by MelonInterface.openUrl: the Bundle extra "data" holds the "title" to show and the
 * "url" to load.
 */
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getIntent().getBundleExtra("data");
		setTitle(data.getString("title"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(data.getString("url"));
		}
}
