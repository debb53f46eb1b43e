/*
 * Resolves named app directories, using a folder under filesDir when getExternalFilesDir returns
 * null.
 */
package unnamed

import android.content.Context
import java.io.File

fun Context.getDirectory(name: String): File =
        getExternalFilesDir(name) ?: File(filesDir, name)

fun Context.getMessagesResourcesDir(): File = getDirectory("messagesResources")

/**
 * Keeps the text after the first slash: "a/b.png" gives "b.png", and a path with no slash is
 * returned whole.
 */
fun getFileName(filePath: String?): String? = filePath?.run { substring(indexOf('/') + 1) }
