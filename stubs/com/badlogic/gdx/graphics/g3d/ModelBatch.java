// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.ModelBatch. There is no GL surface here (a
// renderer): begin/render/end draw nothing.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Camera;

public class ModelBatch {
    public void begin(Camera camera) {
    }

    public void render(RenderableProvider renderableProvider, Environment environment) {
    }

    public void end() {
    }

    public void dispose() {
    }
}
