// Stand-in for libGDX's com.badlogic.gdx.InputAdapter: an InputProcessor that ignores every event, for
// processors that handle only some. The stand-in backend delivers no events.
package com.badlogic.gdx;

public class InputAdapter implements InputProcessor {
}
