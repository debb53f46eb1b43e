package unnamed

import android.content.Context
import java.io.File

fun Context.getExternalFile(filename: String): File =
    File(getExternalFilesDir(null).toString() + File.separator + filename)

fun isDownloadReady(dataService: DataService): Boolean {
    val duration = dataService.location?.duration ?: 0L
    val isDownloaded = dataService.stateStore.getStatus() == DownloadState.DOWNLOADED
    // The duration must exceed 90 * 60 = 5400. A missing location counts as 0 and fails.
    return duration > 90 * 60 && isDownloaded && isDataAvailable(dataService)
}

/** The downloaded course's file is recorded. (The holder's flag behind isFullyLoaded marks a cancel.) */
fun isDataAvailable(dataService: DataService) =
    dataService.stateStore.getFilename() != null
