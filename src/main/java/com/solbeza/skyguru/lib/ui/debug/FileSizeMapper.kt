/*
 * Pairs a path with its file length in bytes, or with null when no file exists there.
 */
package com.solbeza.skyguru.lib.ui.debug

import java.io.File
import rx.functions.Func1

object FileSizeMapper : Func1<String, Pair<String?, Long?>> {
    override fun call(p1: String): Pair<String?, Long?> {
        val file = File(p1)
        val fileSize = if (file.exists()) file.length() else null
        return Pair(p1, fileSize)
    }
}
