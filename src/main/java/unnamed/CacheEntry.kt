/*
 * Cache record that holds when it was stored, when it expires and a probability weight, and
 * exposes all three only through the ProbabilityFields getters and setters.
 */
package unnamed

import java.util.Date

open class CacheEntry(
    storedAt: Date = Date(),
    expiresAt: Date = Date(),
    probability: Double = 0.0
) : RealmObjectUtils(), ProbabilityFields {
    /**
     * Each Date() default is taken when the object is built, so without arguments both times are
     * roughly the construction moment.
     */
    private var storedAt: Date = storedAt
    private var expiresAt: Date = expiresAt
    private var weight: Double = probability

    override fun getStoredAt(): Date = storedAt
    override fun setStoredAt(newValue: Date) { storedAt = newValue }
    override fun getProbability(): Double = weight
    override fun setProbability(newValue: Double) { weight = newValue }
    override fun getExpiresAt(): Date = expiresAt
    override fun setExpiresAt(newValue: Date) { expiresAt = newValue }
}
