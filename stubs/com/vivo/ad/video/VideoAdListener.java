// Stand-in for the vivo ads SDK's video listener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String errorMsg);

    void onVideoStart();

    void onVideoCloseAfterComplete();

    void onVideoClose(int i);

    void onVideoCompletion();

    void onVideoError(String s);

    void onFrequency();

    void onNetError(String s);

    void onRequestLimit();
}
