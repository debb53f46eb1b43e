package unnamed

internal object AltitudeSubscriber : ejs<Float> {

    override fun a(altitude: Float) {
        // Stored in feet. The incoming value is treated as metres.
        GuruFilter.altitude = metresToFeet(altitude)
    }
}
