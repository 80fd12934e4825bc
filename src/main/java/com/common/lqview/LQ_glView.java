/*
 * A cocos2d-x GL surface view that adds nothing and only passes its context on.
 */
package com.common.lqview;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** The game's GL view. */
public class LQ_glView extends Cocos2dxGLSurfaceView {
    public LQ_glView(Context context) {
        super(context);
    }
}
