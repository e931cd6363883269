package com.lorvidor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.lorvidor.c2048.AppActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts AppActivity as the game does; the tests then make the engine's calls. The facades'
 * and stand-ins' static fields outlive a test, so they are reset first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FacadeTest {
	static final Set<String> SERVICES = Set.of(
			"UMGameAgent", "EgamePay", "EgameAgent", "CheckTool", "XGPush", "Youmi", "AdView");
	ActivityController<AppActivity> controller;
	AppActivity activity;

	@Before
	public void startActivity() {
		MelonAdInterface.gadBarView = null;
		MelonAdInterface.gadBarAdView = null;
		MelonAdInterface.youmiAdView = null;
		MelonAdInterface.gadInterstitial = null;
		ReflectionHelpers.setStaticField(EgamePay.class, "succeed", false);
		ShadowMelonIAPInterface.lastCode = null;
		System.clearProperty("umeng.online.config");
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/** What the stand-ins logged, as "tag first-word", oldest first; the log is then cleared. */
	static List<String> events() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (SERVICES.contains(item.tag)) events.add(item.tag + " " + item.msg.split(" ")[0]);
		}
		ShadowLog.clear();
		return events;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
