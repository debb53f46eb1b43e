// Stand-in for libGDX's com.badlogic.gdx.Graphics: surface size and buffer format.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();

    BufferFormat getBufferFormat();

    class BufferFormat {
        /** Whether the surface uses coverage sampling (an NVIDIA Tegra form of anti-aliasing). */
        public final boolean coverageSampling;

        public BufferFormat(boolean coverageSampling) {
            this.coverageSampling = coverageSampling;
        }
    }
}
