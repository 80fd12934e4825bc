/*
 * Wraps one rewarded video ad and reports loading, opening and reward results to the listener
 * inherited from AdsPlatform. preload() and the SDK callbacks share mLock and
 * mIsRewardedVideoLoading, so a new load is not started while one is pending. An ad that is
 * already loaded is reported again, and shown when isAutoShow is set. When the video ends, the
 * reward goes out through onRewarded (or onAdsClosed for other listeners) and the next preload is
 * scheduled a minute later on the main looper. The host activity's destruction unregisters
 * lifecycle callbacks and clears contextActivry, after which preload() does nothing.
 */
package com.common.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class RewaredAds extends AdsPlatform implements Application.ActivityLifecycleCallbacks {
    /**
     * Listeners of this type get onRewarded in place of onAdsClosed when a video ends: count 1 and
     * skip false after a full view, otherwise count -1 and skip true.
     */
    public interface RewaredAdsListener extends AdsListener {
        public void onRewarded(String label, int count, boolean skip);
    }

    public final static String TAG = "VivoRewaredAds";
    private VivoVideoAd mVivoVideoAd;
    private ActivityBridge mActivityBridge;
    private String APP_ID;
    private String ZONE_ID;

    /**
     * Guards mIsRewardedVideoLoading and the nulling of mVivoVideoAd; the flag is true from
     * loadAd() until onAdLoad, onAdFailed or onFrequency clears it.
     */
    private final Object mLock = new Object();
    private boolean mIsRewardedVideoLoading;

    public RewaredAds(Activity activity, String APP_ID, String ZONE_ID) {
        super(activity);
        contextActivry.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        this.APP_ID = APP_ID;
        this.ZONE_ID = ZONE_ID;
        Log.e(TAG, APP_ID);
        contextActivry.getApplication().registerActivityLifecycleCallbacks(this);
        // The ad object is built at once, so the first preload() or show() has one to use.
        initConfig();
    }

    private void initConfig() {
        if (mVivoVideoAd == null) {
            VideoAdParams.Builder builder = new VideoAdParams.Builder(ZONE_ID);
            mVivoVideoAd = new VivoVideoAd(contextActivry, builder.build(), vivoAdListner);
        }
    }

    @Override
    public void preload() {
        // After destroy() there is no activity to load in.
        if (contextActivry == null) return;
        // An ad object that neither loaded nor is loading is dropped, so initConfig() builds a new
        // one.
        synchronized (mLock) {
            if (!isLoad && !mIsRewardedVideoLoading) mVivoVideoAd = null;
        }
        contextActivry.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A loaded ad is not requested again; the listener hears success again, and
                // isAutoShow shows it.
                if (isLoaded()) {
                    if (listener != null)
                        listener.onLoadedSuccess(RewaredAds.this);
                    if (isAutoShow)show();
                } else {
                    initConfig();
                    synchronized (mLock) {
                        // A pending load is left alone, and the nulling step above keeps its ad
                        // object while it loads.
                        if (!mIsRewardedVideoLoading) {
                            if (mVivoVideoAd != null) {
                                mIsRewardedVideoLoading = true;
                                mVivoVideoAd.loadAd();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean show() {
        boolean r = true;
        if (isLoaded()) {
            // Reward state is reset to skipped with count -1 before each showing; only
            // onVideoCloseAfterComplete or onVideoCompletion raise it to count 1, not skipped.
            isSkip = true;
            count = -1;
            contextActivry.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This does nothing while the ad object still exists; it builds a new one only
                    // if preload() dropped it.
                    initConfig();
                    mVivoVideoAd.showAd(contextActivry);
                }
            });
        } else {
            preload();
            r = false;
        }
        return r;
    }

    @Override
    public void destroy() {
        if (contextActivry != null) {
            contextActivry.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
            // After this, the wrapper holds no activity and no longer hears the app's lifecycle. It
            // runs when the host activity is destroyed.
            contextActivry.getApplication().unregisterActivityLifecycleCallbacks(this);
            // With contextActivry null, preload() returns at once and no later load is started
            // from this wrapper.
            contextActivry = null;
        }
    }

    @Override
    public int getAdsType() {
        return AdsType.REWARD.value;
    }


    private boolean isSkip = true;
    private int count = -1;
    private VideoAdListener vivoAdListner = new VideoAdListener() {
        @Override
        public void onAdLoad() {
            Log.i(TAG, "onAdLoaded : ");
            synchronized (mLock) {
                isLoad = true;
                mIsRewardedVideoLoading = false;
            }
            if (listener != null) {
                listener.onLoadedSuccess(RewaredAds.this);
                // Auto-show happens only when a listener is set, since the call sits inside this
                // check.
                if (isAutoShow) show();
            }

        }

        @Override
        public void onAdFailed(String errorMsg) {
            Log.e(TAG, "onAdFailed : " + errorMsg);
            // Clearing both flags lets the next preload() drop this ad object and load a fresh
            // one.
            isLoad = false;
            synchronized (mLock) {
                mIsRewardedVideoLoading = false;
            }
            if (listener != null)
                listener.onLoadedFail(RewaredAds.this);
        }

        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart : ");
            // Raised for the whole video so show() calls on other wrappers do not display over it;
            // cleared on close or completion.
            FullScreenAds.setFullScreenAdsShowing(true);
            if (listener != null)
                listener.onAdsOpened(RewaredAds.this);
        }

        @Override
        public void onVideoCloseAfterComplete() {
            // Only records a full view; the reward is reported by the onVideoClose that follows.
            isSkip = false;
            count = 1;
            Log.e(TAG, "onVideoCloseAfterComplete : ");
        }

        @Override
        public void onVideoClose(int i) {
            Log.e(TAG, "onVideoClose : ");
            // For a video closed before completion, count and isSkip still hold the -1 and true
            // set in show().
            isLoad = false;
            FullScreenAds.setFullScreenAdsShowing(false);
            if (listener != null) {
                if (listener instanceof RewaredAdsListener)
                    ((RewaredAdsListener) listener).onRewarded("Reward", count, isSkip);
                else listener.onAdsClosed(RewaredAds.this);
                // The next ad is requested 60000 ms later on the main thread, and only when a
                // listener is set; until then show() finds nothing loaded and starts a load
                // itself.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preload();
                    }
                }, 60000);
            }

        }

        @Override
        public void onVideoCompletion() {
            Log.e(TAG, "onVideoCompletion : ");
            // Handled like onVideoClose but with the reward forced to count 1, not skipped; each
            // of the two callbacks reports and schedules its own preload.
            isLoad = false;
            isSkip = false;
            count = 1;
            FullScreenAds.setFullScreenAdsShowing(false);
            if (listener != null) {
                if (listener instanceof RewaredAdsListener)
                    ((RewaredAdsListener) listener).onRewarded("Reward", count, isSkip);
                else listener.onAdsClosed(RewaredAds.this);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preload();
                    }
                }, 60000);
            }

        }

        @Override
        public void onVideoError(String s) {
            Log.e(TAG, "onVideoError : ");
        }

        @Override
        public void onFrequency() {
            Log.e(TAG, "onFrequency : ");
            // A frequency limit is treated as a failed load, clearing both flags and notifying the
            // listener.
            isLoad = false;
            synchronized (mLock) {
                mIsRewardedVideoLoading = false;
            }
            if (listener != null)
                listener.onLoadedFail(RewaredAds.this);
        }

        @Override
        public void onNetError(String s) {
            Log.e(TAG, "onNetError : ");
        }

        @Override
        public void onRequestLimit() {
            Log.e(TAG, "onRequestLimit : ");
        }
    };


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (activity == contextActivry && mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == contextActivry && mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Callbacks come for every activity in the app; only the host activity's destruction tears
        // this wrapper down.
        if (activity == contextActivry) {
            destroy();
        }
    }

}
