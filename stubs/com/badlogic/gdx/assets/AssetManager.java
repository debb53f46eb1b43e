// Stand-in for libGDX's com.badlogic.gdx.assets.AssetManager. There is no renderer here, so a queued
// asset is "loaded" by creating an empty instance of its type (e.g. an empty Model) on update().
package com.badlogic.gdx.assets;

import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final Map<String, Class<?>> queued = new LinkedHashMap<>();
    private final Map<String, Object> loaded = new LinkedHashMap<>();

    public synchronized <T> void load(String fileName, Class<T> type) {
        if (!loaded.containsKey(fileName)) {
            queued.put(fileName, type);
        }
    }

    /** Loads every queued asset; returns true once nothing is left in the queue. */
    public synchronized boolean update() {
        // All queued assets are finished in this one call, so update() always returns true.
        // libGDX's AssetManager loads asynchronously, and its update() can return false over many
        // frames.
        for (Map.Entry<String, Class<?>> entry : queued.entrySet()) {
            try {
                loaded.put(entry.getKey(), entry.getValue().newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Couldn't load asset: " + entry.getKey(), e);
            }
        }
        queued.clear();
        return true;
    }

    public synchronized <T> T get(String fileName, Class<T> type) {
        Object asset = loaded.get(fileName);
        if (asset == null) {
            throw new RuntimeException("Asset not loaded: " + fileName);
        }
        return type.cast(asset);
    }

    public synchronized void dispose() {
        queued.clear();
        loaded.clear();
    }
}
