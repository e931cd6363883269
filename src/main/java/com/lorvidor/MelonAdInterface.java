/*
 * Shows banner and interstitial ads on the activity held in MelonParams.mContext. It uses the
 * Youmi SDK when MelonInterface.getLocalLanguage returns 1 and Google ads otherwise. Static fields
 * keep the banner container, banner views and interstitial built so far, so later show calls reuse
 * them instead of adding more views. init registers the Youmi SDK and preloads its spot ads, which
 * showYoumiInterstitial later shows. The public show entry points and hideBar do their view work
 * in runnables on the UI thread. onPause and onResume pass through to the Google banner only once
 * it exists.
 */
package com.lorvidor;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import net.youmi.android.AdManager;
import net.youmi.android.banner.AdViewListener;
import net.youmi.android.spot.SpotDialogListener;
import net.youmi.android.spot.SpotManager;

public class MelonAdInterface {
	// 有米
	static final String YouMi_Publish_ID = "YOUMI_PUBLISH_ID";
	static final String YouMi_Secret_ID =  "YOUMI_SECRET_ID";
	// 谷歌
	static final String GAD_BAR_ID = "YOUR_ADMOB_BANNER_ID";
	static final String GAD_INTERSTITIAL_ID =  "YOUR_ADMOB_INTERSTITIAL_ID";

