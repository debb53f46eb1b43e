// Stands in for Realm's io.realm.RealmObject: base class of the models. It carries the managed
// state of an instance kept by the in-memory store (RealmCache). A generated proxy (a subclass
// implementing RealmObjectProxy) is bound to its row here, as Realm's bytecode transformer did.
package io.realm;

import rx.Observable;
import rx.subscriptions.Subscriptions;
import unnamed.RealmObjectProxy;

public abstract class RealmObject implements RealmModel, unnamed.PersistentModel {
    /** Store managing this instance; null while unmanaged. */
    transient RealmCache realm$cache;
    transient boolean realm$deleted;

    protected RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).w_();
        }
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return RealmCache.isValidObject(object);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmCache.isManagedObject(object);
    }

    public final boolean isLoaded() {
        return isLoaded(this);
    }

    public static <E extends RealmModel> boolean isLoaded(E object) {
        return true;
    }

    public final boolean load() {
        return load(this);
    }

    public static <E extends RealmModel> boolean load(E object) {
        return true;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmCache cache = RealmCache.cacheOf(object);
        if (cache == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        cache.delete(object);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        RealmCache cache = RealmCache.cacheOf(object);
        if (cache == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        cache.addListener(object, listener, () -> {
            if (RealmCache.isValidObject(object)) {
                listener.onChange(object);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        removeChangeListener((E) this, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        RealmCache cache = RealmCache.cacheOf(object);
        // An unmanaged object is silently ignored here, while Realm throws
        // IllegalArgumentException; a null listener is not rejected up front either, unlike Realm.
        if (cache != null) {
            cache.removeListener(object, listener);
        }
    }

    public final void removeAllChangeListeners() {
        removeAllChangeListeners(this);
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        RealmCache cache = RealmCache.cacheOf(object);
        // An unmanaged object is silently ignored here, where Realm throws
        // IllegalArgumentException.
        if (cache != null) {
            cache.removeListeners(object);
        }
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Observable<E> asObservable() {
        return (Observable<E>) asObservable(this);
    }

    /** Emits the object now and again after every commit that changed data, while it is valid. */
    public static <E extends RealmModel> Observable<E> asObservable(E object) {
        RealmCache cache = RealmCache.cacheOf(object);
        if (cache == null) {
            throw new IllegalArgumentException("Cannot create Observables from unmanaged RealmObjects");
        }
        return Observable.create((Observable.OnSubscribe<E>) subscriber -> {
            Object key = new Object();
            cache.addListener(object, key, () -> {
                if (!subscriber.isUnsubscribed() && RealmCache.isValidObject(object)) {
                    subscriber.onNext(object);
                }
            });
            subscriber.add(Subscriptions.create(() -> cache.removeListener(object, key)));
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(object);
            }
        });
    }
}
