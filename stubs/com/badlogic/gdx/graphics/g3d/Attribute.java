// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.Attribute: a typed material/environment attribute.
package com.badlogic.gdx.graphics.g3d;

public abstract class Attribute {
    public final long type;

    protected Attribute(long type) {
        this.type = type;
    }
}
