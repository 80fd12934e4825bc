/*
 * Checks AppActivity's life cycle: what launch puts on screen, the immersive bar flags, which
 * runtime permissions are asked for, the ads it loads, the exit broadcast, the back key, resume
 * and destroy. Ad results are read from AdsManager's log lines. A temporary security manager turns
 * System.exit into an exception so the exit path can be seen without the JVM stopping.
 */
package com.galritix.unicornfoodfair;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.ads.AdsManager;
import com.common.ads.AdsPlatform;
import com.common.android.LaunchActivity;
import com.common.lqview.LQ_glView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * These are the three flags that hide both bars in sticky immersive mode. barFlags masks the
     * decor view's flags down to them, so the layout flags that hieUI also sets play no part in
     * the comparison.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);

    private static int barFlags(AppActivity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE;
    }

    /**
     * For example, "onLoadedSuccess 1" is the rewarded wrapper's success and "onLoadedSuccess 4"
     * the interstitial's, since those are the AdsType values.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag(AdsManager.TAG).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void launchShowsGameOverSplashHidesBarsAsksPermissionsAndLoadsAds() {
        AppActivity activity = controller.setup().get();
        // Runs the posted load answers so both ads have reported before the log is checked.
        ShadowLooper.idleMainLooper();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child is the FrameLayout holding the game view. The second, an image with a
        // drawable, sits above it.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof LQ_glView);
        assertNotNull(((ImageView) content.getChildAt(1)).getDrawable());
        assertEquals(IMMERSIVE, barFlags(activity));
        assertSame(activity, LaunchActivity.actInstance);
        // Neither permission is granted in a fresh test app, so both are asked for, in this order.
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(logged("onLoadedSuccess 1"));
        assertTrue(logged("onLoadedSuccess 4"));
    }

    @Test
    public void grantedPermissionIsNotAskedAgain() {
        // With READ_PHONE_STATE granted before launch, only the missing permission stays in the
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        AppActivity activity = controller.setup().get();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void exitBroadcastFinishesAndEndsTheProcess() {
        AppActivity activity = controller.setup().get();
        // Every permission check passes, but any exit throws with its status in the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.sendBroadcast(new Intent("action.exit"));
            ShadowLooper.idleMainLooper();
            // Reaching this line means the receiver never called System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the default in finally keeps the throwing exit from staying in force after
            // this test.
            System.setSecurityManager(null);
        }
        // The exception stopped the receiver at its exit call, so a finishing activity shows that
        // finish ran before it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyClosesTheGame() {
        AppActivity activity = controller.setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeHidesBarsAgain() {
        AppActivity activity = controller.setup().get();
        // Clearing all flags first means only the resume can have set them again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(IMMERSIVE, barFlags(activity));
    }

    @Test
    public void destroyUnregistersExitReceiverAndReleasesRewardedAdsWithAReloadPending() {
        AppActivity activity = controller.setup().get();
        // getInstance with the same activity returns the instance that launch filled, so this map
        // holds its wrappers keyed by AdsType value.
        Map<Integer, AdsPlatform> ads = ReflectionHelpers.getField(AdsManager.getInstance(activity), "ads");
        ShadowLooper.idleMainLooper();
        // Shows the rewarded video after its load has answered. The 15 s advance plays it to its
        // close, which puts a reload 60 s out.
        ads.get(1).show();
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        // Destroy comes while that reload is still pending, and the 60 s advance then lets it run.
        controller.destroy();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver instanceof AppActivity.ExitReceiver));
        // The wrapper's activity reference is expected to be null after destroy and the pending
        // reload.
        assertNull(ReflectionHelpers.getField(ads.get(1), "contextActivry"));
    }
}
