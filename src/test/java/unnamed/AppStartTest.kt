package unnamed

import android.app.NotificationManager
import android.content.Context
import com.solbeza.skyguru.mobile.MobileApp
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun onCreateRunsEveryStartStep() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MobileApp)
        assertTrue(BaseApplication.instance === app)

        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notifications.getNotificationChannel("defaultNotificationChannelId"))

        assertTrue(AppLaunchTracker(app).firstLaunchTime.isNotEmpty())

        val config = Realm.getDefaultConfiguration()
        assertNotNull(config)
        assertEquals("skyguru.realm", config!!.realmFileName)
    }
}
