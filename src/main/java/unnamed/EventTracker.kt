/*
 * Result source contract with an id and key, plus log holders whose default uses a NullLogger.
 */
package unnamed

interface EventTracker : ResultSource<StageAction2> {
    val trackerId: String
    val trackerKey: String

    sealed class LogHolder(val log: Logger) {
        class DefaultLogHolder(log: Logger = NullLogger()) : LogHolder(log)
        class NamedLogHolder(log: Logger) : LogHolder(log)
    }
}
