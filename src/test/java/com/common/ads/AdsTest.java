/*
 * Tests the interstitial and rewarded wrappers inside an AppActivity that Robolectric launches,
 * with each wrapper made and given a listener as AdsManager does. Recorders turn each listener
 * callback into a string, so every test checks the whole event order as one list. Time moves only
 * through advance. The SDK ads post their load answers to the main looper, the interstitial closes
 * 5 s after it shows and the video completes after 15 s, so each step of a test waits for a set
 * amount of clock time.
 */
package com.common.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.galritix.unicornfoodfair.AppActivity;
import com.vivo.ad.video.VideoAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The wrappers, made and listened to the way AdsManager does, in the launched app. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Records each AdsListener callback as a fixed word in arrival order.
     */
    static class Recorder implements AdsListener {
        final List<String> events = new ArrayList<>();

        public void onLoadedSuccess(AdsPlatform ads) { events.add("loaded"); }

        public void onLoadedFail(AdsPlatform ads) { events.add("failed"); }

        public void onAdsOpened(AdsPlatform ads) { events.add("opened"); }

        public void onAdsClosed(AdsPlatform ads) { events.add("closed"); }
    }

    /**
     * Also records onRewarded as label, count and skip flag joined by spaces, e.g. "Reward 1
     * false". The rewarded tests expect a listener of this type to get this call where a plain
     * Recorder hears "closed".
     */
    static class RewardRecorder extends Recorder implements RewaredAds.RewaredAdsListener {
        public void onRewarded(String label, int count, boolean skip) { events.add(label + " " + count + " " + skip); }
    }

    private Activity activity;

    @Before
    public void launch() {
        // Creates, starts and resumes the app's activity, so the wrappers get a live activity and
        // the launch's SDK init has already run.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Reads the position id from the manifest at each call, so a key removed from the meta-data
     * beforehand gives "".
     */
    private InterstitialAds interstitial(AdsListener listener) {
        InterstitialAds ads = new InterstitialAds(activity, AdsUitl.getMetaData(activity, "INTERSTITIAL_ID"));
        ads.listener = listener;
        return ads;
    }

    private RewaredAds rewarded(AdsListener listener) {
        RewaredAds ads = new RewaredAds(activity, AdsUitl.getMetaData(activity, "APP_ID"),
                AdsUitl.getMetaData(activity, "REWARD_ID"));
        ads.listener = listener;
        return ads;
    }

    /**
     * Fetches the wrapper's private SDK listener by reflection, so a test can fire callbacks such
     * as an early close or a frequency limit, which loading and showing alone never produce.
     */
    private static VideoAdListener sdkListener(RewaredAds ads) {
        return ReflectionHelpers.getField(ads, "vivoAdListner");
    }

    /**
     * Runs every main-looper task due within the given seconds and moves the clock on. advance(0)
     * runs only what is already due, such as a posted load answer.
     */
    private static void advance(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void interstitialLoadsShowsClosesAndReloads() {
        Recorder recorder = new Recorder();
        InterstitialAds ads = interstitial(recorder);
        ads.preload();
        advance(0);
        assertTrue(ads.show());
        assertTrue(FullScreenAds.isFullScreenAdsShowing());
        // The interstitial's close is due 5 s after show. By then the flag is down and a new load
        // has answered, which gives the second "loaded".
        advance(5);
        assertFalse(FullScreenAds.isFullScreenAdsShowing());
        assertEquals(asList("loaded", "opened", "closed", "loaded"), recorder.events);
    }

    @Test
    public void interstitialShowsNeitherBeforeLoadNorOverAnotherFullScreenAd() {
        Recorder recorder = new Recorder();
        InterstitialAds ads = interstitial(recorder);
        // Nothing has loaded yet, so show returns false. Yet one "loaded" follows advance(0) with
        // no preload call, so a load was started by then.
        assertFalse(ads.show());
        advance(0);
        assertEquals(asList("loaded"), recorder.events);
        RewaredAds video = rewarded(new RewardRecorder());
        video.preload();
        advance(0);
        video.show();
        // With the video playing, show still returns true, but no "opened" is heard.
        assertTrue(ads.show());
        assertEquals(asList("loaded"), recorder.events);
        // Lets the video's 15 s play run to its end so its completion callbacks fire.
        advance(15);
    }

    @Test
    public void loadsFailWithoutTheirIdsInTheManifest() {
        // This is the mutable package info held by Robolectric's package manager, so a key removed
        // here reads as "" through AdsUitl.getMetaData from then on.
        Bundle metaData = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        metaData.remove("REWARD_ID");
        RewardRecorder recorder = new RewardRecorder();
        rewarded(recorder).preload();
        advance(0);
        // After APP_ID is removed and the init runs again, the interstitial's load fails too, even
        // though its own id is still present.
        metaData.remove("APP_ID");
        MimoSDkInit.init(activity.getApplication());
        interstitial(recorder).preload();
        advance(0);
        assertEquals(asList("failed", "failed"), recorder.events);
    }

    @Test
    public void rewardedVideoWatchedToTheEndRewardsAndReloadsAMinuteLater() {
        RewardRecorder recorder = new RewardRecorder();
        RewaredAds ads = rewarded(recorder);
        ads.preload();
        advance(0);
        assertTrue(ads.show());
        // The video completes at 15 s. The wrapper reports the reward with count 1 and skip false,
        // and no "closed" is recorded.
        advance(15);
        assertEquals(asList("loaded", "opened", "Reward 1 false"), recorder.events);
        // The reload is expected exactly 60 s after the close: nothing new at 59 s, and a fourth
        // event, "loaded", at 60 s.
        advance(59);
        assertEquals(3, recorder.events.size());
        advance(1);
        assertEquals("loaded", recorder.events.get(3));
    }

    @Test
    public void rewardedVideoClosedEarlyGivesNoRewardAndAPlainListenerHearsTheClose() {
        RewardRecorder recorder = new RewardRecorder();
        RewaredAds ads = rewarded(recorder);
        ads.preload();
        advance(0);
        ads.show();
        // An early close fired straight on the SDK listener is reported as label "Reward", count
        // -1 and skip true.
        sdkListener(ads).onVideoClose(0);
        assertEquals(asList("loaded", "opened", "Reward -1 true"), recorder.events);

        Recorder plain = new Recorder();
        RewaredAds other = rewarded(plain);
        other.preload();
        advance(0);
        other.show();
        advance(15);
        assertEquals(asList("loaded", "opened", "closed"), plain.events);
    }

    @Test
    public void oneRewardedLoadInFlightUntilItAnswersOrHitsTheFrequencyLimit() {
        RewardRecorder recorder = new RewardRecorder();
        RewaredAds ads = rewarded(recorder);
        ads.preload();
        // A second preload before the first answer still leaves a single "loaded".
        ads.preload();
        advance(0);
        assertTrue(ads.show());
        assertEquals(asList("loaded", "opened"), recorder.events);

        RewardRecorder limited = new RewardRecorder();
        RewaredAds other = rewarded(limited);
        other.preload();
        // The frequency limit on the pending load is heard as "failed" and lets the next preload
        // start a load. The first and second loads then both answer, which gives two "loaded".
        sdkListener(other).onFrequency();
        other.preload();
        advance(0);
        assertEquals(asList("failed", "loaded", "loaded"), limited.events);
    }
}
