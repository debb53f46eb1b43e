package unnamed

import java.util.Date

interface AudioRepository {
    fun saveAudio(audio: AudioLevel): ejd<Unit>
    fun getLoudestLevel(): Double?
    fun getTopLevels(count: Int): List<Double>
    fun findByDate(date: Date): List<AudioLevel>
    /**
     * date may be null; RealmAudioRepository then returns null without querying.
     */
    fun getAverageLevel(date: Date?): Double?
}
