package com.common.ads.util;

import android.app.Activity;

/** Keeps the main activity for the ads set-up. */
public class AdsSetUp {
    private static final AdsSetUp instance = new AdsSetUp();
    private Activity mainActivity;

    public static AdsSetUp getInstance() {
        return instance;
    }

    public void setMainActivity(Activity activity) {
        mainActivity = activity;
    }
}
