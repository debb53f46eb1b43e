/*
 * Declares an Audio store: saving through an Observable, then reading latest, counted, dated or
 * averaged levels.
 */
package unnamed

import java.util.Date
import rx.Observable

interface AudioRepository {
    fun saveAudio(audio: Audio): Observable<Unit>
    fun getLatestLevel(): Double?
    fun getTopLevels(count: Int): List<Double>
    fun findByDate(date: Date): List<Audio>
    fun getAverageLevel(date: Date?): Double?
}
