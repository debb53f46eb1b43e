/*
 * Supplies one RealmWrapper through Kotlin property delegation and closes it when the given
 * lifecycle reaches ON_DESTROY. It registers itself as an observer at construction. On destroy,
 * release closes the realm and unregisters. The lifecycle is held weakly, so the delegate does not
 * keep it alive.
 */
package com.solbeza.skyguru.lib.realm

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference
import unnamed.RealmWrapper
import kotlin.reflect.KProperty

class AutoCloseableRealmWrapper(lifecycle: Lifecycle) : LifecycleObserver {

    private val realm = RealmWrapper()
    private val lifecycleRef = WeakReference(lifecycle)

    init {
        lifecycle.addObserver(this)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): RealmWrapper {
        return realm
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        realm.closeRealm()
        lifecycleRef.get()?.removeObserver(this)
    }
}
