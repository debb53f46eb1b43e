/*
 * Puts the app into a started flight and then drives it by hand from tests. A test calls
 * startLiteFlight or startProFlight, which both reset the store first. It may then replace the
 * scenario with JSON built by stage, scenario and stageMessage, and moves the stage machine with
 * tick, enterStage or tickUntilStage. stage() pastes extra raw before activateActions, so a
 * non-empty extra must end with a comma, and scenario() always starts at init_stage. Store access
 * goes through onRealm and await, which subscribe and then run the main looper through waitUntil
 * until a value, completion or error arrives.
 */
package com.solbeza.skyguru.lib.ui.main

import com.solbeza.skyguru.lib.ui.AppScreens
import com.solbeza.skyguru.lib.service.SkyGuruService
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Observable
import unnamed.ApiHolder
import unnamed.ApiResultRx.composeApiResult
import unnamed.AppLaunchTracker
import unnamed.CalendarWrapper
import unnamed.FlightRepository2
import unnamed.LocalBackend
import unnamed.LoginRequests
import unnamed.RealmWrapper
import unnamed.UserSessionStorage
import unnamed.getDefaultConfig
import unnamed.DataService
import unnamed.GsonFactory
import unnamed.NextStageManager
import unnamed.MessageListModels.MessageListResponse.MessageList
import unnamed.StagesModels.ProcessResponse.StagesData
import unnamed.withRealmComputation
import unnamed.withRealmComputationValue
import com.google.gson.JsonParser
import unnamed.collectDeviceInfo
import java.util.Calendar
import java.util.Date

/**
 * Brings the app to where the main screens start: a clean store, then a flight loaded the way the
 * start-flight screens load it (lite: the demo request; pro: a logged-in user's flight by number),
 * both against the local backend.
 */
object MainScreenSupport {

    private const val EMAIL = "main-screens@example.com"
    private const val PASSWORD = "secret1"

    fun resetApp() {
        AppScreens.resetApp()
        // The app keeps its data service in a process-wide holder (unnamed.defaultConfig is read
        // once, from the first test's Application), built on the first test's store. Releasing it
        // makes the next RealmWrapper build one on this test's store, which resetApp cleared.
        repeat(1000) { getDefaultConfig().clearDataService() }
        AppLaunchTracker(RuntimeEnvironment.getApplication()).setFirstLaunched(false)
    }

    /** The demo flight SVO → LED, as LiteVersionFragment loads it. */
    fun startLiteFlight() {
        resetApp()
        // The demo needs no login, so only the store is reset. Departure is one hour ahead
        // (3600_000 ms), and await returns once the flight is stored or rethrows the load's error.
        await(FlightRepository2.loadDemoFlightInfo(RealmWrapper(), "101", "104",
                Date(System.currentTimeMillis() + 3600_000), "en"))
    }

