/*
 * Keeps one interstitial ad loaded and reports its events to the listener inherited from
 * AdsPlatform. preload() drops an ad object that has not loaded, then on the UI thread builds a
 * new one and starts a load. The ad SDK answers through mimoAdListener, which sets isLoad and
 * forwards load success or failure, opening and closing to the listener. show() displays the ad
 * only when FullScreenAds says no full-screen ad is up and isLoaded() reports ready; otherwise it
 * starts a preload. Closing an ad clears the shared flag and requests the next one.
 */
package com.common.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Wraps one VivoInterstitialAd and reports its events to the listener. It registers for the app's
 * activity lifecycle callbacks and stops hearing them when its activity is destroyed.
 */
public class InterstitialAds extends AdsPlatform implements Application.ActivityLifecycleCallbacks {

    public final static String TAG = "VIVOInterstitial";
    /**
     * Current ad object; preload() sets it to null whenever isLoad is false, so initConfig()
     * builds a fresh one for the next request.
     */
    private VivoInterstitialAd mAdWorker;
    private String adUnitId;

    /**
     * SDK callbacks keep isLoad in step with the ad's state and mirror the shared full-screen flag
     * that show() checks before displaying.
     */
    private IAdListener mimoAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.e(TAG, "onAdPresent");
            // Raised while the interstitial is on screen and cleared in onAdClosed, so a show()
            // call on any wrapper in between returns without displaying.
            FullScreenAds.setFullScreenAdsShowing(true);
            if (listener != null)
                listener.onAdsOpened(InterstitialAds.this);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed+" + vivoAdError.getErrorMsg());
            // With isLoad false, the next preload() discards this ad object instead of loading it
            // again.
            isLoad = false;
            if (listener != null)
                listener.onLoadedFail(InterstitialAds.this);
        }

        @Override
        public void onAdReady() {
            Log.e(TAG, "onAdLoaded+");
            isLoad = true;
            if (listener != null)
                listener.onLoadedSuccess(InterstitialAds.this);
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdClosed() {
            Log.e(TAG, "onAdDismissed");
            // A shown interstitial is spent, so isLoad is cleared first; the preload() below then
            // sees it false, drops mAdWorker and requests a new ad.
            isLoad = false;
            FullScreenAds.setFullScreenAdsShowing(false);

            if (listener != null)
                listener.onAdsClosed(InterstitialAds.this);
            preload();
        }
    };

    /**
     * Registers for the lifecycle of every activity in the app; onActivityDestroyed reacts only to
     * the host activity.
     */
    public InterstitialAds(Activity activity, String adUnitId) {
        super(activity);
        this.adUnitId = adUnitId;
        Log.e(TAG, adUnitId);
        contextActivry.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Builds the ad object only when none exists, attaching back-URL info to the request
     * parameters; preload() calls it on the UI thread.
     */
    void initConfig() {
        if (mAdWorker == null) {
            //创建广告请求参数类InterstitialAdParams
            InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(adUnitId);
            String url = "vivobrowser://browser.vivo.com";
            String btnName = "testabcdteststststststtsst";
            builder.setBackUrlInfo(new BackUrlInfo(url, btnName));
            //创建插屏广告对象,传入参数
            mAdWorker = new VivoInterstitialAd(contextActivry, builder.build(), mimoAdListener);
        }
    }

    @Override
    public void preload() {
        // Runs on the caller's thread before the posted work: a loaded ad object is kept, and
        // load() is then called on it again.
        if (!isLoad) mAdWorker = null;
        contextActivry.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initConfig();
                // An exception from load() is reported as a load failure; the outer catch drops
                // anything thrown by initConfig().
                try {
                    if (mAdWorker != null)
                        try {
                            mAdWorker.load();
                        } catch (Exception e) {
                            if (listener != null)
                                listener.onLoadedFail(InterstitialAds.this);
                        }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void destroy() {
        // Only unregisters the lifecycle callbacks; mAdWorker and contextActivry stay as they are.
        contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public int getAdsType() {
        return AdsType.INTERSTITIAL.value;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks arrive for every activity, so only the host activity's destruction unregisters
        // this wrapper.
        if (activity == contextActivry) destroy();
    }

    @Override
    public boolean show() {
        // Returns true when another full-screen ad is showing even though nothing is displayed,
        // and false only when this ad is not ready, in which case a load is started.
        boolean r = true;
        if (!FullScreenAds.isFullScreenAdsShowing()) {
            if (mAdWorker != null && contextActivry != null && isLoaded()) {
                contextActivry.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdWorker.showAd();
                    }
                });
            } else {
                preload();
                r = false;
            }
        }
        return r;
    }
}
