// Stand-in for libGDX's com.badlogic.gdx.backends.android.AndroidFragmentApplication (support Fragment
// flavour). A renderer: no GL surface or native library is used. initializeForView returns a plain
// View; once the main thread is free the listener gets create(), resize() and one render(), as the
// GL thread would on surface creation (no frame loop follows). pause/resume/dispose follow the
// fragment's lifecycle after create().
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class AndroidFragmentApplication extends Fragment {
    protected AndroidGraphics graphics;
    protected AndroidInput input;
    private ApplicationListener listener;
    private boolean created;
    private boolean destroyed;

    public View initializeForView(final ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        graphics = new AndroidGraphics(new View(getActivity()));
        input = new AndroidInput();
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.gl = new AndroidGL20();
        // create, resize and render run here on the main thread, as do pause, resume and dispose
        // below. libGDX's backend calls them on its GL rendering thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || created) {
                    return;
                }
                created = true;
                listener.create();
                listener.resize(graphics.getWidth(), graphics.getHeight());
                listener.render();
            }
        });
        return graphics.getView();
    }

    @Override
    public void onPause() {
        if (created) {
            listener.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (created) {
            listener.resume();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (created) {
            created = false;
            listener.dispose();
        }
        super.onDestroy();
    }
}
