// Stands in for Realm's io.realm.internal.LinkView: the row indices a list column of one row
// links to. Native pointers are ids in a registry, like Table's.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkView {
    private static final Map<Long, LinkView> REGISTRY = new HashMap<>();
    private static long nextPointer = 1;

    private final long nativePtr;
    private final Table parent;
    private final Table target;
    private final List<Long> targets = new ArrayList<>();

    public LinkView(Table parent, Table target) {
        this.parent = parent;
        this.target = target;
        synchronized (REGISTRY) {
            nativePtr = nextPointer++;
            REGISTRY.put(nativePtr, this);
        }
    }

    private static LinkView fromPointer(long pointer) {
        synchronized (REGISTRY) {
            LinkView view = REGISTRY.get(pointer);
            if (view == null) {
                throw new IllegalStateException("No link list for native pointer " + pointer);
            }
            return view;
        }
    }

    long[] copyState() {
        long[] state = new long[targets.size()];
        for (int i = 0; i < state.length; i++) {
            state[i] = targets.get(i);
        }
        return state;
    }

    /**
     * A restored list has no parent table, so getTable returns null for it, while in the library a
     * link list always belongs to a table.
     */
    static LinkView restore(long[] state, Table target) {
        LinkView view = new LinkView(null, target);
        for (long t : state) {
            view.targets.add(t);
        }
        return view;
    }

    void removeTarget(long rowIndex) {
        targets.removeIf(t -> t == rowIndex);
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public Table getTargetTable() {
        return target;
    }

    public Table getTable() {
        return parent;
    }

    public long size() {
        return targets.size();
    }

    public boolean isEmpty() {
        return targets.isEmpty();
    }

    public long getTargetRowIndex(long position) {
        return targets.get((int) position);
    }

    public unnamed.Row getUncheckedRow(long position) {
        return target.getUncheckedRow(getTargetRowIndex(position));
    }

    public void add(long rowIndex) {
        targets.add(rowIndex);
    }

    /** add */
    public void b(long rowIndex) {
        add(rowIndex);
    }

    public void clear() {
        targets.clear();
    }

    /** clear */
    public void a() {
        clear();
    }

    public static void nativeAdd(long nativeLinkViewPtr, long rowIndex) {
        fromPointer(nativeLinkViewPtr).add(rowIndex);
    }

    public static void nativeClear(long nativeLinkViewPtr) {
        fromPointer(nativeLinkViewPtr).clear();
    }
}
