package com.solbeza.skyguru.lib.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import unnamed.AppLogger
import unnamed.BaseRealmService
import unnamed.ci
import unnamed.db
import unnamed.ejk
import unnamed.ejs
import unnamed.ForegroundTimeUploader
import unnamed.ManagersController
import unnamed.Observables
import unnamed.QuizesUploader
import unnamed.R
import unnamed.SensorsDataCollector
import unnamed.TemperatureCollector
import unnamed.getDefaultConfig

class SkyGuruService : BaseRealmService() {

    companion object {
        fun start(context: Context) {
            val serviceIntent = Intent(context, SkyGuruService::class.java)
            db.a(context, serviceIntent)
        }

        fun stop(context: Context) {
            val serviceIntent = Intent(context, SkyGuruService::class.java)
            context.stopService(serviceIntent)
        }
    }

    private var disposables : ejk? = null
    private var sensorManager : SensorsDataCollector? = null
    private lateinit var managersController: ManagersController
    private lateinit var temperatureCollector: TemperatureCollector
    private lateinit var quizesUploader: QuizesUploader
    private lateinit var foregroundTimeUploader: ForegroundTimeUploader

    private val logger = AppLogger.loggerFor(javaClass)

    override fun onCreate() {
        super.onCreate()
        logger.e("SkyGuruService : onCreate()")
        val managerComponent = getDefaultConfig().createManagerComponent(realmWrapper, true)
        managersController = managerComponent.getManagerRegistry()
        sensorManager = managerComponent.getSessionManager()
        temperatureCollector = TemperatureCollector(this)
        quizesUploader = QuizesUploader(this)
        foregroundTimeUploader = ForegroundTimeUploader(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.e("SkyGuruService : onStartCommand(...)")

        // Drops the previous pause subscription so repeated start commands keep a single watcher.
        realmWrapper.unsubscribeWithLog(disposables)
        // Each pause value received re-applies it: true stops the managers, false starts them.
        disposables = Observables.withRealmComputation(realmWrapper, PauseStateSelector)
            .d(ejs<Boolean> {
                logger.c("PAUSE = $it")
                when (it) {
                    true -> managersController.stop()
                    false -> managersController.start()
                }
            })
        sensorManager?.start()
        temperatureCollector.start()
        quizesUploader.startUploading()
        foregroundTimeUploader.startUploading()

        // Runs on every start command, so the service returns to the foreground each time.
        startForegroundNotification()

        // The system may restart the service with a null intent; the intent is never read.
        return Service.START_STICKY
    }

    private fun startForegroundNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelName = getString(R.string.locale_app_name)

        // Notification channels exist only from API 26; creating one with an existing id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel("skyguru", channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(mChannel)
        }

        val notification = ci.c(this, "skyguru")
            .a(channelName)
            .a(R.mipmap.ic_launcher)
            .c(2)
            .b(1)
            .a(false)
            .a()

        // startForeground rejects id 0; reusing one id replaces the notification.
        startForeground(1245, notification)
    }

    override fun onDestroy() {
        logger.e("SkyGuruService : onDestroy()")

        // Pause subscription is released first, so it cannot restart managers during teardown.
        realmWrapper.unsubscribeWithLog(disposables)

        managersController.stop()
        sensorManager?.stop()
        temperatureCollector.stop()
        quizesUploader.stopUploading()
        getDefaultConfig().release()

        foregroundTimeUploader.stopUploading()
        stopForeground(true)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
