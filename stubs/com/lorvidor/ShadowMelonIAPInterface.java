// Stand-in, under Robolectric, for the game's native side of MelonIAPInterface.buyStatusByCode,
// which lives in the engine's C++ library: it keeps the last code it was handed.
package com.lorvidor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MelonIAPInterface.class)
public class ShadowMelonIAPInterface {
	public static String lastCode = null;

	@Implementation
	protected static void buyStatusByCode(String strCode) {
		lastCode = strCode;
	}
}
