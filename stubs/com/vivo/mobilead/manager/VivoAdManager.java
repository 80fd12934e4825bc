// Stand-in for the vivo ads SDK's manager: no ad network. It keeps the media id it is given, and
// its ads load only when it has one and their position id is not empty.
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    private String mediaId;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String mediaId) {
        this.mediaId = mediaId;
    }

    /** Why an ad at this position can't load, or null when it can. */
    public String loadError(String positionId) {
        if (mediaId == null || mediaId.isEmpty()) return "no media id: the SDK is not initialised";
        if (positionId == null || positionId.isEmpty()) return "no ad position id";
        return null;
    }
}
