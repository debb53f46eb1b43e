package unnamed

internal object SpeedSubscriber : ejs<Float> {

    /**
     * Example: 10 m/s becomes 36 km/h before kilometresToMiles.
     */
    override fun a(speed: Float) {
        // m/s to km/h before conversion
        GuruFilter.speed = kilometresToMiles(speed * 3.6f)
    }
}
