// Stand-in for the vivo ads SDK's interstitial: no ad network. A load answers later on the main
// looper; a loaded ad shows once, and the user closes it 5 s later.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialAdParams params;
    private final IAdListener listener;
    private boolean loaded;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            String error = VivoAdManager.getInstance().loadError(params.positionId);
            loaded = error == null;
            if (loaded) listener.onAdReady();
            else listener.onAdFailed(new VivoAdError(error));
        });
    }

    public void showAd() {
        if (!loaded) return;
        loaded = false;
        listener.onAdShow();
        handler.postDelayed(listener::onAdClosed, 5000);
    }
}
