/*
 * Retrofit endpoint that downloads a video by filename under video/, streaming the body instead of
 * buffering it in memory.
 */
package com.solbeza.skyguru.lib.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming
import rx.Observable

interface VideoCourseApi {
    @Streaming
    @GET("video/{filename}")
    fun download(@Path("filename") filename: String): Observable<ResponseBody>
}
