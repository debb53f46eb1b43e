// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute: a colour by attribute type.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class ColorAttribute extends Attribute {
    public static final long AmbientLight = 1L << 5;

    /**
     * libGDX keeps the colour in one Color field named color.
     */
    public final float r;
    public final float g;
    public final float b;
    public final float a;

    public ColorAttribute(long type, float r, float g, float b, float a) {
        super(type);
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
