// Stands in for Realm's io.realm.RealmList: a list field of a model. Unmanaged it is a plain
// list; once its owner is in the store (RealmCache) writes need a transaction and model elements
// added to it are copied into the store.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class RealmList<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {
    /** Elements; shared with the store's snapshots. */
    final List<E> items = new ArrayList<>();
    /** Store managing this list; null while unmanaged. */
    RealmCache cache;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    private void checkWritable() {
        if (cache != null) {
            cache.checkWritable();
            cache.touch();
        }
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        if (cache == null) {
            return element;
        }
        if (element == null && cache != null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return (E) cache.manage(element);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        checkWritable();
        items.add(location, adopt(element));
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        checkWritable();
        return items.set(location, adopt(element));
    }

    @Override
    public E remove(int location) {
        checkWritable();
        modCount++;
        return items.remove(location);
    }

    @Override
    public void clear() {
        checkWritable();
        items.clear();
        modCount++;
    }

    public void move(int oldPos, int newPos) {
        checkWritable();
        E element = items.remove(oldPos);
        items.add(newPos, element);
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    @Override
    public boolean isManaged() {
        return cache != null;
    }

    @Override
    public boolean isValid() {
        // Always true here, even after the owning object is deleted or its realm closed, where
        // Realm's managed list reports false.
        return true;
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }

    @Override
    public RealmQuery<E> where() {
        if (cache == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
        return RealmQuery.createQueryFromList(cache, null, this);
    }

    @Override
    public boolean deleteAllFromRealm() {
        if (cache == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
        cache.checkWritable();
        if (items.isEmpty()) {
            return false;
        }
        List<E> elements = new ArrayList<>(items);
        items.clear();
        modCount++;
        for (E element : elements) {
            if (element instanceof RealmModel && RealmCache.isValidObject(element)) {
                cache.delete(element);
            }
        }
        return true;
    }

    @Override
    public void deleteFromRealm(int location) {
        if (cache == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode");
        }
        cache.checkWritable();
        E element = items.remove(location);
        modCount++;
        if (element instanceof RealmModel && RealmCache.isValidObject(element)) {
            cache.delete(element);
        }
    }

    @Override
    public boolean deleteFirstFromRealm() {
        // An empty unmanaged list gives false here, whereas Realm throws
        // UnsupportedOperationException for any unmanaged list; a non-empty one throws through
        // deleteFromRealm.
        if (items.isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        // Same as deleteFirstFromRealm: an empty unmanaged list gives false instead of Realm's
        // exception.
        if (items.isEmpty()) {
            return false;
        }
        deleteFromRealm(items.size() - 1);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        checkWritable();
        return super.addAll(collection);
    }
}
