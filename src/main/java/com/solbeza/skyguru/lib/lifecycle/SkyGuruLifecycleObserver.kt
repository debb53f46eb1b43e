/*
 * Measures how long the app stays in the foreground and records each span with AppLaunchTracker.
 * The observer registers itself on the given lifecycle when it is constructed. ON_RESUME stamps a
 * start time, and ON_PAUSE pairs it with the current time before handing both to a new tracker.
 * Each recorded interval therefore runs from the most recent resume to the pause that follows it.
 */
package com.solbeza.skyguru.lib.lifecycle

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.util.Log
import java.util.Date
import unnamed.AppLaunchTracker

class SkyGuruLifecycleObserver(applicationContext: Context, lifecycle: Lifecycle)
    : LifecycleObserver {
    private val appContext: Context = applicationContext
    private var isForegrounded: Boolean = false
    private lateinit var startForegroundTime: Date

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        val endForegroundTime = Date()
        val tracker = AppLaunchTracker(appContext)
        tracker.addForegroundInterval(startForegroundTime, endForegroundTime)

        isForegrounded = false

        log("onAppBackgrounded")
    }

    fun log(msg: String) {
        Log.d("Lifecycle", msg)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppForegrounded() {
        startForegroundTime = Date()

        isForegrounded = true

        log("onAppForegrounded")
    }
}
