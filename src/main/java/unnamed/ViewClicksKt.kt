package unnamed

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * The view's clicks, listened for from the main thread even when a later step (flatMapWithRealm)
 * moves the subscription onto a background scheduler.
 */
fun View.clicks(): Observable<Void> = RxView.clicks(this).subscribeOn(AndroidSchedulers.mainThread())
