package unnamed

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import rx.subjects.BehaviorSubject

/**
 * Forwards the location, which may be null, then completes just as the no-permission path does.
 */
class LastLocationListener(private val subject: BehaviorSubject<Location?>) : OnSuccessListener<Location> {
    override fun onSuccess(location: Location?) {
        subject.onNext(location)
        subject.onCompleted()
    }
}
