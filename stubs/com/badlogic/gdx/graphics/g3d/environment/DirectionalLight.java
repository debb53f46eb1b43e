// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.environment.DirectionalLight: colour and direction.
package com.badlogic.gdx.graphics.g3d.environment;

public class DirectionalLight extends BaseLight {
    public final float[] color = new float[4];
    public final float[] direction = new float[3];

    public DirectionalLight set(float r, float g, float b, float dirX, float dirY, float dirZ) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = 1f;
        // Not normalised here; libGDX's set normalises the direction.
        direction[0] = dirX;
        direction[1] = dirY;
        direction[2] = dirZ;
        return this;
    }
}
