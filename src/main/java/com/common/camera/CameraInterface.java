package com.common.camera;

import android.app.Activity;

/** Keeps the activity that the camera opens from. */
public class CameraInterface {
    private static final CameraInterface instance = new CameraInterface();
    private Activity activity;

    public static CameraInterface getInstance() {
        return instance;
    }

    public void setUp(Activity activity) {
        this.activity = activity;
    }
}
