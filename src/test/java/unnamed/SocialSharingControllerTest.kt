/*
 * setUp resets the app and clears the social preferences before each test; tearDown closes the
 * screens and calls the function that refuseOutsideHosts returned. The two Facebook tests share
 * signInWithFacebook. It clicks the button and takes the sign-in request the log-in screen
 * started. It then lets the test plant an account, or none, creates the sign-in screen from that
 * request and feeds its result back. The Twitter test plants an account, listens for the post
 * broadcast, drives the main screen into the sharing stage and ticks until level flight.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.view.View
import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.ui.dialog.ShareTwitterDialogFragment
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import com.solbeza.skyguru.lib.ui.user.auth.AuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.mos.social.gui.SocialAuthActivity
import unnamed.JobsTestSupport.waitUntil

/**
 * Social log-in from the log-in screen: the Facebook button goes through the controller to the
 * network's sign-in screen; a signed-in account goes on to the backend's social authorization and
 * the hub, a cancelled one to the error dialog. And the served scenario's Twitter sharing step: the main screen opens
 * the posting dialog and hands its text to the network's client.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSharingControllerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val allowOutsideHosts = JobsTestSupport.refuseOutsideHosts()

    @After
    fun tearDown() {
        AppScreens.closeScreens()
        allowOutsideHosts()
    }

    @Before
    fun setUp() {
        JobsTestSupport.resetApp()
        app.getSharedPreferences("mos_social_prefs", 0).edit().clear().commit()
    }

    /** Clicks the Facebook button and answers the sign-in screen it opens, after signIn has run. */
    private fun signInWithFacebook(signIn: () -> Unit): AuthActivity {
        val auth = JobsTestSupport.open(AuthActivity::class.java)
        auth.findViewById<View>(R.id.btnFacebook).performClick()
        // The for-result request carries the intent the sign-in screen is built from later.
        val request = shadowOf(auth).nextStartedActivityForResult
        assertEquals(SocialAuthActivity::class.java.name, request.intent.component!!.className)
        // Robolectric records a for-result start in the plain started queue too. Taking it here
        // leaves that queue with only what the log-in screen starts after sign-in, which the hub
        // wait and the cancelled test's null check rely on.
        shadowOf(auth).nextStartedActivity
        // Runs before the sign-in screen is created, so an account saved here is already stored
        // when that screen's create() runs.
        signIn()
        val screen = Robolectric.buildActivity(SocialAuthActivity::class.java, request.intent).create().get()
        // The test relies on the sign-in screen setting its result during create(); that code and
        // intent reach the log-in screen as the answer to its request.
        shadowOf(auth).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return auth
    }

    @Test
    fun signedInFacebookAccountIsAuthorizedByTheBackendAndOpensTheHub() {
        val auth = signInWithFacebook {
            // What the network's sign-in would leave: the account stored with a live token.
            SocialRegistry.getInstance(app).storage.save(FacebookSocial().apply {
                // 3_600_000 ms puts the expiry an hour after now, so the token stays valid for the
                // whole test.
                token = SocialToken().setAccessToken("fb-token-1").setExpireTime(System.currentTimeMillis() + 3_600_000)
                user.userId = "fb-user-1"
            })
        }

        var started: android.content.Intent? = null
        // Polled rather than read once, as the start can come later than receiveResult returns;
        // started keeps the intent that ended the wait.
        waitUntil("the hub") {
            started = shadowOf(auth).nextStartedActivity
            started != null
        }
        assertEquals(StartFlightActivity::class.java.name, started!!.component!!.className)
        assertTrue(UserSessionStorage(app).appSession.isNotBlank())
    }

    @Test
    fun cancelledSignInShowsTheErrorAndStoresNoSession() {
        // An empty block saves no account, so the sign-in screen finds none and the log-in screen
        // takes the cancelled path.
        val auth = signInWithFacebook { }

        waitUntil("the error dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(null, shadowOf(auth).nextStartedActivity)
        assertEquals("", UserSessionStorage(app).appSession)
    }

    @Test
    fun twitterSharingStepOpensThePostingDialogAndHandsItsTextToTheClient() {
        // A paid flight, whose served scenario holds the Twitter sharing step.
        MainScreenSupport.startProFlight()
        // A Twitter account signed in earlier.
        SocialRegistry.getInstance(app).storage.save(TwitterSocial().apply {
            token = SocialToken().setAccessToken("tw-token").setRefreshToken("tw-secret")
                    .setExpireTime(System.currentTimeMillis() + 3_600_000)
            user.userId = "2244994945"
        })
        val posts = ArrayList<PostValue>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The !! fails the receiver, and so the test, if a post broadcast lacks its
                // PostValue.
                posts.add(intent.getParcelableExtra(ShareTracker.EXTRA_POST_VALUE)!!)
            }
        }, IntentFilter(ShareTracker.actionFor(ShareTracker.EVENT_POST)))

        val main = JobsTestSupport.open(ProMainActivity::class.java)
        MainScreenSupport.tick()
        // The sharing poll's Twitter answer leads here.
        MainScreenSupport.enterStage("sharing_to_tw")
        var dialog: ShareTwitterDialogFragment? = null
        waitUntil("the posting dialog") {
            // A non-null view means the fragment has built its view, so its text field can be read
            // below.
            dialog = main.supportFragmentManager.findFragmentByTag("SHARE_TWITTER_DIALOG_TAG") as ShareTwitterDialogFragment?
            dialog?.view != null
        }
        val text = app.getString(R.string.locale_post_text_2_short)
        assertEquals(text, dialog!!.etPostText.text.toString())

        dialog!!.view!!.findViewById<View>(R.id.btnPost).performClick()
        waitUntil("the post to reach the client") { posts.isNotEmpty() }
        // The client sent the dialog's text with the landing page link; the API can't be reached from here.
        assertEquals("$text\n${app.getString(R.string.sharingLandingWebsite)}", posts.single().buildMessage())
        waitUntil("the error toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.locale_sharing_error) }
        // The stage counts the share as done and hands the flight back to level flight.
        MainScreenSupport.tickUntilStage("level_flight")
    }
}
