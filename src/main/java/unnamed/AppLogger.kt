package unnamed

import android.content.Context
import android.os.Build
import android.util.Log
import java.io.File

/**
 * Each line of the builder becomes a middle line of a borderless box, so every line gains a
 * leading space.
 */
val StringBuilder.toTextBox: TextBoxLogger
    get() {
        val builder = TextBoxLogger()

        lines().forEach { builder.logLine(it) }

        return builder
    }

fun Throwable.logThrowable() {
    Log.e("SkyGuru", message, this)
}

fun String.logWarning() {
    Log.w("SkyGuru", this)
}

/**
 * Here the receiver is the tag and the argument is the message.
 */
fun String.logWarning(message: String) {
    Log.w(this, message)
}

val mainLogger: edl = getLogger("main logger")

fun loggerFor(clazz: Class<*>): edl {
    var name = clazz.name

    // Shortens the package, e.g. com.solbeza.skyguru.lib.geofencing.X becomes #.geofencing.X.
    if (name.startsWith("com.solbeza.skyguru.lib")) {
        name = name.replace("com.solbeza.skyguru.lib", "#")
    }

    return getLogger(name)
}

fun getLogger(name: String): edl {
    val logger = edm.a(name) as mz

    // my.h is applied only when the build is not debug and the build type isn't "releaseLogs".
    if (!component.isDebug() && component.buildType() != "releaseLogs") {
        logger.a(my.h)
    }

    return logger
}

/**
 * Falls back to internal storage when getExternalFilesDir returns null.
 */
fun Context.getLogDirectory(): File {
    val logDataDir = getExternalFilesDir("logs")

    return logDataDir ?: File(filesDir, "logs")
}

fun Context.initLogging() {
    // Set first so the property already exists when configurator.a runs.
    System.setProperty("log_path", getLogDirectory().absolutePath)
    val lc = edm.b() as na
    val configurator = po(lc)

    lc.d()

    // Configuration failures are printed and swallowed, and startup continues.
    try {
        configurator.a()
    } catch (t: Throwable) {
        t.printStackTrace()
    }

    vh.a(lc as px)

}

fun logSystemInfo() {
    val systemLogger = getLogger("System Info")

    systemLogger.e("Android ${android.os.Build.VERSION.RELEASE} API_LEVEL=${android.os.Build.VERSION.SDK_INT}")
    systemLogger.e("Device ${android.os.Build.MANUFACTURER} ${android.os.Build.BRAND} ${android.os.Build.MODEL}")
    systemLogger.e("SkyGuru " + component.versionName() + " (" + component.versionCode() + ") " +
            "flavor=${component.flavor()} " +
            "buid_type=${component.buildType()} " +
            "debug=${component.isDebug()} " +
            "APP_ID=${component.appId()} " +
            "HOST=${EnvironmentHolder.environment.host()}"
    )
}
