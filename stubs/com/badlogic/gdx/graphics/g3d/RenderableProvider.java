// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.RenderableProvider: something ModelBatch can render.
package com.badlogic.gdx.graphics.g3d;

/**
 * Empty here; libGDX's interface declares getRenderables.
 */
public interface RenderableProvider {
}
