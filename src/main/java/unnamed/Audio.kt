/*
 * Wraps a sound level and converts it into a storable AudioSample.
 */
package unnamed

data class Audio(val level: Double): RealmConvertible<AudioSample> {
    override fun toRealmObject(): AudioSample = AudioSample(level = level)
}
