/*
 * Hosts a Cocos2d-x game in an Android activity. onCreate first lays a full-screen splash image
 * over the content. It then registers a receiver that ends the app when an "action.exit" broadcast
 * arrives, and sets up the native environment, album, camera and ads. onCreateView supplies a
 * transparent GL surface stacked on top of the window. onDestroy unregisters the exit receiver.
 */
package com.galritix.unicornfoodfair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.ads.AdsManager;
import com.common.ads.AdsType;
import com.common.ads.util.AdsSetUp;
import com.common.alumn.AlumnAdapter;
import com.common.android.LaunchActivity;
import com.common.camera.CameraInterface;
import com.common.lqview.LQ_glView;
import com.common.rf.Cocos2dxReflectionHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    private ExitReceiver exitReceiver = null;
    private static final String EXITACTION = "action.exit";
    private static ImageView sSplashBgImageView;

    private void showSplash(){
        sSplashBgImageView = new ImageView(this);
        sSplashBgImageView.setImageResource(R.drawable.bg);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // MATCH_PARENT in both directions, together with FIT_XY, stretches the image over the
        // whole content area whatever its aspect ratio.
        addContentView(sSplashBgImageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        showSplash();

        // The guard keeps a second onCreate on the same instance from registering the receiver
        // twice.
        if(exitReceiver == null) {
            exitReceiver = new ExitReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(EXITACTION);
            registerReceiver(exitReceiver, filter);
        }
        
        AdsSetUp.getInstance().setMainActivity(this);
        Cocos2dxReflectionHelper.hieUI();
        setupNativeEnvironment();

        AlumnAdapter.getInstance().init(this);
        CameraInterface.getInstance().setUp(this);
        // The three ad types are joined into one mask by bitwise OR before the banner, reward and
        // interstitial ads are each preloaded.
        AdsManager.getInstance(LaunchActivity.actInstance).setUpWithJni(AdsType.BANNER.value | AdsType.REWARD.value | AdsType.INTERSTITIAL.value);
        AdsManager.getInstance(LaunchActivity.actInstance).preLoadAds(AdsType.BANNER);
        AdsManager.getInstance(LaunchActivity.actInstance).preLoadAds(AdsType.REWARD);
        AdsManager.getInstance(LaunchActivity.actInstance).preLoadAds(AdsType.INTERSTITIAL);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new LQ_glView(this);
        // Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer; the alpha channel is what lets the TRANSPARENT format below show
        // through.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // Places the surface above the window's own views.
        glSurfaceView.setZOrderOnTop(true);
        glSurfaceView.setZOrderMediaOverlay(true);
        return glSurfaceView;
    }

    @Override
    public boolean enableEvent() {
        // Because getDebugMode returns true, this always returns false.
        return  !getDebugMode();
    }

    @Override
    public int  getPlatformCode() {
        return 39;
    }

    @Override
    public int  getAnalyticsCode() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean getDebugMode(){
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cocos2dxReflectionHelper.hieUI();
        // isFirst is cleared on the first resume and has no other effect here.
        if (isFirst) {
            isFirst = false;
        }
    }

    boolean isFirst = true;

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unregisters only when a receiver is held, and clears the field so onCreate can register
        // again.
        if(null != exitReceiver) {
            this.unregisterReceiver(exitReceiver);
            exitReceiver = null;
        }
    }

    class ExitReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            finish();
            // Kills the whole process after finishing this activity.
            System.exit(0);

        }
    }
}
