/*
 * Turns microphone buffers into an audio-level stream. Raw ShortArray buffers from AudioSource
 * pass a RECORD_AUDIO permission check and are sampled once per second. Each one is filtered,
 * converted to decibels, offset by 160 and wrapped as Audio, and stream errors become
 * SensorNotFoundError.
 */
package unnamed

import rx.Observable
import rx.schedulers.Schedulers
import android.Manifest
import android.content.Context

import java.util.concurrent.TimeUnit

/**
 * Filled on the first call to getAudioLevels and returned afterwards, so every later caller gets
 * the same shared pipeline and one upstream recording.
 */
private var cachedLevels: Observable<out SensorReading>? = null

fun getAudioLevels(context: Context) : Observable<out SensorReading> {
    if (cachedLevels == null) {
        cachedLevels = createAudioLevels(context)
    }
    return cachedLevels as Observable<out SensorReading>
}

private fun createAudioLevels(context: Context) : Observable<out SensorReading> {
    val config = AudioConfig.get()
    val filter = BiquadFilter.create(32f, 1f, config)
    // onBackpressureDrop discards buffers downstream cannot take, and sample keeps only the latest
    // buffer in each one-second window.
    return Observable.unsafeCreate<ShortArray>(AudioSource.create(config)).let { observable ->
        ensurePermission(observable, context, Manifest.permission.RECORD_AUDIO)
    }
        .onBackpressureDrop()
        .subscribeOn(Schedulers.io())
        .sample(1, TimeUnit.SECONDS)
        .observeOn(Schedulers.computation())
        .map { sampleData -> filter.filter(sampleData) }
        .map { sampleData -> DecibelCalculator.computeDecibels(sampleData) }
        .map { decibels -> decibels + 160 }
        .map { decibels ->
            when {
                // Infinite or NaN decibels are reported as SensorNotFoundError instead of
                // Audio.
                decibels.isInfinite() -> SensorNotFoundError(decibels.toString())
                decibels.isNaN() -> SensorNotFoundError(decibels.toString())
                else -> Audio(decibels)
            }
        }
        .onErrorReturn { e -> SensorNotFoundError(e.message ?: "") }
        .share()
}
