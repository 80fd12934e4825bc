package com.common.rf;

import android.view.View;

import com.common.android.LaunchActivity;

public class Cocos2dxReflectionHelper {
    /**
     * Hides the status and navigation bars of the current activity; they come back only for a
     * moment when the user swipes from an edge.
     */
    public static void hieUI() {
        LaunchActivity.actInstance.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
