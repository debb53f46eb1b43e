package com.solbeza.skyguru.lib.api

import unnamed.MethodOnlyMarker
import unnamed.Observable
import unnamed.PathParam
import unnamed.RequestPath
import unnamed.ResponseBody

/**
 * The filename argument replaces {filename}; "intro.mp4" requests video/intro.mp4.
 */
interface VideoCourseApi {
    @MethodOnlyMarker
    @RequestPath("video/{filename}")
    fun download(@PathParam("filename") filename: String): Observable<ResponseBody>
}
