/*
 * get() asks AudioRecord for its minimum on every call and wraps the result in AudioOptions.
 */
package unnamed

import android.media.AudioFormat
import android.media.AudioRecord

/**
 * The microphone settings every device supports: 44.1 kHz, mono, 16-bit PCM, with the smallest
 * buffer AudioRecord accepts (at least one tenth of a second).
 */
object AudioConfig {
    private const val SAMPLE_RATE = 44100

    fun get(): AudioOptions {
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        // The floor is 44100 / 10 samples times 2 bytes, which is 8820 bytes. A negative error
        // code from getMinBufferSize also falls to this floor.
        val bufferSize = maxOf(minBuffer, SAMPLE_RATE / 10 * 2)
        return AudioOptions(SAMPLE_RATE, bufferSize)
    }
}
