/*
 * Serves video downloads from a bundled resource instead of the network, as ApiHolder does in mock
 * mode.
 */
package unnamed

import com.solbeza.skyguru.lib.api.VideoCourseApi
import okhttp3.MediaType
import okhttp3.ResponseBody
import rx.Observable

class AssetVideoCourseApi : VideoCourseApi {

    // Always serves the bundled sample video, whatever file is asked for
    override fun download(filename: String): Observable<ResponseBody> {
        return loadAsset("video_2.mp4")
    }

    private fun loadAsset(fileName: String): Observable<ResponseBody> {
        // The whole file is read into memory and the stream is closed by use before the Observable
        // is built. The read therefore happens at call time, not at subscription.
        val inputStream = javaClass.getResourceAsStream("/assets/$fileName")
        return inputStream.use { input ->
            val buffer = input.readBytes()
            Observable.just(
                ResponseBody.create(
                    MediaType.parse("video/mp4"),
                    buffer
                )
            )
        }
    }
}
