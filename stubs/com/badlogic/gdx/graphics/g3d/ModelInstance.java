// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.ModelInstance: a model placed by its transform.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.math.Matrix4;

public class ModelInstance implements RenderableProvider {
    public final Model model;
    public final Matrix4 transform = new Matrix4();

    /**
     * Only the model is stored; libGDX's constructor also copies the model's nodes and materials.
     */
    public ModelInstance(Model model) {
        this.model = model;
    }
}
