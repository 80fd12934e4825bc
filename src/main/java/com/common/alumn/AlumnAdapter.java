package com.common.alumn;

import android.app.Activity;

/** Keeps the activity that the photo album opens from. */
public class AlumnAdapter {
    private static final AlumnAdapter instance = new AlumnAdapter();
    private Activity activity;

    public static AlumnAdapter getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
