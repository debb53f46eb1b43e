// Stand-in for libGDX's com.badlogic.gdx.graphics.g3d.environment.BaseLight.
package com.badlogic.gdx.graphics.g3d.environment;

/**
 * Empty here; libGDX's BaseLight is generic and has a Color color field.
 */
public abstract class BaseLight {
}
