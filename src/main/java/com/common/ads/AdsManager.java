package com.common.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ads wrappers of one activity, keyed by type, and hears their events. It would hand
 * them on to the game's native side, which is absent here, so it logs them.
 */
public class AdsManager implements RewaredAds.RewaredAdsListener {
    public final static String TAG = "AdsManager";
    private static AdsManager instance;
    private final Activity activity;
    private final Map<Integer, AdsPlatform> ads = new HashMap<Integer, AdsPlatform>();

    private AdsManager(Activity activity) {
        this.activity = activity;
    }

    public static AdsManager getInstance(Activity activity) {
        if (instance == null || instance.activity != activity)
            instance = new AdsManager(activity);
        return instance;
    }

    /** Creates, once each, the wrapper of each type in mask. There is no banner wrapper. */
    public void setUpWithJni(int mask) {
        if ((mask & AdsType.INTERSTITIAL.value) != 0 && !ads.containsKey(AdsType.INTERSTITIAL.value))
            add(new InterstitialAds(activity, AdsUitl.getMetaData(activity, "INTERSTITIAL_ID")));
        if ((mask & AdsType.REWARD.value) != 0 && !ads.containsKey(AdsType.REWARD.value))
            add(new RewaredAds(activity, AdsUitl.getMetaData(activity, "APP_ID"),
                    AdsUitl.getMetaData(activity, "REWARD_ID")));
    }

    private void add(AdsPlatform platform) {
        platform.listener = this;
        ads.put(platform.getAdsType(), platform);
    }

    public void preLoadAds(AdsType type) {
        AdsPlatform platform = ads.get(type.value);
        if (platform != null) platform.preload();
    }

    @Override
    public void onLoadedSuccess(AdsPlatform ads) {
        Log.e(TAG, "onLoadedSuccess " + ads.getAdsType());
    }

    @Override
    public void onLoadedFail(AdsPlatform ads) {
        Log.e(TAG, "onLoadedFail " + ads.getAdsType());
    }

    @Override
    public void onAdsOpened(AdsPlatform ads) {
        Log.e(TAG, "onAdsOpened " + ads.getAdsType());
    }

    @Override
    public void onAdsClosed(AdsPlatform ads) {
        Log.e(TAG, "onAdsClosed " + ads.getAdsType());
    }

    @Override
    public void onRewarded(String label, int count, boolean skip) {
        Log.e(TAG, "onRewarded " + label + " " + count + " " + skip);
    }
}
