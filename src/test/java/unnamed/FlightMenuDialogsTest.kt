/*
 * Drives the pro and lite main screens under Robolectric and checks one dialog flow on each. A
 * flight is started through MainScreenSupport and the activity is built, with its controller kept
 * for tearDown. Each step then waits, through MainScreenSupport.waitUntil, for a fragment found by
 * tag to show its dialog before clicking in it. The pro test opens the flight menu, then the stage
 * picker in that menu's child fragment manager. It picks a row and ticks the engine until the
 * stage changes. The lite test raises the visible flag of FlagTriple in Realm to bring up the
 * version choice, then presses each of its two buttons.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.main.lite.LiteMainActivity
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import com.solbeza.skyguru.lib.ui.startflight.StartFlightActivity
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Dialogs of the main screens: the pro flight menu's stage selection moves the flight to the
 * picked stage; the lite screen's version choice opens the hub on the full-version tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class FlightMenuDialogsTest {

    /**
     * Holds whichever activity the test built so tearDown can pause, stop and destroy it. If a
     * test fails before building one, it stays null and the safe calls do nothing.
     */
    private var controller: ActivityController<out Activity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Reads the current stage id from the flight state stored in Realm.
     */
    private fun currentStage() = MainScreenSupport.onRealm { it.getFlightState().currentStageId }

    @Test
    fun stagePickedInTheProMenuBecomesCurrent() {
        MainScreenSupport.startProFlight()
        MainScreenSupport.storeScenario(MainScreenSupport.scenario(stage("init_stage", "before_flight"), stage("climb", "climb")))
        val main = Robolectric.buildActivity(ProMainActivity::class.java).setup().also { controller = it }.get()
        // One tick enters the scenario's first stage, init_stage, which the wait below confirms.
        MainScreenSupport.tick()
        MainScreenSupport.waitUntil("the first stage") { currentStage() == "init_stage" }

        main.findViewById<View>(R.id.bottomSheetMenu).performClick()
        var menu: FlightProDialogFragment? = null
        MainScreenSupport.waitUntil("the flight menu") {
            // The fragment can exist before its dialog is created, so the wait needs both.
            menu = main.supportFragmentManager.findFragmentByTag("FlightMenuDialogFragmentPro") as FlightProDialogFragment?
            menu?.dialog != null
        }
        menu!!.dialog!!.findViewById<View>(R.id.btnSelectStage).performClick()
        var picker: SelectStageDialogFragment? = null
        MainScreenSupport.waitUntil("the stage picker") {
            // The picker is shown from the menu fragment, so it is looked up in that fragment's
            // child manager, not the activity's.
            picker = menu!!.childFragmentManager.findFragmentByTag("SelectStageFragment") as SelectStageDialogFragment?
            picker?.dialog?.isShowing == true
        }
        val list = (picker!!.dialog as AlertDialog).listView
        // Row 3 is built here so its text can be checked as the climb label before that same row
        // is clicked.
        val row = list.adapter.getView(3, null, list)
        assertEquals(main.getString(R.string.locale_climb), row.findViewById<android.widget.TextView>(android.R.id.text1).text.toString())
        // Position and id are both 3, matching the row whose view was just checked.
        list.performItemClick(row, 3, 3L)

        // The picked stage is queued and taken on the engine's next tick.
        MainScreenSupport.waitUntil("the picked stage") {
            MainScreenSupport.tick()
            currentStage() == "climb"
        }
    }

    /**
     * refresh() brings this Realm up to date with writes made on other threads before the flag is
     * read. The result is null when no FlagTriple exists.
     */
    private fun offerFlag(): Boolean? = Realm.getDefaultInstance().run {
        refresh()
        where(FlagTriple::class.java).findFirst()?.visible
    }

    private fun awaitOffer(lite: LiteMainActivity): VersionChooseDialogFragment {
        // The flag the lite screen's controller watches to offer the versions.
        Realm.getDefaultInstance().executeTransaction { it.findOrCreate(FlagTriple::class.java).visible = true }
        var choose: VersionChooseDialogFragment? = null
        MainScreenSupport.waitUntil("the version choice") {
            choose = lite.supportFragmentManager.findFragmentByTag("chooseVersion") as VersionChooseDialogFragment?
            choose?.dialog?.isShowing == true
        }
        return choose!!
    }

    @Test
    fun versionChoiceOnTheLiteScreenKeepsLiteOrOpensTheHubsFullTab() {
        MainScreenSupport.startLiteFlight()
        val lite = Robolectric.buildActivity(LiteMainActivity::class.java).setup().also { controller = it }.get()

        // Staying with the lite version closes the offer and lowers its flag.
        val first = awaitOffer(lite)
        MainScreenSupport.onRealm { it.store.setVisible(true) } // any later change shows no second offer
        first.dialog!!.findViewById<View>(R.id.btnContinueLite).performClick()
        MainScreenSupport.waitUntil("the offer to close") { offerFlag() == false && lite.supportFragmentManager.findFragmentByTag("chooseVersion") == null }
        // Continuing with the lite version must start no other activity.
        assertEquals(null, shadowOf(lite).nextStartedActivity)

        awaitOffer(lite).dialog!!.findViewById<View>(R.id.btnFullVersion).performClick()
        var next: Intent? = null
        MainScreenSupport.waitUntil("the hub") {
            // nextStartedActivity removes the intent from the shadow's queue, so the first one
            // seen is kept. The wait also needs the lite screen to be finishing.
            next = next ?: shadowOf(lite).nextStartedActivity
            next != null && lite.isFinishing
        }
        assertEquals(StartFlightActivity::class.java.name, next!!.component!!.className)
        // The extra is read with a default of 0, so a missing extra fails here just as a wrong tab
        // does.
        assertEquals(1, next!!.getIntExtra("fragmentNumber", 0))
    }
}