    /** This flight (XG101, SVO → LED, unless given) tomorrow for a logged-in user, as FullVersionFragment loads it. */
    fun startProFlight(number: String = "XG101") {
        resetApp()
        val app = RuntimeEnvironment.getApplication()
        // The backend lives as long as the JVM: the user may be there from an earlier test.
        try {
            LocalBackend.server.addUser(EMAIL, PASSWORD, "Ann", "Pilot")
        } catch (alreadyThere: IllegalArgumentException) {
        }
        // The balance is set on every call, so each test starts with a balance of 5 whatever an
        // earlier test left.
        LocalBackend.server.setBalance(EMAIL, 5)
        // Logs in, stores the session and holds this thread until the session is saved;
        // toBlocking().first() throws if any step fails.
        ApiHolder.getApi().authorizeUser(request = LoginRequests.LoginBody(EMAIL, PASSWORD, app.collectDeviceInfo()))
                .composeApiResult()
                .flatMap { UserSessionStorage.setAuthDataWithSocial(app, it, false) }
                .toBlocking().first()
        // Only the day (+1) and the hour (10) are changed; minutes and smaller fields keep what
        // CalendarWrapper() started with.
        val tomorrow = CalendarWrapper().apply {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 10)
        }
        await(FlightRepository2.loadFlightByNumber(app, RealmWrapper(), number, tomorrow, "en") { Observable.just(it) })
    }

    /**
     * Replaces the stored scenario with this one (and its messages), parsed with the app's Gson and
     * saved the way a flight start saves the scenario the backend sends.
     */
    fun storeScenario(scenario: String, messages: String = "[]") {
        val gson = GsonFactory().createGson()
        // The scenario is parsed to a JsonElement before binding, while the messages are bound
        // straight from their string. The app's own Gson reads field names the way the real flight
        // start reads them, and the default "[]" stores no messages.
        val stages = gson.fromJson(JsonParser.parseString(scenario), StagesData::class.java)
        val messageList = gson.fromJson(messages, MessageList::class.java)
        // This runs on the realm thread and is awaited, so onRealm reads made afterwards see the
        // new scenario.
        await(withRealmComputation(RealmWrapper()) { it.updateClarify(null, stages, messageList) })
    }

    /** A STAGE message as the backend sends it: the chat shows it when its stage is entered. */
    fun stageMessage(stageId: String, text: String) =
            """{"code":"$stageId","type":"STAGE","priority":1,"involvement":3,"message_short":"$text","message_full":"$text",
                "localizations":[{"short":"$text","long":"$text","lang":"en"}]}"""

    /** A stage of the scenario JSON; the stage machine moves only on the app's stage jumps. */
    fun stage(id: String, phase: String, type: String = "AnchorStage", extra: String = "", activate: String = "", managers: String = "",
              events: String = """{"id":"stay_$id","type":"UnionEvent","targetStage_id":"$id","priority":0,
                  "expressions":[{"id":"never","type":"UnconditionalExpression","force":0.1}]}""") =
            """{"id":"$id","type":"$type","title":"$id","stage_name":"$phase","managers":[$managers],"events":[$events],$extra
                "activateActions":[$activate],"deactivateActions":[]}"""

    /** A scenario of these stages, starting at the first. */
    fun scenario(vararg stages: String, quizzes: String = "") =
            """{"first_stage_id":"init_stage","start_phase_stage_id":"init_stage","stages":[${stages.joinToString(",")}],
                "auditors":[],"quizes":[$quizzes]}"""

    /** The managers that load the flight's status, weather, route and cities from the backend. */
    const val LOADERS = "\"info\",\"weather\",\"points\",\"loadCities\""

    /**
     * Runs the engine service the main screen asked for (Robolectric only records the request),
     * enters the first stage and waits until its loaders have stored the flight's airports, route
     * and cities.
     */
    fun runServiceUntilLoaded(): ServiceController<SkyGuruService> {
        // Pops the one start request the main screen recorded; the service is then created and
        // given one start command (flags 0, start id 1).
        val request = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        val service = Robolectric.buildService(SkyGuruService::class.java, request).create().startCommand(0, 1)
        tick()
        // Each poll reads the store through onRealm, and all four must hold together within 30 s
        // instead of waitUntil's default 15 s.
        waitUntil("the flight's data", 30000) {
            onRealm { it.location?.airportArrival != null && it.location?.airportWeatherArrival != null && it.getCities().isNotEmpty() && it.getPoints().isNotEmpty() }
        }
        return service
    }

    /** One tick of the stage machine, as the running service makes every second. */
    fun tick() {
        await(NextStageManager.tickDelayed(RuntimeEnvironment.getApplication(), RealmWrapper(), Date()))
    }

    /** Ticks the stage machine until the flight is in this stage. */
    fun tickUntilStage(stageId: String) = waitUntil("the stage $stageId") {
        // Makes one tick per poll and then reads the current stage, so a stage several ticks away
        // is reached as long as the whole wait fits in the default 15 s.
        tick()
        onRealm { it.getFlightState().currentStageId } == stageId
    }

    /** Moves the flight to this stage the way the app's stage jumps do: queued, then taken on the next tick. */
    fun enterStage(stageId: String) {
        await(withRealmComputation(RealmWrapper()) { NextStageManager.stageFromPlayer(it, stageId) })
        // Takes the queued jump now; both steps are awaited, so the jump has been processed when
        // enterStage returns.
        tick()
    }

    /** Runs f on the realm thread with the app's DataService and returns its result. */
    fun <R> onRealm(f: (DataService) -> R): R {
        // NONE stands for "no result yet", so a block that returns null still ends the wait, since
        // null !== NONE.
        var result: Any? = NONE
        // Only the first value is kept; an error becomes an AssertionError thrown from the
        // subscriber.
        withRealmComputationValue(RealmWrapper(), f).first().subscribe({ result = it }, { throw AssertionError(it) })
        waitUntil("the store") { result !== NONE }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }

    private val NONE = Any()

    /**
     * Items are discarded and only completion or error ends the wait, so an Observable that emits
     * but never completes waits out waitUntil's timeout. A captured error is rethrown on the test
     * thread with the original as cause.
     */
    fun <T> await(observable: Observable<T>) {
        var done = false
        var error: Throwable? = null
        observable.subscribe({ }, { error = it; done = true }, { done = true })
        waitUntil("the flight to load") { done }
        error?.let { throw AssertionError("flight not loaded", it) }
    }

    /**
     * The phone's sensors as Robolectric shadows them: a rotation-vector sensor, an accelerometer
     * and GPS. Must be made before the screen that listens to them.
     */
    class Phone {
        private val app = RuntimeEnvironment.getApplication()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        private val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        init {
            // The sensors go into the shadow SensorManager that both the screen and feed's
            // getDefaultSensor read, and GPS is enabled so simulateLocation has a provider.
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }

        /** Waits until this many listeners are registered (they register on background threads). */
        fun awaitListeners(count: Int) = waitUntil("the sensor listeners") { shadowOf(sensors).listeners.size >= count }

        /**
         * The phone turned by the given angles about its x and y axes (as a rotation vector),
         * pushed at g times gravity, with a GPS fix at this speed (m/s) and altitude (m); sent
         * over and over, as a phone does, until the condition holds.
         */
        fun feed(xDegrees: Double, yDegrees: Double, g: Float = 1f, speed: Float = 100f, altitude: Double = 1000.0, until: () -> Boolean) {
            // These are half-angles, because a unit quaternion takes the sin and cos of half the
            // turn. For feed(10.0, 0.0), x = 5° ≈ 0.0873 rad and y = 0, giving the rotation
            // (0.0872, 0, 0, 0.9962).
            val x = Math.toRadians(xDegrees) / 2
            val y = Math.toRadians(yDegrees) / 2
            // Rotation about x, then about y, as a unit quaternion (x, y, z, w).
            val rotation = floatArrayOf((Math.sin(x) * Math.cos(y)).toFloat(), (Math.cos(x) * Math.sin(y)).toFloat(),
                    (Math.sin(x) * Math.sin(y)).toFloat(), (Math.cos(x) * Math.cos(y)).toFloat())
            val rotationSensor = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // Each round sends one rotation reading, one accelerometer reading and one GPS fix
            // before checking until, so the condition always follows at least one full round.
            waitUntil("the screen to follow the sensors") {
                try {
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotationSensor, rotation).build(), rotationSensor)
                    // Gravity is on the z axis only, scaled by g: g = 1.5 sends (0, 0, 14.7) m/s².
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f * g)).build(), accelerometer)
                } catch (listenersChanged: ConcurrentModificationException) {
                    // A listener (un)registered on another thread during delivery: the next round sends again.
                }
                // The fix is sent even when the sensor round was cut short, and it is stamped with
                // the current time on every round.
                shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 57.0
                    longitude = 35.0
                    this.speed = speed
                    this.altitude = altitude
                    time = System.currentTimeMillis()
                })
                until()
            }
        }

        /** The phone held still at these angles for this long, with readings sent throughout. */
        fun hold(xDegrees: Double, yDegrees: Double, millis: Long) {
            // feed keeps sending level readings at its defaults (1 g, 100 m/s, 1000 m) until the
            // deadline passes. Its wait uses waitUntil's default 15 s timeout, so millis has to
            // stay below that.
            val until = System.currentTimeMillis() + millis
            feed(xDegrees, yDegrees) { System.currentTimeMillis() > until }
        }
    }

    /** The texts a view draws, in drawing order, recorded from the canvas's text calls. */
    fun drawnText(view: View): List<String> {
        val texts = ArrayList<String>()
        // Bitmap.createBitmap rejects a zero width or height, which a view not yet laid out has,
        // so the canvas is at least 1×1. The overrides record each text and still draw it.
        val canvas = object : Canvas(Bitmap.createBitmap(Math.max(1, view.width), Math.max(1, view.height), Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts.add(text)
                super.drawText(text, x, y, paint)
            }

            // Records only the part from start until end: ("224 mph", 0, 3) records "224".
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                texts.add(text.subSequence(start, end).toString())
                super.drawText(text, start, end, x, y, paint)
            }
        }
        // draw also dispatches to child views, so a group's texts include its children's, in
        // drawing order.
        view.draw(canvas)
        return texts
    }

    /** Every view under root, root first. */
    fun allViews(root: View): List<View> =
            if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else listOf(root)

    /** Runs the main looper until the condition holds, for at most timeoutMs of real time. */
    fun waitUntil(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) =
            AppScreens.waitUntil(what, timeoutMs, condition)
}
