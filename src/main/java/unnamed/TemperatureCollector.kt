/*
 * Logs battery temperature and charge level once a minute while started. A broadcast receiver for
 * battery changes writes the latest values into two fields, and a 60-second interval ticker reads
 * and logs them. start registers both the receiver and the ticker; stop unregisters the receiver
 * and cancels the ticker. Until the first broadcast arrives, both values log as null.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import rx.Observable
import rx.Subscription
import java.util.concurrent.TimeUnit

class TemperatureCollector(private val context: Context) {
    private var temperature: Float? = null
    private var batteryLevel: Float? = null

    private var subscription: Subscription? = null
    private val logger = AppLogger.loggerFor(javaClass)

    private fun createTicker() = Observable.interval(60, TimeUnit.SECONDS)

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra is read in tenths of a degree, so 315 becomes 31.5.
            temperature = (intent.getIntExtra("temperature", 0).toFloat()) / 10

            val batteryLevelValue = intent.getIntExtra("level", 0)
            val batteryScaleValue = intent.getIntExtra("scale", -1)
            // Converts the level to a percent of the scale: level 45 with scale 50 gives 4500 / 50
            // = 90.0.
            batteryLevel = (batteryLevelValue * 100).toFloat() / batteryScaleValue
        }
    }

    fun start() {
        val currentSubscription = subscription

        // A null or unsubscribed ticker means not started, so a second start neither registers the
        // receiver again nor adds a ticker.
        if (currentSubscription?.isUnsubscribed != false) {
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            context.registerReceiver(batteryReceiver, intentFilter)
            logger.info("register temperature receiver")

            subscription = createTicker().subscribe(
                    { logger.info("TEMPERATURE = " + temperature + " °C"); logger.info("BATTERY LEVEL = " + batteryLevel + " %") }
                    , { logger.error("TemperatureCollector onError", it) }
                    , { logger.warn("TemperatureCollector onCompleted") })

            logger.info("TemperatureCollector started.")
        } else {
            logger.info("TemperatureCollector already started.")
        }
    }

    fun stop() {
        logger.info("unregister temperature receiver")
        try {
            // Failures here, such as unregistering a receiver that was never registered, are
            // logged, so stop still goes on to cancel the ticker.
            context.unregisterReceiver(batteryReceiver)
        } catch (ex: Throwable) {
            logger.error("error when unregirster temperature receiver", ex)
        }

        if (subscription?.isUnsubscribed != false) {
            logger.info("TemperatureCollector unsubscribed or null.")
        } else {
            subscription?.unsubscribe()

            logger.info("TemperatureCollector unsubscribed.")
        }
    }
}
