// Stand-in for libGDX's com.badlogic.gdx.Gdx: the global modules the backend (here the stand-in
// AndroidFragmentApplication) sets before it calls the ApplicationListener.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Graphics graphics;
    public static Input input;
    public static GL20 gl;
}
