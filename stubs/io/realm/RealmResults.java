// Stands in for Realm's io.realm.RealmResults: the live result of a query. It re-evaluates its
// query whenever the store changed (objects added or deleted, a commit that changed data), so a
// deletion shows at once; iteration walks a snapshot, so deleting while iterating is safe.
package io.realm;

import rx.Observable;
import rx.subscriptions.Subscriptions;
import unnamed.BaseRealm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Supplier;

public class RealmResults<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {
    final RealmCache cache;
    final BaseRealm realm;
    final Class<E> clazz;
    private final Supplier<List<E>> source;
    private final RealmQuery.Condition condition;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<E> rows;
    private long rowsModCount = -1;

    RealmResults(RealmCache cache, BaseRealm realm, Class<E> clazz, Supplier<List<E>> source,
                 RealmQuery.Condition condition, String[] sortFields, Sort[] sortOrders) {
        this.cache = cache;
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        this.condition = condition;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private List<E> rows() {
        long now = cache.getModCount();
        if (rows == null || now != rowsModCount) {
            rows = RealmQuery.evaluate(cache, source.get(), condition, sortFields, sortOrders);
            rowsModCount = now;
        }
        return rows;
    }

    private void checkValid() {
        if (realm != null) {
            realm.checkIfValid();
        }
    }

    @Override
    public E get(int location) {
        checkValid();
        return rows().get(location);
    }

    @Override
    public int size() {
        checkValid();
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        checkValid();
        return java.util.Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        checkValid();
        return java.util.Collections.unmodifiableList(new ArrayList<>(rows())).listIterator(index);
    }

    public E first() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(0);
    }

    public E first(E defaultValue) {
        List<E> current = rows();
        return current.isEmpty() ? defaultValue : current.get(0);
    }

    public E last() {
        List<E> current = rows();
        if (current.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return current.get(current.size() - 1);
    }

    public E last(E defaultValue) {
        List<E> current = rows();
        return current.isEmpty() ? defaultValue : current.get(current.size() - 1);
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    /**
     * Always true here; in Realm, the results of an asynchronous query report false until that
     * query has finished.
     */
    @Override
    public boolean isLoaded() {
        return true;
    }

    /**
     * Returns true at once and does nothing; in Realm this blocks until an asynchronous query has
     * loaded its results.
     */
    @Override
    public boolean load() {
        return true;
    }

    @Override
    public RealmQuery<E> where() {
        checkValid();
        return RealmQuery.createQueryFromResult(this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        if (clazz != null) {
            for (String field : fieldNames) {
                cache.fieldType(clazz, field);
            }
        }
        return new RealmResults<>(cache, realm, clazz, source, condition, fieldNames, sortOrders);
    }

    @Override
    public boolean deleteAllFromRealm() {
        checkValid();
        cache.checkWritable();
        List<E> current = new ArrayList<>(rows());
        for (E element : current) {
            if (RealmCache.isValidObject(element)) {
                cache.delete(element);
            }
        }
        return !current.isEmpty();
    }

    @Override
    public void deleteFromRealm(int location) {
        checkValid();
        cache.checkWritable();
        cache.delete(rows().get(location));
    }

    @Override
    public boolean deleteFirstFromRealm() {
        checkValid();
        cache.checkWritable();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        cache.delete(current.get(0));
        return true;
    }

    @Override
    public boolean deleteLastFromRealm() {
        checkValid();
        cache.checkWritable();
        List<E> current = rows();
        if (current.isEmpty()) {
            return false;
        }
        cache.delete(current.get(current.size() - 1));
        return true;
    }

    private Object owner() {
        return realm != null ? realm : this;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkValid();
        cache.addListener(owner(), listener, () -> {
            if (isValid()) {
                listener.onChange(this);
            }
        });
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        cache.removeListener(owner(), listener);
    }

    public void removeAllChangeListeners() {
        cache.removeListeners(owner());
    }

    /** Emits these results now and again after every commit that changed data. */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create((Observable.OnSubscribe<RealmResults<E>>) subscriber -> {
            Object key = new Object();
            cache.addListener(owner(), key, () -> {
                if (!subscriber.isUnsubscribed() && isValid()) {
                    subscriber.onNext(this);
                }
            });
            subscriber.add(Subscriptions.create(() -> cache.removeListener(owner(), key)));
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(this);
            }
        });
    }
}
