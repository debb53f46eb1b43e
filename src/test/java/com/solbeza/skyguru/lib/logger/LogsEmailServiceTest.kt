/*
 * Drives the debug screen's log e-mail flow end to end under Robolectric. A log line is written
 * and an old file is placed in the cache before the button is clicked. The service intent the
 * click records is run by hand, and the test waits for the e-mail notification and for the service
 * to stop itself. The notification's pending intent is then unwrapped to a chooser around a send
 * intent. Its stream URI is resolved through the content resolver to the archive's name and size,
 * and the zip is read to check that it holds exactly the .log files plus the database copy.
 */
package com.solbeza.skyguru.lib.logger

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.debug.DebugActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppLogger
import unnamed.JobsTestSupport
import unnamed.JobsTestSupport.waitUntil
import unnamed.R
import java.io.File
import java.util.zip.ZipInputStream

/**
 * The debug screen's "e-mail logs" button: the service it starts empties the cache, zips the log
 * files with a database copy and posts a notification whose e-mail chooser carries the archive
 * through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner::class)
class LogsEmailServiceTest {

    /**
     * The Robolectric application: its cache directories are where the archive is looked up, and
     * its notification manager is where the service posts.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadow lets the test list every posted notification and read its content text and
     * pending intent.
     */
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        JobsTestSupport.resetApp()
    }

    @After
    fun tearDown() {
        AppScreens.closeScreens()
    }

    @Test
    fun zipOfTheLogsAndTheDatabaseReachesTheEmailNotification() {
        // Writes a line through the app logger, so that at least one .log file exists and this
        // text can be searched for inside the archive at the end.
        AppLogger.loggerFor(javaClass).info("a line for the archive")
        // Falls back to the internal cache when there is no external one; the archive is later
        // read from this same directory under the name the provider reports.
        val cache = app.externalCacheDir ?: app.cacheDir
        // A file that exists before the click; its absence afterwards is the proof that the cache
        // was emptied.
        val stale = File(cache, "stale.txt").apply { writeText("old") }

        val debug = JobsTestSupport.open(DebugActivity::class.java)
        // Robolectric only records started services, so the click leaves an intent in the shadow
        // application; it is taken and checked to name LogsEmailService.
        debug.findViewById<android.view.View>(R.id.logs_send_email).performClick()
        val intent = shadowOf(app).nextStartedService
        assertEquals(LogsEmailService::class.java.name, intent.component!!.className)
        // Creates the service and delivers the recorded intent with flags 0 and start id 1; the
        // waits below poll until its work has finished.
        val controller = Robolectric.buildService(LogsEmailService::class.java, intent).create().startCommand(0, 1)

        waitUntil("the e-mail notification") {
            notifications.allNotifications.any { shadowOf(it).contentText == "tap to send email" }
        }
        // isStoppedBySelf turns true once the service has called stopSelf, so the stale-file check
        // below runs after all of its work.
        waitUntil("the service to stop") { shadowOf(controller.get()).isStoppedBySelf }
        assertFalse(stale.exists())

        // single throws when the notification was posted twice, so a duplicate fails the test as
        // well as a missing one.
        val posted = notifications.allNotifications.single { shadowOf(it).contentText == "tap to send email" }
        // The saved intent of the content PendingIntent is the chooser; the real send intent is
        // inside its EXTRA_INTENT.
        val chooser = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        val uri = email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI must go through the FileProvider registered under the package name plus
        // ".fileprovider".
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith("SkyGuru logs "))

        // The provider serves the archive from the cache (its stream can't be closed under this
        // JVM's module rules, so the file is read directly once the provider has named it).
        val (name, size) = app.contentResolver.query(uri, null, null, null, null)!!.use {
            // The provider answers the query with one row carrying the OpenableColumns display
            // name and size.
            assertTrue(it.moveToFirst())
            it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) to it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
        }
        val archive = File(cache, name)
        // The size the provider reports must equal the file's length on disk.
        assertEquals(archive.length(), size)
        val entries = HashMap<String, String>()
        // Reads entries until nextEntry returns null, storing each entry's bytes as UTF-8 text
        // under its name.
        ZipInputStream(archive.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                entries[entry.name] = zip.readBytes().toString(Charsets.UTF_8)
            }
        }
        // Only names ending in .log are expected from the log directory; the non-empty check
        // guards against a set comparison that passes on nothing.
        val logs = AppLogger.getLogDirectory(app).listFiles { _, name -> name.endsWith(".log") }!!.map { it.name }
        assertTrue(logs.isNotEmpty())
        // Set equality: the zip holds exactly these logs plus the database copy named
        // RealmAndroid.realm, with nothing more and nothing less.
        assertEquals((logs + "RealmAndroid.realm").toSet(), entries.keys)
        assertTrue(logs.any { entries[it]!!.contains("a line for the archive") })
    }
}
