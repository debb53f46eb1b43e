/*
 * Starts a pro flight, marks the passenger as anxious, opens ProMainActivity and then works the
 * help tab through its views. help() and chapter() find the one help fragment and the page in its
 * nested container. pickChapter goes through the chapter dialog, and sentEmail pops the chooser a
 * page started and unwraps the ACTION_SEND intent inside it. Time-driven slide changes are checked
 * by advancing the main looper's clock rather than by waiting.
 */
package com.solbeza.skyguru.lib.ui.main.fragment.help

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.fragment.help.base.AbstractHelpFragment
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.HelpDialogFragment
import unnamed.InvolvementSource.Involvement
import unnamed.R
import java.time.Duration

/**
 * The help tab of a started pro flight for an anxious passenger: the slides of "why flying is
 * safe" turn by themselves, the chapter menu opens the other pages, and the course and support
 * pages write e-mails (the support one carrying the flight).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class HelpTabTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        // The passenger kind chosen in the onboarding.
        MainScreenSupport.onRealm { it.timeStore.setInvolvement(Involvement.ANXIOUS) }
        // setup() runs create, start and resume and makes the activity visible; the idle then runs
        // what those steps posted to the main looper, so the help fragment exists before a test
        // looks for it.
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * single() fails unless exactly one AbstractHelpFragment is attached to the activity.
     */
    private fun help() = activity.supportFragmentManager.fragments.filterIsInstance<AbstractHelpFragment>().single()

    /**
     * This is the page the help fragment currently shows; !! fails the test when no page is there.
     */
    private fun chapter() = help().childFragmentManager.findFragmentById(R.id.nestedFragmentContainer)!!

    /** Opens the chapter menu and picks the row with this text. */
    private fun pickChapter(title: String) {
        // The click shows the menu as a dialog fragment, and idling the main looper lets
        // findFragmentByTag find it.
        help().btnChapter.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("HelpFragment.HelpDialogFragment") as HelpDialogFragment
        val rows = menu.dialog!!.findViewById<RecyclerView>(R.id.rvMenu)
        // Rows are bound after the dialog shows, so the test waits for a TextView with the title
        // before picking exactly one.
        MainScreenSupport.waitUntil("the chapter menu") { MainScreenSupport.allViews(rows).any { it is TextView && it.text == title } }
        MainScreenSupport.allViews(rows).filterIsInstance<TextView>().single { it.text == title }.performClick()
        MainScreenSupport.waitUntil("the $title page") { help().btnChapter.text == title }
    }

    private fun sentEmail(): Intent {
        // nextStartedActivity removes the intent it returns, so each call reads the next started
        // activity. A chooser wrapping an ACTION_SEND intent is expected.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        return email
    }

    @Test
    fun reasonSlidesTurnEveryEightSeconds() {
        assertEquals(activity.getString(R.string.locale_reasons_chapter), help().btnChapter.text.toString())
        val flipper = chapter().view as ImagesWithTextFlipper
        assertEquals(0, flipper.displayedChild)
        // Advances the main looper's clock by 8 s and runs what became due, so the flipper moves
        // from child 0 to child 1 without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(1, flipper.displayedChild)
    }

    @Test
    fun supportPageWritesAnEmailAboutTheFlight() {
        pickChapter(activity.getString(R.string.locale_support_chapter))
        val page = chapter() as TechSupportFragment
        page.view!!.findViewById<android.view.View>(R.id.btnTechSupport).performClick()
        // peek leaves the intent in place for sentEmail to pop; the wait covers an e-mail started
        // after the click returns.
        MainScreenSupport.waitUntil("the e-mail") { shadowOf(activity).peekNextStartedActivity() != null }
        val email = sentEmail()
        assertEquals(listOf(activity.getString(R.string.email_tech_sup_recipient)), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith(activity.getString(R.string.email_tech_sup_theme)))
        // The flight stored by startProFlight; its id must appear in the e-mail body.
        val flight = MainScreenSupport.onRealm { it.location!! }
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains(flight.flightId!!))
    }

    @Test
    fun coursePageRequestsTheCourseByEmail() {
        pickChapter(activity.getString(R.string.locale_course_chapter))
        (chapter() as PassCourseFragment).btnStartCourse.performClick()
        // This is read right after the click with no wait, so the course page's chooser must be
        // started within the click itself.
        val email = sentEmail()
        assertEquals(listOf(activity.getString(R.string.email_course_recipient)), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(activity.getString(R.string.locale_email_coursereq_greeting)))
    }
}
