/*
 * Collects diagnostic logs into a zip archive and offers them for emailing through a notification.
 * onStartCommand clears the cache directory and reads the current flight and a flag from the
 * Realm-backed DataService. zipLogs then writes a Realm copy plus the .log files into one archive
 * and emits a LogInfo describing the device and flight. buildEmailIntent turns that LogInfo into a
 * chooser intent whose attachment is shared through a FileProvider. The disposable field holds the
 * running chain, so a new start or onDestroy can cancel it.
 */
package com.solbeza.skyguru.lib.logger

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import unnamed.AppLogger
import unnamed.BaseRealm
import unnamed.BaseRealmService
import android.support.v4.content.FileProvider
import org.slf4j.Logger
import rx.Subscription
import unnamed.DataService
import unnamed.Flight
import unnamed.getComponent
import unnamed.showClearCacheNotification
import unnamed.showEmailErrorNotification
import unnamed.showEmailReadyNotification
import unnamed.showZipNotification
import rx.Observable
import rx.schedulers.Schedulers
import unnamed.firstNonNull
import unnamed.flatMapWithRealmValue

class LogsEmailService : BaseRealmService() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LogsEmailService::class.java)
        }
    }

    private val logger: Logger = AppLogger.loggerFor(LogsEmailService::class.java)

    private lateinit var notificationManager: NotificationManager
    /**
     * Holds the active export chain; it is replaced on each onStartCommand and released in
     * onDestroy.
     */
    private var disposable: Subscription? = null

    /**
     * Carries everything the email needs: zipLogs fills it and buildEmailIntent reads it. offset
     * is the device UTC offset, such as +05:30, and zipFile is the archive to attach.
     */
    data class LogInfo(
            val time: String?,
            val offset: String,
            val flightNumber: String?,
            val flightId: String?,
            val isCharter: Boolean,
            val departureCode: String?,
            val arrivalCode: String?,
            val device: String,
            val androidVersion: Int,
            val versionName: String,
            val versionCode: Int,
            val subject: String,
            val zipFile: File)

    /**
     * The service is only started, never bound, so binding returns null.
     */
    override fun onBind(intent: Intent?): Nothing? = null

    override fun onCreate() {
        super.onCreate()
        logger.debug("LogsEmailService onCreate")

        notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.debug("LogsEmailService onStartCommand")

        // Prefers the external cache and falls back to the internal one. The same directory
        // receives the Realm copy and the zip, so both are wiped on the next run.
        val externalDir = externalCacheDir ?: cacheDir

        // Cancels any chain left from an earlier start, so a repeated start replaces it instead of
        // running alongside it.
        disposable?.unsubscribe()
        disposable = Observable.just(Unit)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    showClearCacheNotification()

                    // Deletes the top-level entries of the cache directory, including archives
                    // from earlier runs. File.delete leaves non-empty subdirectories in place.
                    val files = externalDir.listFiles()
                    files.forEach { it.delete() }
                }
                .doOnNext { showZipNotification() }
                .flatMapWithRealmValue(realmWrapper) { dataService: DataService, _: Unit ->
                    val flight = dataService.location
                    // This weatherStore readiness flag becomes LogInfo.isCharter and the email's
                    // Charter flight line.
                    val isCharter = dataService.weatherStore.isReady
                    Pair(flight, isCharter)
                }
                .subscribeOn(Schedulers.io())
                .flatMap { zipLogs(externalDir, it.first, it.second) }
                .subscribe({
                    // Builds the chooser for the archive and shows it as a notification; stopping
                    // the service is left to onCompleted.
                    val emailIntent = buildEmailIntent(it)
                    showEmailReadyNotification(emailIntent)

                    logger.info("onNext")
                }, {
                    logger.error("onError", it)
                    showEmailErrorNotification(it)
                    // Stops the service on failure too, so it does not linger after a failed
                    // export.
                    stopSelf()
                }, {
                    logger.info("onCompleted")
                    stopSelf()
                })

        // Not sticky: if the process is killed mid-export, the system does not restart the
        // service, and the export must be triggered again.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.debug("LogsEmailService onDestroy")

        disposable?.unsubscribe()
    }

    // region Business logic

    /**
     * Zip the log files and a copy of the Realm database into one archive and emit its info
     */
    fun zipLogs(cacheDirectory: File,
                flight: Flight?,
                isCharter: Boolean): Observable<LogInfo> {
        // Each value emitted by realm() produces one Realm copy and then one archive. The copy is
        // written first so that it can be included in the archive.
        return realmWrapper.realm()
                .map { realm ->
                    // export a copy of the Realm database next to the archive
                    val realmFile = File(cacheDirectory, "RealmAndroid.realm")
                    (realm as BaseRealm).writeCopyTo(realmFile)
                    realmFile
                }
                .map { realmFile ->
                    // get the current time
                    val sdf = SimpleDateFormat("MM/dd/yy, hh:mm a", Locale.ENGLISH)
                    val formattedDate = sdf.format(Date())

                    val flightNumber = flight?.flightNumber
                    val departureCode = flight?.airportDeparture?.code
                    val arrivalCode = flight?.airportArrival?.code

                    // The second candidate joins the departure and arrival codes with an
                    // underscore, e.g. JFK_LHR. A null code is rendered as the text null by Kotlin
                    // string concatenation.
                    val flightCode = firstNonNull(flightNumber, (departureCode + "_" + arrivalCode))
                    val subject = "SkyGuru logs $flightCode $formattedDate"

                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    // Avoids repeating the maker when the model already starts with it:
                    // manufacturer M and model "M 5" give "M 5", not "M M 5".
                    val deviceStr = if (model.startsWith(manufacturer)) {
                        model.capitalize()
                    } else {
                        manufacturer.capitalize() + " " + model
                    }

                    val androidVersion = Build.VERSION.SDK_INT
                    val appVersionCode = getComponent().versionCode()
                    val appVersionName = getComponent().versionName()

                    // gather all time & timezone info
                    val instant = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
                    val tzFormat = SimpleDateFormat("Z", Locale.getDefault())
                    val tzOffset = tzFormat.format(instant.time)
                    // SimpleDateFormat uses the device's default time zone, so the GMT calendar
                    // only supplies the instant. Pattern Z yields e.g. +0530, which is sliced into
                    // +05 and 30 to form +05:30.
                    val timezoneStr = "${tzOffset.slice(0..2)}:${tzOffset.slice(3..4)}"

                    val logDirectory = AppLogger.getLogDirectory(this)
                    // Makes the subject usable as a file name. Slashes, colons and spaces become
                    // underscores and commas are dropped, so the date part MM/dd/yy, hh:mm a turns
                    // into MM_dd_yy_hh_mm_a.
                    val zipFileFilename = subject
                            .replace('/', '_')
                            .replace(':', '_')
                            .replace(",", "")
                            .replace(" ", "_") + ".zip"
                    val zipFile = File(cacheDirectory, zipFileFilename)
                    logger.debug("LogsEmailService zipFile=`$zipFile`")

                    // append is false, so an existing archive with the same name is overwritten.
                    ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile, false))).use {
                        val files = logDirectory.listFiles { _, name -> name.endsWith(".log") }
                        val allFiles = files.plus(realmFile)
                        if (allFiles.size > 1)
                            // Orders the entries oldest-modified first; a single file needs no
                            // sorting.
                            allFiles.sortWith(compareBy { it.lastModified() })

                        // Copies each file through the shared buffer in 2048-byte chunks until
                        // read returns -1. Each putNextEntry closes the previous zip entry.
                        val buffer = ByteArray(2048)
                        allFiles.forEach { file ->
                            logger.debug("LogsEmailService file=`$file`")

                            FileInputStream(file).buffered(2048).use { origin ->
                                it.putNextEntry(ZipEntry(file.name))

                                var read = origin.read(buffer, 0, buffer.size)
                                while (read != -1) {
                                    it.write(buffer, 0, read)

                                    read = origin.read(buffer, 0, buffer.size)
                                }
                            }
                        }
                    }

                    // The date and subject are computed once, so the email body, the subject and
                    // the zip name all show the same time.
                    return@map LogInfo(
                            formattedDate,
                            timezoneStr,
                            flightNumber,
                            flight?.flightId,
                            isCharter,
                            departureCode,
                            arrivalCode,
                            deviceStr,
                            androidVersion,
                            appVersionName,
                            appVersionCode,
                            subject,
                            zipFile)
                }
    }
    // endregion

    // region Helper
    private fun buildEmailIntent(logInfo: LogInfo): Intent {
        // Language comes from the default locale when the email is built, not when the archive was
        // made.
        val messageBody = "Time: ${logInfo.time}" +
                "\n    Time zone: ${logInfo.offset}" +
                "\n    Flight number: ${logInfo.flightNumber}" +
                "\n    Flight ID: ${logInfo.flightId}" +
                "\n    Charter flight: ${(if (logInfo.isCharter) "YES" else "NO")}" +
                "\n    Airports: ${logInfo.departureCode} - ${logInfo.arrivalCode}" +
                "\n    Language: ${Locale.getDefault().language}" +
                "\n    Device: ${logInfo.device}" +
                "\n    OS: ${logInfo.androidVersion}" +
                "\n    App: ${applicationContext.packageName} ${logInfo.versionName} (${logInfo.versionCode})"

        val email = Intent(Intent.ACTION_SEND).apply {
            type = "vnd.android.cursor.dir/email"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
            putExtra(Intent.EXTRA_SUBJECT, logInfo.subject)

            // The authority must match a FileProvider declared as packageName.fileprovider whose
            // paths cover the cache directory; otherwise getUriForFile throws
            // IllegalArgumentException.
            val fileUri = FileProvider.getUriForFile(this@LogsEmailService, "${applicationContext.packageName}.fileprovider", logInfo.zipFile)
            putExtra(Intent.EXTRA_STREAM, fileUri)

            putExtra(Intent.EXTRA_TEXT, messageBody)
            // Gives the chosen mail app read access to the archive's content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // The chooser lets the user pick an app each time, and this is the intent passed to
        // showEmailReadyNotification.
        return Intent.createChooser(email, "Email logs")
    }
    // endregion
}
