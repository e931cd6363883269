package com.lorvidor;

import android.app.Activity;

/**
 * Shared state of the facades: the running activity, set by AppActivity before init.
 */
public class MelonParams {
	public static Activity mContext = null;
}
