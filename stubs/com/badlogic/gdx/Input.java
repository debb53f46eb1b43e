// Stand-in for libGDX's com.badlogic.gdx.Input: holds the processor that receives input events.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);
}
