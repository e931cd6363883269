// Stand-in for the Egame CheckTool: more shows a plain "more games" placeholder; stopApp only
// logs, so the host process lives on.
package cn.play.dserv;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class CheckTool {
	public static void more(Context context) {
		new AlertDialog.Builder(context)
				.setTitle("More games")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public static void stopApp(Context context) {
		Log.i("CheckTool", "stopApp");
	}
}
