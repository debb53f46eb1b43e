// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.Environment: the attributes and lights a scene is
// rendered with (kept, though nothing is rendered here).
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.g3d.environment.BaseLight;

import java.util.ArrayList;
import java.util.List;

public class Environment {
    private final List<Attribute> attributes = new ArrayList<>();
    private final List<BaseLight> lights = new ArrayList<>();

    /** Adds the attribute, replacing one of the same type. */
    public void set(Attribute attribute) {
        for (int i = 0; i < attributes.size(); i++) {
            if (attributes.get(i).type == attribute.type) {
                attributes.set(i, attribute);
                return;
            }
        }
        attributes.add(attribute);
    }

    public Environment add(BaseLight light) {
        lights.add(light);
        return this;
    }
}
