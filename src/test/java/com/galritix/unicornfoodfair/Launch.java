package com.galritix.unicornfoodfair;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, run by README's start command through JUnitCore in Robolectric, the app's host:
 * launches AppActivity, lets the main looper run until the ads have answered, then sends
 * "action.exit", which ends the process. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper.idleMainLooper();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action.exit"));
        ShadowLooper.idleMainLooper();
    }
}
