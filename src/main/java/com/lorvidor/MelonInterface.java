/*
 * Acts as the static hub between the game and the platform. init sets up Umeng game analytics,
 * then payment, MelonXGInterface and ads, and the lifecycle methods forward to each module. It
 * also offers helpers for rating prompts, sharing, opening URLs, toasts, device info, a persisted
 * paid flag and microphone level metering. All of them work on the activity held in
 * MelonParams.mContext. The paid flag lives in the runtimeObj preferences and the rating-prompt
 * state lives in commentObj. goAppComment, showAppComment, openUrl and showMessage post to the UI
 * thread; share, the getters and the recording methods run on the caller's thread.
 */
package com.lorvidor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.lorvidor.c2048.R;
import com.lorvidor.util.WebViewActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

@SuppressLint("WorldReadableFiles")
public class MelonInterface {
	/**
	 * The online-config listener ignores pushed data. Values are instead read on demand through
	 * getConfigData.
	 */
	public static void init() {
		UMGameAgent.init(MelonParams.mContext);
		UMGameAgent.updateOnlineConfig(MelonParams.mContext);
		UMGameAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {  
		      @Override  
		      public void onDataReceived(JSONObject data) {}
		});

		MelonIAPInterface.start();
		MelonXGInterface.init();
		MelonAdInterface.init();
		}


	public static void onStart() { }
	public static void onStop() { }
	public static void onResume() {
		MelonAdInterface.onResume();
		MelonXGInterface.onResume();
		MelonIAPInterface.onResume();
		UMGameAgent.onResume(MelonParams.mContext);
		}
	public static void onPause() {
		MelonAdInterface.onPause();
		MelonXGInterface.onPause();
		MelonIAPInterface.onPause();
		UMGameAgent.onPause(MelonParams.mContext);
		// Requests a fresh online configuration on every pause, in addition to the request made in
		// init.
		UMGameAgent.updateOnlineConfig(MelonParams.mContext);
		}

	public static Boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// 天翼
		if(MelonIAPInterface.onActivityResult(requestCode, resultCode, data)) {
			return true;
			}
		return true;
		}
	
	
	// 退出应用
	static void appExit() {
        MelonIAPInterface.exitGame();
		}
	// 去应用评分
	static void goAppComment() {
		MelonParams.mContext.runOnUiThread(new Runnable() { 
    		public void run() {
		    	// The market scheme opens the store page for this package. If no app handles it,
		    	// the catch shows a toast instead of crashing.
		    	Uri uri = Uri.parse("market://details?id=" + MelonParams.mContext.getPackageName());  
		    	Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    	try{  
		    		MelonParams.mContext.startActivity(myAppLinkToMarket);   
		    		}
		    	catch (ActivityNotFoundException e){  
		    	    // 没有安装Google Play 
		    	    Toast.makeText(
		    	    		MelonParams.mContext, 
		    	    		MelonParams.mContext.getString(R.string.googlePlayInValid),
		    	    		Toast.LENGTH_LONG).show();  
		    	    }
    			}
    		});
		} 
	/**
	 * Shows the rating dialog unless the stored version equals the installed one and either the
	 * user already chose to rate or less than three days have passed since the last answer. A new
	 * version resets this: for example, a stored "1.0" with commented true against an installed
	 * "1.1" shows the dialog again. Callers go through showAppComment so that the dialog is built
	 * on the UI thread.
	 */
	static void showAppCommentUI() {
	    PackageManager packageManager = MelonParams.mContext.getPackageManager();
	    String version = "";

	    try {
	        PackageInfo packInfo = packageManager.getPackageInfo(MelonParams.mContext.getPackageName(),0);
	        version = packInfo.versionName;  
	    } catch (NameNotFoundException e) {  
	        // Without a version name the rules below can't be checked, so no dialog is shown.
	        return; 
	    }  
	    final SharedPreferences preferences = MelonParams.mContext.getSharedPreferences("commentObj" , Context.MODE_PRIVATE);
	    String oldVersion = preferences.getString("version", "");
	    if(version.equals(oldVersion)) { // 同版本
	    	boolean commented = preferences.getBoolean("commented", false);
	    	if(commented) return; 
	    	long oldTime = preferences.getLong("date",0);
			Date date = new Date();
			// The limit is 3*86400*1000 = 259,200,000 ms, which fits in an int. For example, a
			// refusal two days ago gives length 172,800,000, below the limit, so the method
			// returns without prompting.
			long length = date.getTime()-oldTime;
			// 3天
			if(length<3*86400*1000) return;
			}
		final String version_ = version;
		// 提示窗口
		AlertDialog.Builder builder = new AlertDialog.Builder(MelonParams.mContext);
		builder.setMessage(MelonParams.mContext.getString(R.string.suggest));
		builder.setPositiveButton(MelonParams.mContext.getString(R.string.nowGo), new android.content.DialogInterface.OnClickListener() {

		     @Override
		     public void onClick(DialogInterface dialog, int which) {
		    	 dialog.dismiss();
		    	 // Storing commented true for this version stops all further prompts until the
		    	 // installed version changes.
		    	 Editor editor = preferences.edit();
		    	 editor.putBoolean("commented", true);
		    	 editor.putLong("date", new Date().getTime());
		    	 editor.putString("version", version_);
		    	 editor.commit();
		    	 Uri uri = Uri.parse("market://details?id=" + MelonParams.mContext.getPackageName());  
		    	 Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    	 try {  
		    		 MelonParams.mContext.startActivity(myAppLinkToMarket);   
		    		 } 
		    	 catch (ActivityNotFoundException e2) {  
		    		 // 没有安装Google Play 
		    		 Toast.makeText(
		    				 MelonParams.mContext, 
		    				 MelonParams.mContext.getString(R.string.googlePlayInValid),
		    				 Toast.LENGTH_LONG).show();  
		    		 }  
		     	}
		 	});
		
		 builder.setNegativeButton(MelonParams.mContext.getString(R.string.refuse), new android.content.DialogInterface.OnClickListener() {

		     @Override
		     public void onClick(DialogInterface dialog, int which) {
		    	 dialog.dismiss();
		    	 // Storing false with the current time means the prompt returns three days later
		    	 // for the same version.
		    	 Editor editor = preferences.edit();
		    	 editor.putBoolean("commented", false);
		    	 editor.putLong("date", new Date().getTime());
		    	 editor.putString("version", version_);
		    	 editor.commit();
		     	}
			});
		
		 builder.create().show();
		}
	public static void showAppComment() {
		MelonParams.mContext.runOnUiThread(new Runnable() { 
    		public void run() {
    			MelonInterface.showAppCommentUI();
    			}
    		});
		}

	
    /**
     * Starts the chooser from the caller's thread. The URL is sent as plain text and the activity
     * title is used as the chooser title.
     */
    public static void share(String url) throws IOException {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        MelonParams.mContext.startActivity(
        		Intent.createChooser(intent, MelonParams.mContext.getTitle()));
		}
    
    /**
     * Returns 1 only when the locale's country is CN, and 0 for every other country or for none.
     * MelonAdInterface uses this to choose its ad network.
     */
    public static int getLocalLanguage() {
		//获取设备地区
    	if(MelonParams.mContext.getResources().getConfiguration().locale.getCountry().equals("CN"))
    		return 1;
    	return 0;
    	}
    
    public static String getDeviceId() {
    	TelephonyManager tm = (TelephonyManager) MelonParams.mContext.getSystemService(Context.TELEPHONY_SERVICE); 
		return tm.getDeviceId();
		}
    
    public static String getMacAddress() {
    	WifiManager wifi = (WifiManager) MelonParams.mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
	    return info.getMacAddress();
	    }
    
    /**
     * A missing parameter is mapped to an empty string, so callers never get null.
     */
    public static String getConfigData(String data) {
    	String value = UMGameAgent.getConfigParams(MelonParams.mContext, data);
    	if(value==null) return "";
    	return value;
    	}

    /**
     * Reads the flag written by setPayed. It stays false until a purchase succeeds.
     */
    public static boolean isPayed() {
    	SharedPreferences sharedPref = MelonParams.mContext.getSharedPreferences("runtimeObj", Context.MODE_PRIVATE);
		return sharedPref.getBoolean("payed", false);
    	}
    /**
     * When isExtOpen is true, the URL goes to whichever app handles ACTION_VIEW. Otherwise
     * WebViewActivity is started with a Bundle under "data" that holds the title and the url.
     */
    public static void openUrl(final String url,final String title,final boolean isExtOpen) {
    	MelonParams.mContext.runOnUiThread(new Runnable() { 
    		public void run() {
    			if(isExtOpen) {
    				MelonParams.mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    				return;
    				}
    			Bundle data = new Bundle();
    			data.putString("title", title);
				data.putString("url", url);
				Intent intent = new Intent();
				intent.setClass(MelonParams.mContext.getApplicationContext(), WebViewActivity.class);
				intent.putExtra("data",data);  
				MelonParams.mContext.startActivity(intent);
    			}
    		});
		}

	public static void showMessage(final String message) {
		MelonParams.mContext.runOnUiThread(new Runnable() { 
    		public void run() {
    			Toast.makeText(
    					MelonParams.mContext, message, Toast.LENGTH_LONG).show();
    			}
    		});
		} 
	
	public static void setPayed() {
		SharedPreferences sharedPref = MelonParams.mContext.getSharedPreferences("runtimeObj", Context.MODE_PRIVATE);
		// commit writes synchronously, so a following isPayed call sees true.
		sharedPref.edit().putBoolean("payed", true).commit();
		}


	/**
	 * One shared recorder and buffer pair. AV_startRecord creates both together and AV_stopRecord
	 * releases and clears both together.
	 */
	private static AudioRecord ar = null;
	private static int SAMPLE_RATE_IN_HZ = 8000;
	private static byte[] av_buffer = null;
	
	/**
	 * An existing recorder is reused, so a second call only starts recording again. The buffer is
	 * the minimum byte size reported for 8 kHz mono 16-bit PCM.
	 */
	public static boolean AV_startRecord() {
		if(ar==null) {
			int bs = AudioRecord.getMinBufferSize(
					SAMPLE_RATE_IN_HZ,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT
					);
			ar = new AudioRecord(
					MediaRecorder.AudioSource.MIC, 
					SAMPLE_RATE_IN_HZ,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, 
					bs);
			av_buffer = new byte[bs];
			}
		ar.startRecording();
		return true;
		}
		
	public static void AV_stopRecord() {
		if(ar != null) {
			ar.stop();
			ar.release();
			ar = null;
			av_buffer = null;
			}
		}
	
	/**
	 * Must follow AV_startRecord, because it reads ar and av_buffer. It reads up to one buffer of
	 * bytes and sums the square of each signed byte: bytes 3 and -4 give 9+16 = 25. A negative
	 * count from read skips the loop and returns 0.
	 */
	public static int AV_updateMeters() {
		int length = ar.read(av_buffer, 0, av_buffer.length);
		
		int sumOfSquares = 0;
		for(int i = 0;i < length;i ++) {
			//将 buffer 内容取出，进行平方和运算
			sumOfSquares += av_buffer[i] * av_buffer[i];
			}
		return sumOfSquares;
		}
	
	  /**
	   * Looks up this package's ApplicationInfo through the application context and returns its
	   * label as a String.
	   */
	  public static String getApplicationName() {
	        PackageManager packageManager = null;
	        ApplicationInfo applicationInfo = null;
	        try {
	            packageManager = MelonParams.mContext.getApplicationContext()
	                    .getPackageManager();
	            applicationInfo = packageManager.getApplicationInfo(
	            		MelonParams.mContext.getPackageName(), 0);
	        } catch (final NameNotFoundException e) {
	            applicationInfo = null;
	        }
	        return (String) packageManager
	                .getApplicationLabel(applicationInfo);
	    }
}
