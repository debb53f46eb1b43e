// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidGraphics. A renderer: there is no GL
// surface here, so the view is a plain View and its size is the surface size.
package com.badlogic.gdx.backends.android;

import android.view.View;

import com.badlogic.gdx.Graphics;

public class AndroidGraphics implements Graphics {
    private final View view;
    private final BufferFormat bufferFormat = new BufferFormat(false);

    AndroidGraphics(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    @Override
    public int getWidth() {
        return view.getWidth();
    }

    @Override
    public int getHeight() {
        return view.getHeight();
    }

    @Override
    public BufferFormat getBufferFormat() {
        return bufferFormat;
    }
}
