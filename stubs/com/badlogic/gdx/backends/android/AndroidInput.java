// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidInput: keeps the input processor (the
// stand-in surface delivers no touch events to it).
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

public class AndroidInput implements Input {
    private InputProcessor processor;

    @Override
    public void setInputProcessor(InputProcessor processor) {
        // The processor is kept but never read, so no events reach it. libGDX's AndroidInput
        // dispatches touch and key events to it.
        this.processor = processor;
    }
}
