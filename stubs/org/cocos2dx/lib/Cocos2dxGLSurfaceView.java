// Stand-in for the Cocos2d-x engine's GL view: no renderer; its events run on the main looper,
// which plays the engine's thread.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView {
    private final Handler engineThread = new Handler(Looper.getMainLooper());

    public void queueEvent(Runnable event) {
        engineThread.post(event);
    }
}
