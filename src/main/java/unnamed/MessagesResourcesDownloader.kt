/*
 * Keeps a local folder of message resource files in step with the server while the network allows.
 * start2 watches connectivity and keeps at most one download chain running, and stop2 cancels both
 * the watcher and the chain. The chain fetches the resource list and stores it through the
 * Realm-backed file store. It then deletes files no longer listed. For each item that is new,
 * newer or missing on disk, it saves the item's record and downloads the file by its url into the
 * resources directory.
 */
package unnamed

import android.content.Context
import android.net.NetworkInfo
import com.solbeza.skyguru.lib.api.SkyGuruApi
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody
import unnamed.ResourceModels.MessageResourcesResponse.ResourcesData.ResourceItem

class MessagesResourcesDownloader(private val context: Context,
                                  private val realmWrapper: RealmWrapper,
                                  private val api: SkyGuruApi) {

    private val logger = AppLogger.loggerFor(MessagesResourcesDownloader::class.java)

    /**
     * Connectivity watcher. A null or unsubscribed value means start2 may subscribe again.
     */
    private var subscription: Subscription? = null
    /**
     * The current download chain. A new one is built only when this is null or unsubscribed, so
     * repeated connectivity events do not stack chains.
     */
    private var downloadSubscription: Subscription? = null

    fun getApi(): SkyGuruApi = api

    fun start2() {
        logger.info("MessagesResourcesDownloader: start()")
        if (subscription == null || subscription!!.isUnsubscribed) {
            subscription = ReactiveNetwork.observeNetworkConnectivity(context)
                    .subscribe(
                            {
                                // The chain is cancelled only when the state is not CONNECTED and
                                // isOfflineMode() is false. When connected, or when
                                // isOfflineMode() is true, a chain is built if none is running.
                                if (it.state != NetworkInfo.State.CONNECTED && !getComponent().isOfflineMode()) {
                                    downloadSubscription?.unsubscribe()
                                } else {
                                    if (downloadSubscription == null || downloadSubscription!!.isUnsubscribed) {
                                        downloadSubscription = buildDownloadChain()
                                    }
                                }
                            }, {
                        logger.error("MessagesResourcesDownloader: network error", it)
                    })
        }

    }

    fun stop2() {
        logger.info("MessagesResourcesDownloader: stop()")
        subscription?.unsubscribe()
        downloadSubscription?.unsubscribe()
    }

    /**
     * Steps run in order. The whole list is saved and stale files removed before any item is
     * checked, so deletion works from the fresh list. Items that checkResource drops never reach
     * the save or the download. Each file download is its own subscription inside onNext, with its
     * own error handler. A failed url is therefore logged and does not end the chain; only list or
     * store errors reach the outer error handler.
     */
    private fun buildDownloadChain(): Subscription {
        return api.getMessageResources()
                .flatMapWithRealmValue(realmWrapper) { dataService, response ->
                    dataService.fileStore.saveResources(response.resources!!)
                    response
                }
                .map { response ->
                    deleteStaleFiles(response.resources!!)
                    response
                }
                .flatMap { response -> Observable.from(response.resources) }
                .flatMapWithRealm(realmWrapper) { dataService, item ->
                    val resourceItem = dataService.fileStore.getResource(item.messageCode)
                    checkResource(item, resourceItem)
                }
                .flatMapWithRealmValue(realmWrapper) { dataService, resourceItem ->
                    dataService.fileStore.saveResource(resourceItem)
                    resourceItem
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        { r ->
                            getApi().downloadFile(r.url).subscribe(
                                    { body -> saveResponse(body, r.url) },
                                    { throwable ->
                                        logger.error("MessagesResourcesDownloader: " + r.url + " download error", throwable)
                                    }
                            )
                        },
                        { th -> logger.error("MessagesResourcesDownloader: download json file error", th) })
    }

    /**
     * Emits the server item when there is no stored record, when the server modifiedDate is later,
     * or when the file is a directory or absent; otherwise it emits nothing. Example: a stored
     * date of 100 and a server date of 120 give the item. Both at 100 with the file present give
     * an empty stream. A missing stored record counts as date 0.
     */
    private fun checkResource(resource: ResourceItem, resourceItem: ResourceItem?): Observable<ResourceItem> {
        val itemModifiedDate = resourceItem?.modifiedDate ?: 0L
        val itemUrl = resourceItem?.url ?: ""
        val file = File(context.getMessagesResourcesDir(), getFileName(itemUrl))

        return if (resourceItem == null || resource.modifiedDate > itemModifiedDate || file.isDirectory || !file.exists()) {
            Observable.just(resource)
        } else {
            Observable.empty()
        }
    }

    /**
     * Copies the body stream into the resources directory in 4096-byte chunks. The file is named
     * by getFileName of the value passed, which the chain passes as the item url.
     */
    private fun saveResponse(body: ResponseBody, fileName: String) {
        val file = File(context.getMessagesResourcesDir(), getFileName(fileName))

        val fileReader = ByteArray(4096)

        val inputStream: InputStream = body.byteStream()
        val outputStream = FileOutputStream(file)

        try {
            while (true) {
                val read = inputStream.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)
            }

            outputStream.flush()
        } catch (e: IOException) {
            // I/O errors are printed, not rethrown, and both streams are still closed below. The
            // partial file is deleted, so the next check finds it missing and fetches it again.
            e.printStackTrace()
            file.delete()
        } finally {
            inputStream.close()
            outputStream.close()
        }
    }


    /**
     * Deletes files in the messages resources directory of [context] whose names don't match any url in [resources]
     */
    private fun deleteStaleFiles(resources: ArrayList<ResourceItem>) {
        val resourcesDir = context.getMessagesResourcesDir()

        val names: List<String> = ArrayList<String>(resources.mapNotNull { getFileName(it.url) })

        // Nothing is deleted when the directory does not exist yet.
        if (resourcesDir.isDirectory) {
            resourcesDir.listFiles()
                    .filterNot { it.name in names }
                    .forEach { it.delete() }
        }
    }
}
