/*
 * Drives MelonAdInterface's banner and interstitial calls under the default locale and under
 * zh-rCN, and checks the views and static fields they leave. The default locale leads to the
 * Google banner and interstitial. zh-rCN leads to the Youmi banner and spot, with the Google
 * interstitial tried when spots are not loaded. Each banner must hide on hideBar and show again on
 * a second showBar without adding a second view.
 */
package com.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import net.youmi.android.spot.SpotManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class MelonAdInterfaceTest extends FacadeTest {
	ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}

	/** hideBar hides the banner; a second showBar shows it again and adds no view. */
	void assertHiddenThenReused(View bar) {
		// The child count taken before hiding lets the second showBar prove it reuses the existing
		// view rather than adding another.
		int children = content().getChildCount();
		MelonAdInterface.hideBar();
		assertEquals(View.INVISIBLE, bar.getVisibility());
		MelonAdInterface.showBar();
		assertEquals(children, content().getChildCount());
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	public void googleBarFillsContentAtBottomAndIsReused() {
		MelonAdInterface.showBar();
		RelativeLayout wrapper = MelonAdInterface.gadBarView;
		assertSame(content(), wrapper.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wrapper.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, wrapper.getLayoutParams().height);
		View row = wrapper.getChildAt(0);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) row.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// The Google AdView shows its ad unit as text once loadAd runs, so text equal to
		// GAD_BAR_ID proves the banner was loaded with that unit.
		assertEquals(MelonAdInterface.GAD_BAR_ID, MelonAdInterface.gadBarAdView.getText().toString());

		assertHiddenThenReused(wrapper);
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void youmiBarSitsBottomRightAndIsReused() {
		MelonAdInterface.showBar();
		// The Youmi AdView sets its text only in a post to the main looper, so the looper must run
		// before the "Ad" text can be checked.
		idle();
		TextView bar = MelonAdInterface.youmiAdView;
		assertSame(content(), bar.getParent());
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity);
		assertEquals("Ad", bar.getText().toString());
		// Under zh-rCN no Google wrapper is built.
		assertNull(MelonAdInterface.gadBarView);

		assertHiddenThenReused(bar);
	}

	@Test
	public void googleInterstitialShowsOnceLoadedAndReloadsWhenClosed() {
		MelonAdInterface.showInterstitial();
		InterstitialAd first = MelonAdInterface.gadInterstitial;
		assertNotNull(first);
		// The first call only starts a load, which InterstitialAd completes on the main looper, so
		// no dialog shows yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		idle();
		// After idle the ad counts as loaded, so this second call shows it as a dialog whose
		// message is the ad unit.
		MelonAdInterface.showInterstitial();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		assertEquals(MelonAdInterface.GAD_INTERSTITIAL_ID, shadowOf(ad).getMessage().toString());

		// Dismissing fires onAdClosed; the test expects a new InterstitialAd in the field, and
		// after idle that one is already loaded.
		ad.dismiss();
		idle();
		assertNotSame(first, MelonAdInterface.gadInterstitial);
		assertTrue(MelonAdInterface.gadInterstitial.isLoaded());
	}

	@Test
	public void googleInterstitialLoadFailureWaitsForNextRequest() {
		MelonAdInterface.showInterstitial();
		InterstitialAd failed = MelonAdInterface.gadInterstitial;
		// Reaches the listener that MelonAdInterface set through reflection, since InterstitialAd
		// has no getter, and fires a load failure directly.
		ReflectionHelpers.<AdListener>getField(failed, "listener").onAdFailedToLoad(3);
		// After a failure the field is cleared, so the next showInterstitial has to build a new
		// ad.
		assertNull(MelonAdInterface.gadInterstitial);
		MelonAdInterface.showInterstitial();
		assertNotSame(failed, MelonAdInterface.gadInterstitial);
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void youmiSpotShowsAndFallsBackToGoogle() {
		MelonAdInterface.showInterstitial();
		assertEquals("Spot ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// A spot that shows leaves the Google interstitial unbuilt.
		assertNull(MelonAdInterface.gadInterstitial);

		// spots not loaded: the Google interstitial is tried instead
		ReflectionHelpers.setStaticField(SpotManager.class, "instance", null);
		MelonAdInterface.showInterstitial();
		assertNotNull(MelonAdInterface.gadInterstitial);
		// The fallback ad is still loading, because its load finishes on the main looper and the
		// looper is not run here.
		assertFalse(MelonAdInterface.gadInterstitial.isLoaded());
	}
}
