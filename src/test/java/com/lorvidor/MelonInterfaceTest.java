/*
 * Checks MelonInterface's other calls. These cover opening the market page, or a toast when
 * nothing can open it, and the rating prompt whose state lives in the "commentObj" preferences.
 * They also cover sharing, the web page, toasts, locale, device ids, online parameters and the
 * recording meter. Each test makes the call and reads the result from Robolectric's shadows of the
 * activity, services and dialogs.
 */
package com.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioRecord;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvidor.c2048.R;
import com.lorvidor.util.WebViewActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

public class MelonInterfaceTest extends FacadeTest {
	void assertMarketOpened() {
		// The intent is taken from the activity's queue of started activities, so each check
		// consumes one.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.lorvidor.c2048", intent.getDataString());
	}

	@Test
	public void goAppCommentOpensMarketOrToasts() {
		MelonInterface.goAppComment();
		assertMarketOpened();

		// With checkActivities on, starting an intent that nothing resolves throws, and the second
		// call is expected to turn that into the googlePlayInValid toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		MelonInterface.goAppComment();
		assertEquals(activity.getString(R.string.googlePlayInValid), ShadowToast.getTextOfLatestToast());
	}

	SharedPreferences comments() {
		return activity.getSharedPreferences("commentObj", Context.MODE_PRIVATE);
	}

	/**
	 * Running the looper after the click lets the button's effects finish before the preferences
	 * are read.
	 */
	void answerPrompt(int button) {
		MelonInterface.showAppComment();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.suggest), shadowOf(prompt).getMessage().toString());
		prompt.getButton(button).performClick();
		idle();
	}

	void assertPromptShows(boolean shows) {
		// Counts the shown dialogs before and after the call, so a prompt that stays away adds
		// none.
		int shown = ShadowDialog.getShownDialogs().size();
		MelonInterface.showAppComment();
		assertEquals(shows ? shown + 1 : shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void acceptedPromptOpensMarketAndStaysAwayForThisVersion() {
		answerPrompt(DialogInterface.BUTTON_POSITIVE);
		assertTrue(comments().getBoolean("commented", false));
		assertEquals("1.0", comments().getString("version", ""));
		assertMarketOpened();

		// With date zeroed the waiting time is long past, so the prompt staying away rests only on
		// commented and the stored version.
		comments().edit().putLong("date", 0).commit();
		assertPromptShows(false);
		// A stored version other than the current one brings the prompt back.
		comments().edit().putString("version", "0.9").commit();
		assertPromptShows(true);
	}

	@Test
	public void refusedPromptReturnsAfterThreeDays() {
		answerPrompt(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(comments().getBoolean("commented", true));
		assertPromptShows(false);
		// Moves date to three days and one second ago, 3 * 86400 * 1000 + 1000 = 259,201,000 ms
		// back, so the wait has just run out.
		comments().edit().putLong("date", System.currentTimeMillis() - 3 * 86400 * 1000L - 1000).commit();
		assertPromptShows(true);
	}

	@Test
	public void shareOffersUrlInChooser() throws Exception {
		MelonInterface.share("https://example.com/2048");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getTitle().toString(), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://example.com/2048", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", send.getType());
	}

	@Test
	public void openUrlShowsTitleAndLoadsUrl() {
		MelonInterface.openUrl("https://example.com/help", "Help", false);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric records the started intent without launching it, so the test builds
		// WebViewActivity from that intent itself.
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals("Help", page.getTitle().toString());
		// The WebView is the content view's only child, put there by setContentView.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://example.com/help", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void showMessageToasts() {
		MelonInterface.showMessage("Merged 2048!");
		assertEquals("Merged 2048!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void localLanguageElsewhereIsZero() {
		assertEquals(0, MelonInterface.getLocalLanguage());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void localLanguageInChinaIsOne() {
		assertEquals(1, MelonInterface.getLocalLanguage());
	}

	@Test
	public void deviceIdMacAndApplicationName() {
		// Values set on the shadowed TelephonyManager and WifiManager are expected back unchanged.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("356938035643809", MelonInterface.getDeviceId());
		assertEquals("0a:1b:2c:3d:4e:5f", MelonInterface.getMacAddress());
		assertEquals("2048", MelonInterface.getApplicationName());
	}

	@Test
	public void configDataComesFromOnlineParameters() throws Exception {
		Path file = Files.createTempFile("umeng", ".json");
		Files.writeString(file, "{\"speed\":\"3\"}");
		System.setProperty("umeng.online.config", file.toString());
		// startActivity cleared the property before start-up ran updateOnlineConfig, so there are
		// no parameters yet, and a missing value is expected as "".
		assertEquals("", MelonInterface.getConfigData("speed"));
		// Pausing runs updateOnlineConfig again, as the lifecycle test shows, and this time it
		// reads the file.
		controller.pause();
		assertEquals("3", MelonInterface.getConfigData("speed"));
		assertEquals("", MelonInterface.getConfigData("missing"));

		// A path that does not exist makes updateOnlineConfig catch the read error and leave
		// config null, so the next pause drops the earlier "3".
		System.setProperty("umeng.online.config", file + ".gone");
		controller.resume().pause();
		assertEquals("", MelonInterface.getConfigData("speed"));
	}

	@Test
	public void meterIsSumOfSquaresOfBytesRead() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// Each read fills 10 bytes with -3, so the meter is expected to be 10 * (-3)^2 =
				// 90.
				Arrays.fill(data, offset, offset + 10, (byte) -3);
				return 10;
			}
		});
		MelonInterface.AV_startRecord();
		assertEquals(90, MelonInterface.AV_updateMeters());
		// The first AudioRecord is kept so the test can check that AV_stopRecord released it.
		AudioRecord first = ReflectionHelpers.getStaticField(MelonInterface.class, "ar");
		MelonInterface.AV_stopRecord();
		assertEquals(AudioRecord.STATE_UNINITIALIZED, first.getState());
		// Getting 90 again shows recording can start again after a stop.
		MelonInterface.AV_startRecord();
		assertEquals(90, MelonInterface.AV_updateMeters());
		MelonInterface.AV_stopRecord();
	}
}
