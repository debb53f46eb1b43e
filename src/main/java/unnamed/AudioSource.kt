/*
 * Each subscription opens its own AudioRecord and runs a blocking read loop on the subscribing
 * thread. The finally block releases the recorder on every exit path. The stream never completes
 * and ends only on unsubscription or an error.
 */
package unnamed

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import rx.Observable
import rx.Subscriber

/**
 * Reads the microphone block by block: each emission is one buffer of defaultOrder(2) samples.
 * Recording starts on subscription and stops when the subscriber unsubscribes.
 */
class AudioSource private constructor(private val options: AudioOptions) : Observable.OnSubscribe<ShortArray> {

    override fun call(subscriber: Subscriber<in ShortArray>) {
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, options.sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, options.bufferSizeBytes)
        try {
            // An uninitialized recorder is reported as an error before recording starts, and
            // finally still releases it.
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                subscriber.onError(IllegalStateException("AudioRecord is not initialized"))
                return
            }
            record.startRecording()
            val samples = options.defaultOrder(2)
            while (!subscriber.isUnsubscribed) {
                // A fresh array is made for each block because every emitted array goes downstream
                // and must not be overwritten by the next read.
                val buffer = ShortArray(samples)
                val read = record.read(buffer, 0, samples)
                if (read < 0) {
                    subscriber.onError(IllegalStateException("AudioRecord read failed: $read"))
                    return
                }
                if (read > 0) {
                    // A short read is trimmed, so reading 3000 of 4410 samples emits a
                    // 3000-element copy. A read of zero emits nothing and the loop reads again.
                    subscriber.onNext(if (read == samples) buffer else buffer.copyOf(read))
                }
            }
        } finally {
            if (record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop()
            }
            record.release()
        }
    }

    companion object {
        fun create(options: AudioOptions) = AudioSource(options)
    }
}
