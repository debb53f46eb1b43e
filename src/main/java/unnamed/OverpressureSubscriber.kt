package unnamed

internal object OverpressureSubscriber : ejs<Float> {

    /**
     * Every value goes to filter. Because of the else-if, one value updates at most one of
     * pitchScale and rollScale.
     */
    override fun a(dataPoint: Float) {
        GuruFilter.filter.add(dataPoint)
        // Keep track of the highest and lowest values seen
        if (dataPoint > GuruFilter.pitchScale) {
            GuruFilter.pitchScale = dataPoint
        } else if (dataPoint < GuruFilter.rollScale) {
            GuruFilter.rollScale = dataPoint
        }
    }
}
