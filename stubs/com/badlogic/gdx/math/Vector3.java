// Stand-in for libGDX's com.badlogic.gdx.math.Vector3.
package com.badlogic.gdx.math;

/**
 * Holds only coordinates and set, unlike libGDX's Vector3 with its vector arithmetic.
 */
public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
