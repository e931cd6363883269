package com.lorvidor.c2048;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvidor.MelonInterface;
import com.lorvidor.MelonParams;

/**
 * The launcher activity: hands itself to the facades, starts them and passes on its lifecycle.
 * In the game the engine's native side then calls the static facades.
 */
public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MelonParams.mContext = this;
		MelonInterface.init();
		}
	@Override
	protected void onStart() {
		super.onStart();
		MelonInterface.onStart();
		}
	@Override
	protected void onStop() {
		super.onStop();
		MelonInterface.onStop();
		}
	@Override
	protected void onResume() {
		super.onResume();
		MelonInterface.onResume();
		}
	@Override
	protected void onPause() {
		super.onPause();
		MelonInterface.onPause();
		}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(!MelonInterface.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
			}
		}
}
