package unnamed

import io.realm.Realm
import io.realm.Sort
import java.util.Date

class RealmAudioRepository(private val realm: Realm) : AudioRepository {
    /**
     * Matches samples whose date equals the argument exactly.
     */
    override fun findByDate(date: Date): List<AudioLevel> =
        realm
            .where(AudioSample::class.java)
            .equalTo("date", date)
            .findAllSorted("date", Sort.ASCENDING)
            .map { it.toAudioLevel() }

    override fun getAverageLevel(date: Date?): Double? {
        if (date == null) return null
        val audio = realm
            .where(AudioSample::class.java)
            .equalTo("date", date)
            .findAll()
        // If no sample matches, this is 0.0 / 0, which gives NaN, not null. Example: levels 2.0
        // and 4.0 give 6.0 / 2 = 3.0.
        return audio.sumOf { it.level } / audio.size
    }

    override fun saveAudio(audio: AudioLevel): ejd<Unit> =
        realm.transactionAsObservable { db: Realm -> db.copyToRealm<AudioSample>(audio.toAudioSample()) }

    /**
     * Sorted on date descending with count as the limit, so these are levels of the newest
     * samples, not the highest ones.
     */
    override fun getTopLevels(count: Int): List<Double> =
        realm.queryMappedPage(clazz = AudioSample::class.java, limit = count, field = "date", sort = Sort.DESCENDING, mapper = AudioSample::level)

    /**
     * Level of the latest-dated sample, not the maximum level; null when there are no samples.
     */
    override fun getLoudestLevel(): Double? =
        realm.queryMappedPage(clazz = AudioSample::class.java, limit = 1, field = "date", sort = Sort.DESCENDING, mapper = AudioSample::level).firstOrNull()
}
