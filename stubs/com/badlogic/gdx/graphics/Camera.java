// Stand-in for libGDX's com.badlogic.gdx.graphics.Camera. Nothing is drawn here, so the camera only
// keeps the values the app sets; update() and lookAt() have no matrices to compute.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    public final Vector3 position = new Vector3();
    public float near = 1;
    public float viewportWidth = 0;
    public float viewportHeight = 0;

    public abstract void update();

    /**
     * Empty here; libGDX's lookAt turns direction toward the point.
     */
    public void lookAt(float x, float y, float z) {
    }
}
