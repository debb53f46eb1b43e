// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.Model. Nothing is rendered here, so a model
// holds no meshes; the stand-in AssetManager creates one per loaded model file.
package com.badlogic.gdx.graphics.g3d;

public class Model {
}
