// Stand-in for libGDX's com.badlogic.gdx.utils.Array: a resizable array with a public size field.
package com.badlogic.gdx.utils;

public class Array<T> {
    public T[] items;
    public int size;

    @SuppressWarnings("unchecked")
    public Array() {
        items = (T[]) new Object[16];
    }

    public void add(T value) {
        if (size == items.length) {
            // Doubles the capacity; libGDX's Array grows by 1.75 times, at least 8.
            items = java.util.Arrays.copyOf(items, Math.max(8, size * 2));
        }
        items[size++] = value;
    }

    public T get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        return items[index];
    }

    public void clear() {
        java.util.Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
