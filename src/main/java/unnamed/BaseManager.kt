package unnamed

abstract class BaseManager(val realmWrapper: RealmWrapper) {
    private var job: ejk? = null
    private val logger : Logger2 = AppLogger.loggerFor(this::class.java)

    protected abstract fun createJob(): ejk

    abstract val name : String

    protected open fun onStopped() = Unit
    protected open fun getStartMessage() = "Start manager $name"
    protected open fun getStopMessage() = "Stop manager $name"

    fun start() {
        // A new job is created only when none exists or b() returns true, so repeated calls keep a
        // job whose b() is false.
        if (job?.b() != false) {
            logger.logLine(getStartMessage())
            job = createJob()
        }
    }

    /**
     * job is not cleared here, so a later start() still depends on its b().
     */
    fun stop() {
        logger.logLine(getStopMessage())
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
