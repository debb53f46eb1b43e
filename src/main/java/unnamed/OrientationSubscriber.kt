package unnamed

internal object OrientationSubscriber : ejs<Pair<Float, Float>> {

    /**
     * first is stored as roll and second as pitch. The emitting stream must keep that order.
     */
    override fun a(dataPoint: Pair<Float, Float>) {
        GuruFilter.roll = dataPoint.first
        GuruFilter.pitch = dataPoint.second
    }
}
