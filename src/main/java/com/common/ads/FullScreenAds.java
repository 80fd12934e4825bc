package com.common.ads;

/** Whether a full-screen ad is up, shared by all wrappers. */
public class FullScreenAds {
    private static boolean fullScreenAdsShowing;

    public static void setFullScreenAdsShowing(boolean showing) {
        fullScreenAdsShowing = showing;
    }

    public static boolean isFullScreenAdsShowing() {
        return fullScreenAdsShowing;
    }
}
