// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidGL20. A renderer: there is no GL
// context here, so the calls draw nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;

public class AndroidGL20 implements GL20 {
    @Override
    public void glViewport(int x, int y, int width, int height) {
    }

    @Override
    public void glClear(int mask) {
    }
}
