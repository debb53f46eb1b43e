/*
 * Starts a pro flight screen, moves the flight into the departure_poll stage and answers the
 * dialog that appears. After the No click, the test waits for the stored record and checks that
 * the dialog is gone. It then runs one tick and expects the stage that this answer leads to.
 */
package unnamed

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A polling stage of a started flight: the dialog asks the stage's question with its events'
 * answers; the chosen answer is stored and the next tick takes that answer's event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PollingDialogTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    /**
     * Null while no fragment with this tag is added.
     */
    private fun pollingDialog() = activity.supportFragmentManager.findFragmentByTag("POLLING_DIALOG_TAG") as PollingDialog?

    @Test
    fun chosenAnswerIsStoredAndDecidesTheNextStage() {
        MainScreenSupport.enterStage("departure_poll")
        // The dialog appears only some time after the stage is entered, so the test waits for it.
        MainScreenSupport.waitUntil("the polling dialog") { pollingDialog()?.dialog?.isShowing == true }
        val dialog = pollingDialog()!!.dialog as AlertDialog
        assertEquals("Has your departure time changed?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        // The negative button carries the No answer.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        MainScreenSupport.waitUntil("the stored answer") {
            // The answer is stored as a DialogPolling record that names the event departure_same.
            MainScreenSupport.onRealm { it.store.observeRecords().toBlocking().value() } == DialogPolling(true, "departure_same")
        }
        // The fragment may be removed or only hidden, so either outcome passes.
        assertTrue(pollingDialog() == null || !pollingDialog()!!.dialog!!.isShowing)

        MainScreenSupport.tick()
        // The departure_same event leads to gate.
        assertEquals("gate", MainScreenSupport.onRealm { it.getFlightState().currentStageId })
    }
}
