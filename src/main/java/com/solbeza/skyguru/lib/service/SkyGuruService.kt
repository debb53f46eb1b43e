/*
 * Runs a foreground service that starts data collectors and uploaders and switches the manager
 * registry on or off with the stored pause flag. onCreate gets the registry and session manager
 * from the default config using the inherited realmWrapper, then builds the collector and the
 * uploaders. onStartCommand subscribes to PauseStateSelector, starts everything and posts the
 * notification, and onDestroy stops each part in turn. The lateinit fields are set only in
 * onCreate, which runs before the other callbacks.
 */
package com.solbeza.skyguru.lib.service

import rx.Subscription
import rx.functions.Action1
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import unnamed.AppLogger
import unnamed.BaseRealmService
import unnamed.ForegroundTimeUploader
import unnamed.ManagersController
import unnamed.QuizesUploader
import unnamed.R
import unnamed.SensorsDataCollector
import unnamed.TemperatureCollector
import unnamed.getDefaultConfig
import unnamed.withRealmComputation

class SkyGuruService : BaseRealmService() {

    companion object {
        fun start(context: Context) {
            val serviceIntent = Intent(context, SkyGuruService::class.java)
            // On Android O and later, startForegroundService requires the service to call
            // startForeground soon after it starts. onStartCommand does this through
            // startForegroundNotification.
            ContextCompat.startForegroundService(context, serviceIntent)
        }

        fun stop(context: Context) {
            val serviceIntent = Intent(context, SkyGuruService::class.java)
            context.stopService(serviceIntent)
        }
    }

    private var disposables : Subscription? = null
    private var sensorManager : SensorsDataCollector? = null
    private lateinit var managersController: ManagersController
    private lateinit var temperatureCollector: TemperatureCollector
    private lateinit var quizesUploader: QuizesUploader
    private lateinit var foregroundTimeUploader: ForegroundTimeUploader

    private val logger = AppLogger.loggerFor(javaClass)

    override fun onCreate() {
        super.onCreate()
        logger.warn("SkyGuruService : onCreate()")
        val managerComponent = getDefaultConfig().getManagerComponent(realmWrapper, true)
        managersController = managerComponent.getManagerRegistry()
        sensorManager = managerComponent.getSessionManager()
        temperatureCollector = TemperatureCollector(this)
        quizesUploader = QuizesUploader(this)
        foregroundTimeUploader = ForegroundTimeUploader(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.warn("SkyGuruService : onStartCommand(...)")

        // Drops the subscription from any earlier start command, so repeated starts keep a single
        // pause observer.
        realmWrapper.unsubscribeWithLog(disposables)
        disposables = withRealmComputation(realmWrapper, PauseStateSelector)
            .subscribe(Action1<Boolean> {
                logger.info("PAUSE = $it")
                when (it) {
                    true -> managersController.stop()
                    false -> managersController.start()
                }
            })
        sensorManager?.start()
        temperatureCollector.start()
        quizesUploader.startUpload()
        foregroundTimeUploader.startUpload()

        startForegroundNotification()

        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again with a null intent.
        return Service.START_STICKY
    }

    private fun startForegroundNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = getString(R.string.locale_app_name)

        // Notification channels exist only from API 26, and on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel("skyguru", channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(mChannel)
        }

        val notification = NotificationCompat.Builder(this, "skyguru")
            .setContentTitle(channelName)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setShowWhen(false)
            .build()

        // Every call uses the same id, so repeated start commands update a single notification.
        startForeground(1245, notification)
    }

    override fun onDestroy() {
        logger.warn("SkyGuruService : onDestroy()")

        // Unsubscribing first means a late pause emission cannot start managersController again
        // after it is stopped.
        realmWrapper.unsubscribeWithLog(disposables)

        managersController.stop()
        sensorManager?.stop()
        temperatureCollector.stop()
        quizesUploader.stopUpload()
        getDefaultConfig().clearManager()

        foregroundTimeUploader.stopUpload()
        // Passing true also removes the ongoing notification.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
