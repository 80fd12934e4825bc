// Stand-in for the cocos2d-x engine's Cocos2dxActivity: no native engine runs here. It shows the
// game's GL view as its content and logs what it would hand to the engine.
package org.cocos2dx.lib;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.common.android.LaunchActivity;

public abstract class Cocos2dxActivity extends LaunchActivity {
    private final static String TAG = "Cocos2dxActivity";

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public abstract boolean enableEvent();

    public abstract int getPlatformCode();

    public abstract int getAnalyticsCode();

    public abstract boolean getDebugMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(onCreateView());
        setContentView(frameLayout);
    }

    public void setupNativeEnvironment() {
        Log.i(TAG, "native environment: platform " + getPlatformCode() + ", analytics " + getAnalyticsCode()
                + ", debug " + getDebugMode() + ", events " + enableEvent());
    }
}