	// 当前插页对象
	static InterstitialAd gadInterstitial = null;
	// 当前banner对象
	static RelativeLayout gadBarView = null;
	/**
	 * The Google banner inside gadBarView. showGoogleBar sets both fields on the same call, so a
	 * non-null gadBarView means this is non-null too.
	 */
	static AdView gadBarAdView = null;
	/**
	 * Youmi banner attached straight to the activity content. Once set, later showYoumiBar calls
	 * only make it visible again.
	 */
	static net.youmi.android.banner.AdView youmiAdView = null;
	static void initGoogle() {
		}
	static void initBaidu() {
		}
	static void initYoumi() {
	
		// The SDK is registered before the spot manager is fetched and told to preload, so that
		// spot ads are already loading when showInterstitial first picks Youmi.
		AdManager.getInstance(MelonParams.mContext).init(YouMi_Publish_ID,YouMi_Secret_ID, false);
		SpotManager spotManager = SpotManager.getInstance(MelonParams.mContext);
        spotManager.loadSpotAds();
        spotManager.setSpotOrientation(0);
        spotManager.setAnimationType(SpotManager.ANIM_ADVANCE);
	
		}
	/**
	 * Only initYoumi has a body here. The Google and Baidu steps return at once.
	 */
	static void init() {
		initGoogle();
		initBaidu();
		initYoumi();
		}
	static void showGoogleBar() {
		// Later calls reuse the overlay built below: they request a fresh ad and make it visible
		// again instead of stacking a second overlay on the content frame.
		if(MelonAdInterface.gadBarView!=null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			MelonAdInterface.gadBarAdView.loadAd(adRequest);
			MelonAdInterface.gadBarView.setVisibility(View.VISIBLE);
			return;
			}
		AdView adView = new AdView(MelonParams.mContext);
		MelonAdInterface.gadBarAdView = adView;
		adView.setAdUnitId(MelonAdInterface.GAD_BAR_ID);
		adView.setAdSize(AdSize.BANNER);

		// A full-size transparent RelativeLayout is laid over the activity's content frame, so the
		// banner can be pinned to the bottom edge without touching the game's own layout.
		FrameLayout contentContainer = MelonParams.mContext.findViewById(android.R.id.content);
		ViewGroup.LayoutParams mViewParams =   new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		MelonAdInterface.gadBarView = new RelativeLayout(MelonParams.mContext);
		MelonAdInterface.gadBarView.setLayoutParams(mViewParams  );
		MelonAdInterface.gadBarView.setBackgroundColor(Color.TRANSPARENT);
		contentContainer.addView(MelonAdInterface.gadBarView, mViewParams);
		
		
		LinearLayout banner = new LinearLayout(MelonParams.mContext);
		LayoutParams bottomParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// ALIGN_PARENT_BOTTOM puts the wrapper at the overlay's bottom edge. With WRAP_CONTENT
		// height it takes only the banner's height.
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		MelonAdInterface.gadBarView.addView(banner, bottomParams);
		LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		banner.addView(adView, fullParams);

		// The ad is requested only after the view is attached to the hierarchy.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		}
	static void showBaiduBar() {
		}
	static void showYoumiBar() {
		if(MelonAdInterface.youmiAdView!=null) {
			MelonAdInterface.youmiAdView.setVisibility(View.VISIBLE);
			return;
			}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Places the Youmi banner in the bottom-right corner of the content frame, at its own
		// size.
		layoutParams.gravity = Gravity.RIGHT| Gravity.BOTTOM;
		MelonAdInterface.youmiAdView = new net.youmi.android.banner.AdView(MelonParams.mContext, net.youmi.android.banner.AdSize.FIT_SCREEN);
		// The listener only logs switch, success and failure. Nothing retries after a failed
		// request.
		MelonAdInterface.youmiAdView.setAdListener(new AdViewListener() {

            @Override
            public void onSwitchedAd(net.youmi.android.banner.AdView arg0) {
                Log.i("YoumiAdDemo", "广告条切换");
            }

            @Override
            public void onReceivedAd(net.youmi.android.banner.AdView arg0) {
                Log.i("YoumiAdDemo", "请求广告成功");
            }

            @Override
            public void onFailedToReceivedAd(net.youmi.android.banner.AdView arg0) {
                Log.i("YoumiAdDemo", "请求广告失败");
            }
        });
		// addContentView adds the banner on top of the views already in the activity's content.
		MelonParams.mContext.addContentView(MelonAdInterface.youmiAdView, layoutParams);
		}
    public static void showBar() {
    	// The locale check runs inside the runnable, so it is read when the UI thread executes it.
    	// Both branches create or change views, which Android allows only on that thread.
    	MelonParams.mContext.runOnUiThread(new Runnable() { 
    		public void run() {
    			if(MelonInterface.getLocalLanguage()==1) MelonAdInterface.showYoumiBar();
    			else MelonAdInterface.showGoogleBar();
    			}
    		});
    	}
    /**
     * Each banner that exists is hidden on the UI thread. The views stay attached, so showBar can
     * reveal them again without rebuilding them.
     */
    public static void hideBar() {
    	if(MelonAdInterface.gadBarView!=null) {
    		MelonParams.mContext.runOnUiThread(new Runnable() { 
    			public void run() {
    				MelonAdInterface.gadBarView.setVisibility(View.INVISIBLE);
    				}
				});
    		}
    	if(MelonAdInterface.youmiAdView!=null) {
    		MelonParams.mContext.runOnUiThread(new Runnable() { 
    			public void run() {
    			    MelonAdInterface.youmiAdView.setVisibility(View.INVISIBLE);
    				}
				});
    		}
    	}
    /**
     * Always returns true, because the result only arrives later through the listener. If showing
     * fails, onShowFailed falls back to the Google interstitial.
     */
    static boolean showYoumiInterstitial() {
		SpotManager.getInstance(MelonParams.mContext).showSpotAds(MelonParams.mContext, new SpotDialogListener() {

		    @Override
		    public void onShowSuccess() {
		         Log.i("Youmi", "onShowSuccess");
		    }

		    @Override
		    public void onShowFailed() {
		        Log.i("Youmi", "onShowFailed");
		        MelonAdInterface.showGoogleInterstitial();
		        }

		    @Override
		    public  void onSpotClosed() {
		        Log.e("sdkDemo","closed");
		        }
    	});
		return true;
    	}
	/**
	 * Takes two calls to show an ad. The first call creates the interstitial, starts loading and
	 * returns false. A later call shows it and returns true if loading has finished, or returns
	 * false while it is still loading.
	 */
	static boolean showGoogleInterstitial() {
		if(MelonAdInterface.gadInterstitial==null) {
			 MelonAdInterface.gadInterstitial = new InterstitialAd(MelonParams.mContext);
			 MelonAdInterface.gadInterstitial.setAdUnitId(MelonAdInterface.GAD_INTERSTITIAL_ID);
			 AdRequest adRequest = new AdRequest.Builder().build();
			 MelonAdInterface.gadInterstitial.loadAd(adRequest);
			 MelonAdInterface.gadInterstitial.setAdListener(new AdListener() {
				 @Override
				 public void onAdClosed() {
					 // 关闭后预加载下一个插页
					 MelonAdInterface.gadInterstitial = null;
					 // After clearing the field, this call takes the null branch, so it only
					 // starts loading the next ad and returns false. The next showInterstitial can
					 // then show it.
					 MelonAdInterface.showGoogleInterstitial();
				}
				 @Override
				 public void onAdFailedToLoad(int errorCode) {
					 // Drops the failed ad, so the next request builds and loads a new one instead of
					 // reloading at once.
					 MelonAdInterface.gadInterstitial = null;
					 }
				 @Override
				 public void onAdLoaded() {
					 }
				 });
			}
		else if (MelonAdInterface.gadInterstitial.isLoaded()) {
			MelonAdInterface.gadInterstitial.show();
			return true;
			}
		return false;
		}
	/**
	 * Uses the same country rule as showBar. The boolean result of either show method is discarded
	 * here.
	 */
	public static void showInterstitial() {
		MelonParams.mContext.runOnUiThread(new Runnable() {
    		public void run() {
    			if(MelonInterface.getLocalLanguage()==1) {
    				MelonAdInterface.showYoumiInterstitial();
    				}
    			else {
    				MelonAdInterface.showGoogleInterstitial();
    				}
    			}
    		});
		}
	/**
	 * Only the Google banner gets pause and resume here. MelonInterface.onPause and onResume call
	 * these.
	 */
	public static void onPause() {
		if(MelonAdInterface.gadBarAdView!=null) {
			MelonAdInterface.gadBarAdView.pause();
			}
		}
	public static void onResume() {
		if(MelonAdInterface.gadBarAdView!=null) {
			MelonAdInterface.gadBarAdView.resume();
			}
		}

}
