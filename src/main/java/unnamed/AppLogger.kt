/*
 * Sets up logback through SLF4J and hands out named loggers, lowered to WARN in builds that are
 * neither debug nor releaseLogs. initLogging publishes the log_path system property and then
 * reloads the logback configuration. Top-level extension functions do the work; the AppLogger
 * object forwards to them for callers that prefer object syntax.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.util.Log
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer
import ch.qos.logback.core.util.StatusPrinter
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * Each line of the builder becomes a middle line of a borderless TextBoxLogger, so "a\nb" renders
 * as " a" and " b", each followed by a line break.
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

fun String.logWarning(message: String) {
    Log.w(this, message)
}

val mainLogger: Logger = getLogger("main logger")

fun loggerFor(clazz: Class<*>): Logger {
    var name = clazz.name

    // Shortens the package, e.g. com.solbeza.skyguru.lib.geofencing.X becomes #.geofencing.X.
    if (name.startsWith("com.solbeza.skyguru.lib")) {
        name = name.replace("com.solbeza.skyguru.lib", "#")
    }

    return getLogger(name)
}

fun getLogger(name: String): Logger {
    // The cast assumes logback is the SLF4J binding; any other binding throws ClassCastException
    // here.
    val logger = LoggerFactory.getLogger(name) as ch.qos.logback.classic.Logger

    // WARN is applied only when the build is not debug and the build type isn't "releaseLogs".
    if (!getComponent().isDebug() && getComponent().buildType() != "releaseLogs") {
        logger.level = Level.WARN
    }

    return logger
}

fun Context.getLogDirectory(): File {
    // getExternalFilesDir returns null when shared storage is unavailable, so the fallback keeps
    // logs in app-internal storage.
    val logDataDir = getExternalFilesDir("logs")

    return logDataDir ?: File(filesDir, "logs")
}

fun Context.initLogging() {
    // Set first so the property already exists when configurator.autoConfig runs.
    System.setProperty("log_path", getLogDirectory().absolutePath)
    val lc = LoggerFactory.getILoggerFactory() as LoggerContext
    val configurator = ContextInitializer(lc)

    // Clearing the context first drops appenders and levels from any earlier configuration, so
    // autoConfig starts from nothing.
    lc.reset()

    // A failed configuration is only printed and the app carries on; the status dump below shows
    // what logback reported.
    try {
        configurator.autoConfig()
    } catch (t: Throwable) {
        t.printStackTrace()
    }

    StatusPrinter.print(lc)

}

fun logSystemInfo() {
    val systemLogger = getLogger("System Info")
    val component = getComponent()

    // These lines are logged at warn so they still pass the WARN threshold that getLogger sets in
    // non-debug builds.
    systemLogger.warn("Android ${android.os.Build.VERSION.RELEASE} API_LEVEL=${android.os.Build.VERSION.SDK_INT}")
    systemLogger.warn("Device ${android.os.Build.MANUFACTURER} ${android.os.Build.BRAND} ${android.os.Build.MODEL}")
    systemLogger.warn("SkyGuru " + component.versionName() + " (" + component.versionCode() + ") " +
            "flavor=${component.flavor()} " +
            "buid_type=${component.buildType()} " +
            "debug=${component.isDebug()} " +
            "APP_ID=${component.applicationId()} " +
            "HOST=${ApiHolder.environment.url}"
    )
}

/**
 * The functions above under the object form (AppLogger.loggerFor(...)) most callers use.
 */
object AppLogger {
    val mainLogger: Logger
        get() = unnamed.mainLogger

    fun loggerFor(clazz: Class<*>): Logger = unnamed.loggerFor(clazz)

    fun getLogger(name: String): Logger = unnamed.getLogger(name)

    fun logThrowable(th: Throwable) = th.logThrowable()

    fun logWarning(message: String) = message.logWarning()

    fun logWarning(tag: String, message: String) = tag.logWarning(message)

    fun getLogDirectory(context: Context): File = context.getLogDirectory()

    fun initLogging(context: Context) = context.initLogging()

    fun logSystemInfo() = unnamed.logSystemInfo()
}
