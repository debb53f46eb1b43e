// Stand-in for libGDX's com.badlogic.gdx.InputProcessor: a receiver of input events. The app calls
// none of its event methods, and the stand-in backend delivers no events.
package com.badlogic.gdx;

public interface InputProcessor {
}
