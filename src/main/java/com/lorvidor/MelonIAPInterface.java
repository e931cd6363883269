/*
 * Connects the game to the Egame payment and agent SDKs and CheckTool. start initializes payment.
 * buy runs a purchase and reports its outcome to native code through buyStatusByCode. exitGame
 * asks for confirmation before closing the activity. buy, moreGame and exitGame post their work to
 * the UI thread of MelonParams.mContext. MelonInterface calls start, onPause and onResume from its
 * own init and lifecycle methods.
 */
package com.lorvidor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;

import com.lorvidor.c2048.R;

import java.util.HashMap;
import java.util.Map;

public class MelonIAPInterface {
	static final String TAG = "MelonIAPInterface";
	/**
	 * Implemented in native code. It receives the purchased alias on success and an empty string
	 * on failure or cancel, so an empty code means nothing was bought.
	 */
	static native void buyStatusByCode(String strCode);

	public static void start() {
		EgamePay.init(MelonParams.mContext);
		}

	public static Boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return true;
		}

	public static void onPause() {
		EgameAgent.onPause(MelonParams.mContext);
		}
	public static void onResume() {
		EgameAgent.onResume(MelonParams.mContext);
		}

	public static void buy(String code,int flag) {
		MelonParams.mContext.runOnUiThread(new Runnable() { 
    		@Override
    		public void run() {
    	    	Map<String, String> params = new HashMap<String, String>();
    	    	params.put("toolsAlias", "5096213");
    	    	EgamePay.pay(MelonParams.mContext, params, new EgamePayListener() {
    	            @Override
    	            public void paySuccess(Map<String, String> params) {
    	            	// The native side is notified first. setPayed then stores the flag that
    	            	// MelonInterface.isPayed reads back on later launches.
    	            	MelonIAPInterface.buyStatusByCode("5096213");
    	            	MelonInterface.setPayed();
    	            	}
    	            @Override
    	            public void payFailed(Map<String, String> params, int errorInt) {
    	            	MelonIAPInterface.buyStatusByCode("");
        	         	}
    	            @Override
    	            public void payCancel(Map<String, String> params) {
	            		MelonIAPInterface.buyStatusByCode("");
        	         	}
    	            });
    			}
			});
		}
	public static int getFlag(int type) {
		return 0;
		}

    public static void moreGame(){
    	MelonParams.mContext.runOnUiThread(new Runnable() { 
    		@Override
    		public void run() {
    			CheckTool.more(MelonParams.mContext);
    			}
    		});
    	}
    
    /**
     * Cancelling only dismisses the dialog. Confirming closes the app in the order shown below.
     */
    public static void exitGame() {
    	MelonParams.mContext.runOnUiThread(new Runnable() { 
    		@Override
    		public void run() {
				// 退出确认
    			new AlertDialog.Builder(MelonParams.mContext)
	    			.setTitle(R.string.briefGood)
	    			.setMessage(R.string.sureToExit)
	    			.setNegativeButton(R.string.no,new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int which) {
	    					dialog.dismiss();  
	    					}
	    				})
		    			.setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {                                 // 确定按钮添加事件
		    				// In order: the dialog is dismissed, EgameAgent.onExit gets the
		    				// still-live activity, the activity is finished, and last
		    				// CheckTool.stopApp runs.
		    				public void onClick(DialogInterface dialog, int which) {
		    					dialog.dismiss();
		    					EgameAgent.onExit(MelonParams.mContext);
		    	                MelonParams.mContext.finish();
		    	                CheckTool.stopApp(MelonParams.mContext);
		    	             	}
		       	           	})
		        .show();
    			}
			});
    	}

}
