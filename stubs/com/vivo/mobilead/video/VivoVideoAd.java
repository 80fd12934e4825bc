// Stand-in for the vivo ads SDK's rewarded video: no ad network. A load answers later on the main
// looper; a loaded video plays once, for 15 s, then completes and closes.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            String error = VivoAdManager.getInstance().loadError(params.positionId);
            loaded = error == null;
            if (loaded) listener.onAdLoad();
            else listener.onAdFailed(error);
        });
    }

    public void showAd(Activity activity) {
        if (!loaded) return;
        loaded = false;
        listener.onVideoStart();
        handler.postDelayed(() -> {
            listener.onVideoCompletion();
            listener.onVideoCloseAfterComplete();
        }, 15000);
    }
}
