package unnamed

/**
 * Recording parameters of the microphone stream: 16-bit mono PCM at sampleRate, read in blocks of
 * bufferSizeBytes.
 */
class AudioOptions(val sampleRate: Int, val bufferSizeBytes: Int) {

    /**
     * Samples per block when each sample takes bytesPerSample bytes (2 for 16-bit PCM).
     */
    fun defaultOrder(bytesPerSample: Int): Int = bufferSizeBytes / bytesPerSample
}
