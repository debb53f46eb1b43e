package unnamed

import rx.Observable
import io.realm.Realm
import io.realm.Sort
import java.util.Date

class RealmAudioRepository(private val realm: Realm) : AudioRepository {
    /**
     * Matches samples dated at or after the argument, oldest first.
     */
    override fun findByDate(date: Date): List<Audio> =
        realm
            .where(AudioSample::class.java)
            .greaterThanOrEqualTo("date", date)
            .findAllSorted("date", Sort.ASCENDING)
            .map { it.toAudioLevel() }

    override fun getAverageLevel(date: Date?): Double? {
        if (date == null) return null
        val audio = realm
            .where(AudioSample::class.java)
            .greaterThanOrEqualTo("date", date)
            .findAll()
        // If no sample matches, this is 0.0 / 0, which gives NaN, not null. Example: levels 2.0
        // and 4.0 give 6.0 / 2 = 3.0.
        return audio.sumOf { it.level } / audio.size
    }

    override fun saveAudio(audio: Audio): Observable<Unit> =
        realm.transactionAsObservable { db: Realm -> db.copyToRealm<AudioSample>(audio.toRealmObject()) }

    /**
     * Sorted on date descending with count as the limit, so these are levels of the newest
     * samples, not the highest ones, given oldest first.
     */
    override fun getTopLevels(count: Int): List<Double> =
        realm.queryMappedPage(cls = AudioSample::class.java, pageSize = count, sortField = "date", sortOrder = Sort.DESCENDING, map = AudioSample::level).reversed()

    /**
     * Level of the latest-dated sample; null when there are no samples.
     */
    override fun getLatestLevel(): Double? =
        realm.queryMappedPage(cls = AudioSample::class.java, pageSize = 1, sortField = "date", sortOrder = Sort.DESCENDING, map = AudioSample::level).firstOrNull()
}
