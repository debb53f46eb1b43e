/*
 * Downloads the course file named in the start intent into external storage and keeps the download
 * state in a realm-backed store. onHandleIntent blocks on a latch while startDownload builds an Rx
 * chain: read the status, go on only if it is not DOWNLOADING, watch later status changes to drive
 * shouldContinue, then run downloadCourse. A complete copy records the filename, while a short
 * copy or an error resets or cancels the stored state. Progress is sent as local broadcasts, and
 * termination clears the subscriptions and stops the service.
 */
package com.solbeza.skyguru.lib.service

import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription
import rx.schedulers.Schedulers
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcelable
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CountDownLatch
import unnamed.DownloadState
import unnamed.ScheduleSlot
import android.support.v4.content.LocalBroadcastManager
import okhttp3.ResponseBody
import unnamed.ApiHolder
import unnamed.getExternalFile
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue

class CourseLoadingService : IntentService("CourseLoadingService") {

    /**
     * RealmFactory creates this on first access, so if nothing used it earlier, onDestroy creates
     * a fresh wrapper just to close it.
     */
    private val realmWrapper by lazy(RealmFactory)

    private var disposables : CompositeSubscription? = null

    /**
     * Prevents a second download from starting while one runs. startDownload sets it and
     * downloadCourse's doOnTerminate clears it.
     */
    private var downloadStarted = false

    private var finished: CountDownLatch? = null

    override fun onHandleIntent(intent: Intent?) {
        val filename = intent?.getStringExtra("filename")
        filename?.let {
            if (!downloadStarted) {
                disposables = CompositeSubscription()
                // Awaiting keeps onHandleIntent from returning, because IntentService stops itself
                // once the handler returns and onDestroy would then close the realm mid-download.
                // The doOnUnsubscribe in startDownload releases the latch.
                val latch = CountDownLatch(1)
                finished = latch
                startDownload(it)
                latch.await()
            }
        }
    }

    private fun startDownload(filename: String) {
        downloadStarted = true

        disposables?.add(withRealmComputationValue(realmWrapper, CurrentStatusSelector)
            .filter(NotDownloadingFilter)
            .doOnNext(Action1<DownloadState> {
                // Each status change sets shouldContinue, so when the state leaves DOWNLOADING,
                // writeResponse's loop ends after its current buffer.
                disposables?.add(withRealmComputation(realmWrapper, StatusObserverSelector)
                    .map(Func1<DownloadState, Unit> { shouldContinue = it == DownloadState.DOWNLOADING })
                    .subscribe(NoOpCompletion, ErrorLogger))
            })
            .flatMap(Func1<DownloadState, Observable<Unit>> {
                downloadCourse(filename)
            })
            .doOnUnsubscribe(Action0 { finished?.countDown() })
            .subscribe(NoOpCompletionFinal, ErrorLoggerFinal)
        )


    }

    private fun downloadCourse(filename: String): Observable<Unit> {
        // The store is marked started before fetching; a short copy marks it incomplete and
        // deletes the partial file.
        // The copy runs on an io thread, so the state watcher (on the realm thread) can stop it.
        return withRealmComputationValue(realmWrapper, CourseClearer)
            .flatMap(Func1<Unit, Observable<ResponseBody>> { ApiHolder.videoCourseApi.download(filename).subscribeOn(Schedulers.io()) })
            .flatMap(Func1<ResponseBody, Observable<Unit>> {
                when (writeResponse(it, filename)) {
                    true -> withRealmComputationValue(realmWrapper) { dataService -> dataService.stateStore.setFilename(filename) }
                    else -> withRealmComputationValue(realmWrapper, ResetSelector).map(Func1<Unit, Unit> {
                        val file = getExternalFile(filename)
                        if (file.exists()) file.delete()
                    })
                }
            })
            .doOnError(Action1<Throwable> {
                // The cancel is subscribed separately and not awaited, so the error still reaches
                // ErrorLoggerFinal.
                withRealmComputationValue(realmWrapper, FailureClearer).subscribe()
            })
            .doOnTerminate(Action0 {
                // Unsubscribing the composite here also fires the latch release in startDownload,
                // which lets onHandleIntent return.
                downloadStarted = false
                disposeSubscriptions()
                stopSelf()
            })
    }

    private fun writeResponse(response: ResponseBody, filename: String): Boolean {
        val file = getExternalFile(filename)
        val FILE_NOT_FOUND = -1
        val BUFFER_SIZE = 1024 * 4

        var input: InputStream? = null
        var output: OutputStream? = null
        var totalBytes = 0L
        var bytesCount = 0L

        try {
            totalBytes = response.contentLength()
            val data = ByteArray(BUFFER_SIZE)

            input = response.byteStream()
            output = FileOutputStream(file)
            // Copies 4096 bytes at a time, and a read of -1, held as FILE_NOT_FOUND, ends the
            // stream.
            while (shouldContinue) {
                val count = input!!.read(data)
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
        // With a contentLength of 10000, the reads return 4096, 4096 and 1808 and then -1, so
        // 10000 == 10000 and the result is true. If the copy is stopped after two reads, the count
        // is 8192 and the result is false.
        return bytesCount == totalBytes
    }

    // Keeps the copy loop in writeResponse running; cleared at the end of the stream
    // or when the stored download state leaves DOWNLOADING.
    private var shouldContinue = true

    private fun publishProgress(progress: Long, total: Long) {
        // The percentage is truncated, so 4096 of 10000 gives 40.96 and is stored as 40. The raw
        // byte counts follow it.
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
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(progressIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        realmWrapper.closeRealm()
    }

    private fun disposeSubscriptions() {
        realmWrapper.unsubscribeWithLog(disposables)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {

        /**
         * onHandleIntent ignores intents that lack this filename extra.
         */
        fun start(context: Context, filename: String) {
            val serviceIntent = Intent(context, CourseLoadingService::class.java)
                .putExtra("filename", filename)
            context.startService(serviceIntent)
        }
    }

}
