/*
 * Timestamped audio level, dated at construction by default; toAudioLevel keeps only the level.
 */
package unnamed

import io.realm.RealmObject
import java.util.Date

open class AudioSample(
        open var date: Date = Date(),
        open var level: Double = 0.0
): RealmObject() {

    open fun toAudioLevel(): Audio = Audio(level)
}
