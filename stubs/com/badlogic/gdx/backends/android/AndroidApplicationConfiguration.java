// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidApplicationConfiguration: the surface
// settings an app asks for (bits per colour channel, multisampling).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public int r = 8;
    public int g = 8;
    public int b = 8;
    public int a = 0;
    public int numSamples = 0;
}
