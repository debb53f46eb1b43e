package com.solbeza.skyguru.lib.ui.dialog

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport
import com.solbeza.skyguru.lib.ui.main.MainScreenSupport.stage
import com.solbeza.skyguru.lib.ui.main.TextMetricsPaint
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.DatePickerFragment
import unnamed.getComponent
import java.util.Calendar

/**
 * Dialogs the scenario's actions open in a started pro flight: the date stage asks for a day and
 * then a time and stores them (or drops the request when cancelled); the rating request opens the
 * store page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextMetricsPaint::class], qualifiers = "w400dp-h1600dp")
class ScenarioDialogsTest {

    private lateinit var controller: ActivityController<ProMainActivity>
    private val activity get() = controller.get()

    private fun never(id: String, target: String) = """{"id":"$id","type":"UnionEvent","targetStage_id":"$target","priority":0,
        "expressions":[{"id":"never","type":"UnconditionalExpression","force":0.1}]}"""

    @Before
    fun setUp() {
        MainScreenSupport.startProFlight()
        MainScreenSupport.storeScenario(MainScreenSupport.scenario(
                stage("init_stage", "before_flight"),
                stage("setting_notif_time", "before_flight", type = "DateStage",
                        activate = """{"id":"ask_date","type":"DateAction"}""",
                        events = never("date_chosen", "init_stage") + "," + never("cancel_date", "init_stage")),
                stage("rate_app", "after_flight", activate = """{"id":"rate","type":"RatingRequestAction"}""")))
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        MainScreenSupport.tick()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    private fun datePicker() = ShadowDialog.getShownDialogs().filterIsInstance<DatePickerDialog>().lastOrNull { it.isShowing }

    @Test
    fun dateStageStoresTheChosenDayAndTime() {
        MainScreenSupport.enterStage("setting_notif_time")
        MainScreenSupport.waitUntil("the date picker") { datePicker() != null }
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        datePicker()!!.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH))
        datePicker()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        MainScreenSupport.waitUntil("the time picker") { ShadowDialog.getShownDialogs().any { it is TimePickerDialog && it.isShowing } }
        val timePicker = ShadowDialog.getShownDialogs().filterIsInstance<TimePickerDialog>().last()
        timePicker.updateTime(10, 15)
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        MainScreenSupport.waitUntil("the stored time") { MainScreenSupport.onRealm { it.store.lastUpdated() } != null }
        val stored = Calendar.getInstance().apply { time = MainScreenSupport.onRealm { it.store.lastUpdated() }!! }
        assertEquals(listOf(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.DAY_OF_YEAR), 10, 15),
                listOf(stored.get(Calendar.YEAR), stored.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.HOUR_OF_DAY), stored.get(Calendar.MINUTE)))
    }

    @Test
    fun cancellingTheDatePickerDropsTheRequest() {
        MainScreenSupport.enterStage("setting_notif_time")
        MainScreenSupport.waitUntil("the date picker") { datePicker() != null }
        datePicker()!!.cancel()
        MainScreenSupport.waitUntil("the picker to close") { activity.supportFragmentManager.findFragmentByTag("DATE_DIALOG_TAG") == null }

        // Reopened, the screen does not ask again.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(ProMainActivity::class.java).setup()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        Thread.sleep(500)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DATE_DIALOG_TAG"))
    }

    @Test
    fun ratingRequestOpensTheStorePage() {
        MainScreenSupport.enterStage("rate_app")
        var page: Intent? = null
        MainScreenSupport.waitUntil("the store page") {
            page = shadowOf(activity).nextStartedActivity
            page != null
        }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertEquals("market://details?id=" + getComponent().storePackageName(), page!!.dataString)
    }
}
