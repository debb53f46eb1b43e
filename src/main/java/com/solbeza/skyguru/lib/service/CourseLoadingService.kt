package com.solbeza.skyguru.lib.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import unnamed.DownloadState
import unnamed.Observables
import unnamed.ScheduleSlot
import unnamed.de
import unnamed.dzu
import unnamed.ejd
import unnamed.ejr
import unnamed.ejs
import unnamed.ejw
import unnamed.ept
import unnamed.getExternalFile
import unnamed.videoCourseApi

class CourseLoadingService : IntentService("CourseLoadingService") {

    private val realmWrapper by lazy(RealmFactory)

    private var disposables : ept? = null

    private var downloadStarted = false

    override fun onHandleIntent(intent: Intent?) {
        val filename = intent?.getStringExtra("filename")
        filename?.let {
            // Later intents are ignored while a download is running, until the chain's last step
            // clears this flag.
            if (!downloadStarted) {
                disposables = ept()
                startDownload(it)
            }
        }
    }

    private fun startDownload(filename: String) {
        downloadStarted = true

        // Goes on only if the stored state is not already DOWNLOADING.
        disposables?.a(Observables.withRealmComputationValue(realmWrapper, CurrentStatusSelector)
            .c(NotDownloadingFilter)
            .c(ejs<DownloadState> {
                // Any stored state other than DOWNLOADING clears shouldContinue, which stops the
                // copy loop.
                disposables?.a(Observables.withRealmComputation(realmWrapper, StatusObserverSelector)
                    .f(ejw<DownloadState, Unit> { shouldContinue = it == DownloadState.DOWNLOADING })
                    .a(NoOpCompletion, ErrorLogger))
            })
            .d(ejw<DownloadState, ejd<Unit>> {
                downloadCourse(filename)
            })
            .a(NoOpCompletionFinal, ErrorLoggerFinal)
        )


    }

    private fun downloadCourse(filename: String): ejd<Unit> {
        // The store is marked started before fetching; a short copy marks it incomplete and
        // deletes the partial file.
        return Observables.withRealmComputationValue(realmWrapper, CourseClearer)
            .d(ejw<Unit, ejd<dzu>> { videoCourseApi().download(filename) })
            .d(ejw<dzu, ejd<Unit>> {
                when (writeResponse(it, filename)) {
                    true -> Observables.withRealmComputationValue(realmWrapper) { dataService -> dataService.stateStore.onDownloadCompleted(filename) }
                    else -> Observables.withRealmComputationValue(realmWrapper, ResetSelector).f(ejw<Unit, Unit> {
                        val file = getExternalFile(this, filename)
                        if (file.exists()) file.delete()
                    })
                }
            })
            .b(ejs<Throwable> {
                // Errors mark the download failed in the store.
                Observables.withRealmComputationValue(realmWrapper, FailureClearer).o()
            })
            .b(ejr {
                // Resets the flag, disposes subscriptions and stops the service.
                downloadStarted = false
                disposeSubscriptions()
                stopSelf()
            })
    }

    private fun writeResponse(response: dzu, filename: String): Boolean {
        val file = getExternalFile(this, filename)
        val FILE_NOT_FOUND = -1
        val BUFFER_SIZE = 1024 * 4

        var input: InputStream? = null
        var output: OutputStream? = null
        var totalBytes = 0L
        var bytesCount = 0L

        try {
            totalBytes = response.b()
            val data = ByteArray(BUFFER_SIZE)

            input = response.c()
            output = FileOutputStream(file)
            while (shouldContinue) {
                val count = input!!.read(data)
                // read returns -1 at end of stream; clearing the flag ends the loop.
                if (count == FILE_NOT_FOUND) {
                    shouldContinue = false
                    continue
                }
                output.write(data, 0, count)
                bytesCount += count
                publishProgress(bytesCount, totalBytes)
            }

            output.flush()
        } finally {
            input?.close()
            output?.close()
        }
        // A stop from the state watcher leaves bytesCount short, so the result is false.
        return bytesCount == totalBytes
    }

    // Keeps the copy loop in writeResponse running; cleared at the end of the stream
    // or when the stored download state leaves DOWNLOADING.
    private var shouldContinue = true

    private fun publishProgress(progress: Long, total: Long) {
        val progressState = ScheduleSlot(
            (progress * 1.0 / total * 100).toInt(),
            progress,
            total
        )
        broadcastProgress(progressState)
    }

    private fun broadcastProgress(progressState: ScheduleSlot) {
        val progressIntent = Intent("updateProgressAction")
        progressIntent.putExtra("progressExtra", progressState as Parcelable)
        de.a(this).a(progressIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The Realm is closed only here.
        realmWrapper.closeRealm()
    }

    private fun disposeSubscriptions() {
        realmWrapper.unsubscribeWithLog(disposables)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        fun start(context: Context, filename: String) {
            val serviceIntent = Intent(context, CourseLoadingService::class.java)
                .putExtra("filename", filename)
            context.startService(serviceIntent)
        }
    }

}
