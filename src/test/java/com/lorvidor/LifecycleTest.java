/*
 * Checks, through the services' log lines, that starting AppActivity sets the shared context and
 * starts each service in a fixed order, and that pause and resume reach every service, with the
 * Google banner handled first once it exists.
 */
package com.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class LifecycleTest extends FacadeTest {
	@Test
	public void startSetsContextAndInitsServicesInOrder() {
		assertSame(activity, MelonParams.mContext);
		assertEquals(List.of("UMGameAgent init", "UMGameAgent updateOnlineConfig", "EgamePay init",
				"XGPush registered", "Youmi init", "Youmi loadSpotAds"), events().subList(0, 6));
	}

	@Test
	public void pauseAndResumeReachEachService() {
		// Drains the start-up log, so the next comparison sees only what pause logs.
		events();
		controller.pause();
		assertEquals(List.of("XGPush onActivityStoped", "EgameAgent onPause", "UMGameAgent onPause",
				"UMGameAgent updateOnlineConfig"), events());
		controller.resume();
		assertEquals(List.of("XGPush onActivityStarted", "EgameAgent onResume", "UMGameAgent onResume"), events());

		// once the Google banner exists, it is paused and resumed first
		MelonAdInterface.showBar();
		events();
		controller.pause();
		assertEquals("AdView pause", events().get(0));
		controller.resume();
		assertEquals("AdView resume", events().get(0));
		// A true result for request 1 makes AppActivity skip the superclass's handling of that
		// result.
		assertTrue(MelonInterface.onActivityResult(1, 0, null));
	}
}
