// Stand-in for libGDX's com.badlogic.gdx.graphics.PerspectiveCamera (see Camera: nothing is drawn).
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
    public float fieldOfView;

    public PerspectiveCamera(float fieldOfViewY, float viewportWidth, float viewportHeight) {
        this.fieldOfView = fieldOfViewY;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    /**
     * Does nothing; libGDX recomputes the projection and view matrices here.
     */
    @Override
    public void update() {
    }
}
