package com.common.ads;

import android.app.Activity;

/** The base of the ads wrappers: one ad of one type, shown in one activity. */
public abstract class AdsPlatform {
    protected Activity contextActivry;
    protected boolean isLoad;
    protected AdsListener listener;
    protected boolean isAutoShow;

    public AdsPlatform(Activity activity) {
        contextActivry = activity;
    }

    public boolean isLoaded() {
        return isLoad;
    }

    public abstract void preload();

    public abstract boolean show();

    public abstract void destroy();

    public abstract int getAdsType();
}
