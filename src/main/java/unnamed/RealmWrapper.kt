package unnamed

/**
 * Keeps one dmr and the DataService built on it; realm(), closeRealm() and unsubscribeWithLog()
 * all pass RealmThread.getInstance() to their chains.
 */
class RealmWrapper {

    private object CloseErrorLogger : ejs<Throwable> {
        override fun a(e: Throwable) {
            AppLogger.mainLogger.a("RealmWrapper close onError ${e.message}", e)
        }
    }

    private var realm: dmr? = null
    private lateinit var service: DataService

    private fun createRealmAsync(): ejd<dmr> {
        return ejd.b(Unit)
            .f(RealmProvider)
            .c(object : ejs<dmr> {
                override fun a(newRealm: dmr) {
                    // a still open realm is only swapped, the service is kept
                    if (realm?.l() == false) {
                        realm = newRealm
                        return
                    }
                    // Reached when realm is null or l() is not false; only this branch assigns
                    // service.
                    getDefaultConfig().apply {
                        service = getDataServiceComponent(newRealm, true).dataService()
                    }
                    realm = newRealm
                }
            })
            .b(RealmThread.getInstance())
    }

    /**
     * service is always assigned before realm first becomes non-null, so reading it here cannot
     * hit an unassigned lateinit.
     */
    fun observeService(): ejd<DataService> = realm().f { service }

    fun realm(): ejd<dmr> {
        return ejd.b(Unit)
            .d {
                // A local copy makes the check and the emitted value the same object.
                val currentRealm = realm
                when {
                    currentRealm?.l() == false -> ejd.b(currentRealm)
                    else -> createRealmAsync()
                }
            }
            .f(NonNullRealmMapper)
            .b(RealmThread.getInstance())
            .a(RealmThread.getInstance())
    }

    private object NonNullRealmMapper : ejw<dmr?, dmr> {
        /**
         * Throws NullPointerException on a null value.
         */
        override fun a(real: dmr?): dmr = real!!
    }

    private object RealmProvider : ejw<Unit, dmr> {
        override fun a(p1: Unit): dmr = dmr.o()
    }

    fun closeRealm(onClose: () -> Unit = EmptyCloseAction) {
        ejd.b(Unit)
            .c(CloseSubscriber(onClose))
            // this is used in onDestroy
            .b(RealmThread.getInstance())
            .a(object : ejs<Unit> {
                override fun a(p1: Unit) {
                    // realm is not cleared, so the next realm() call decides from l() whether to
                    // reuse it.
                    realm?.close()
                    getDefaultConfig().clearDataService()
                }
            }, CloseErrorLogger)
    }

    private object EmptyCloseAction : () -> Unit {
        override fun invoke() = Unit
    }

    private class CloseSubscriber<T>(private val onClose: () -> Unit) : ejs<T> {
        override fun a(p1: T) {
            onClose()
        }
    }

    fun unsubscribeWithLog(subscription: ejk?, tag: String? = null, errorMessage: ((Throwable) -> String)? = null) {
        // Nothing happens for a null subscription or when b() is not false.
        if (subscription?.b() == false) {
            ejd.b(Unit)
                .b(RealmThread.getInstance())
                .a(RealmThread.getInstance())
                .c(SubscriptionUnsubscriber(subscription))
                .p()
                .a(
                    LogMessageAction(tag),
                    UnsubscribeErrorLogger(errorMessage)
                )
        }
    }

    private class SubscriptionUnsubscriber(private val subscription: ejk) : ejs<Unit> {
        override fun a(p1: Unit) {
            subscription.j_()
        }
    }

    private class LogMessageAction(private val message: String?) : ejs<Unit> {
        override fun a(p1: Unit) {
            // With a null tag nothing is logged.
            message?.let { AppLogger.mainLogger.c(it) }
        }
    }

    private class UnsubscribeErrorLogger(private val errorMessage: ((Throwable) -> String)?) : ejs<Throwable> {
        override fun a(e: Throwable) {
            // Falls back to a generic message when no builder is given.
            val message = errorMessage?.invoke(e) ?: "RealmWrapper Unsubscribe onError ${e.message}"
            AppLogger.mainLogger.a(message, e)
        }
    }
}
