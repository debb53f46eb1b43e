package unnamed

import rx.Subscription

abstract class BaseManager(val realmWrapper: RealmWrapper) {
    private var job: Subscription? = null
    private val logger = AppLogger.loggerFor(this::class.java)

    protected abstract fun createJob(): Subscription

    abstract val name : String

    protected open fun onStopped() = Unit
    protected open fun getStartMessage() = "Start manager $name"
    protected open fun getStopMessage() = "Stop manager $name"

    fun start() {
        // A new job is created only when none exists or the last one is unsubscribed, so repeated
        // calls keep a running job.
        if (job?.isUnsubscribed != false) {
            logger.info(getStartMessage())
            job = createJob()
        }
    }

    /**
     * job is not cleared here, so a later start() still depends on whether it is unsubscribed.
     */
    fun stop() {
        logger.info(getStopMessage())
        realmWrapper.unsubscribeWithLog(job)
        onStopped()
    }

    companion object {
        private val lookupKeys = arrayOf(
            "location", "heading", "audio", "turbulence", "info", "motion", "points", "weather",
            "sights", "messages", "loadMessages", "loadCities"
        )
    }
}
