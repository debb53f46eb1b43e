// Stand-in for libGDX's com.badlogic.gdx.graphics.GL20: the OpenGL ES 2.0 calls the app makes.
package com.badlogic.gdx.graphics;

public interface GL20 {
    void glViewport(int x, int y, int width, int height);

    void glClear(int mask);
}
