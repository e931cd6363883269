/*
 * Checks the purchase path and the more-games and exit dialogs. EgamePay's private succeed flag
 * chooses between the paid and unpaid answer, and ShadowMelonIAPInterface.lastCode shows what
 * reached the native side.
 */
package com.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.egame.terminal.paysdk.EgamePay;

import com.lorvidor.c2048.AppActivity;
import com.lorvidor.c2048.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class MelonIAPInterfaceTest extends FacadeTest {
	@Test
	public void paidBuyReportsAliasAndKeepsFlagAfterRestart() {
		// Reflection is needed because succeed is private; startActivity resets it to false before
		// each test.
		ReflectionHelpers.setStaticField(EgamePay.class, "succeed", true);
		MelonIAPInterface.buy("any", 1);
		// Entry 0 is the init line and entry 1 is the pay line, which prints the params map, so
		// the alias appears in it.
		assertTrue(ShadowLog.getLogsForTag("EgamePay").get(1).msg.contains("toolsAlias=5096213"));
		assertEquals("5096213", ShadowMelonIAPInterface.lastCode);
		assertTrue(MelonInterface.isPayed());

		// A fresh AppActivity runs init again, and isPayed still being true shows the paid state
		// is kept across a restart.
		Robolectric.buildActivity(AppActivity.class).setup();
		assertTrue(MelonInterface.isPayed());
		assertEquals(0, MelonIAPInterface.getFlag(1));
	}

	@Test
	public void unpaidBuyReportsNothing() {
		MelonIAPInterface.buy("any", 1);
		// lastCode starts each test as null, so the empty string shows buyStatusByCode is still
		// called when payment fails, with "".
		assertEquals("", ShadowMelonIAPInterface.lastCode);
		assertFalse(MelonInterface.isPayed());
	}

	@Test
	public void moreGameShowsPlaceholder() {
		MelonIAPInterface.moreGame();
		assertEquals("More games", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void exitDialogNoStaysYesFinishes() {
		MelonInterface.appExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.briefGood), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.sureToExit), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running the looper lets the dismissal from the click take effect before the dialog is
		// checked.
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// Drains the log, so only the exit calls are compared.
		events();
		MelonIAPInterface.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// CheckTool.stopApp here only logs, so it is the activity's finishing state that shows the
		// positive button ends the game.
		assertEquals(List.of("EgameAgent onExit", "CheckTool stopApp"), events());
	}
}
