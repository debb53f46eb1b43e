/*
 * Keeps one value alive while callers hold counts on it, all under the holder's lock: acquire adds
 * a count, release removes one, and the last release runs onRelease and clears the value.
 */
package unnamed

open class RefCountedHolder<T : Any> {

    private var refCount = 0
    private var value: T? = null

    fun setAndAcquire(component: T): T {

        synchronized(this) {

            value = component
            // The !! cannot fail because value was just set inside the same lock.
            return acquire()!!
        }
    }

    fun acquire(): T? {

        synchronized(this) {

            return value?.apply {

                refCount++
            }
        }
    }

    fun release() {

        synchronized(this) {

            val component = value ?: return

            // Releases beyond the count do nothing, so refCount never goes negative.
            if (refCount > 0) {

                refCount--

                if (refCount == 0) {

                    onRelease(component)
                    value = null
                }
            }
        }
    }

    protected open fun onRelease(component: T) {}
}
