package com.common.android;

import android.app.Activity;
import android.os.Bundle;

import com.common.ads.MimoSDkInit;

/**
 * The app's first activity: it is the current activity for the common layer, and it sets up the
 * ads SDK and asks for the runtime permissions that are missing.
 */
public class LaunchActivity extends Activity {
    public static Activity actInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actInstance = this;
        MimoSDkInit.init(getApplication());
        MimoSDkInit.requestPermission(this);
    }
}
