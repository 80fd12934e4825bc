// Stand-in for the vivo ads SDK's activity bridge.
package com.vivo.ad.video;

public interface ActivityBridge {
    void onResume();

    void onPause();
}
