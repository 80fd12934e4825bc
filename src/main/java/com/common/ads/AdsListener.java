package com.common.ads;

/** Hears the events of an ads wrapper. */
public interface AdsListener {
    void onLoadedSuccess(AdsPlatform ads);

    void onLoadedFail(AdsPlatform ads);

    void onAdsOpened(AdsPlatform ads);

    void onAdsClosed(AdsPlatform ads);
}
