package unnamed

import android.location.Location

/**
 * Forwards the location, which may be null, then calls x_ just as the no-permission path does.
 */
class LastLocationListener(private val subject: epo<Location?>) : btd<Location> {
    override fun a(location: Location?) {
        subject.a_(location)
        subject.x_()
    }
}
