// Stand-in for the Cocos2d-x engine's activity: it gives the engine's GL view, nothing is drawn.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    private final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView();

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }
}
