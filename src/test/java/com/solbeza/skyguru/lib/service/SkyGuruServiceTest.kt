/*
 * Runs the in-flight service inside Robolectric against a flight loaded from the local backend.
 * startFullFlight signs up a user, logs in and loads a flight, and openMainScreen builds
 * ProMainActivity and runs the service intent the activity recorded. feed pushes one reading per
 * sensor and a GPS fix through the shadows of the component context's managers. Each test polls
 * with waitUntil, feeding as it goes, until the store holds readings, the stage machine reaches a
 * stage, or the backend has the uploads. The controllers are kept in fields so that tearDown can
 * stop the screen and destroy the service.
 */
package com.solbeza.skyguru.lib.service

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.solbeza.skyguru.lib.ui.main.pro.ProMainActivity
import io.realm.Realm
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import rx.Observable
import unnamed.ApiHolder
import unnamed.ApiResultRx.composeApiResult
import unnamed.AppLaunchTracker
import unnamed.CalendarWrapper
import unnamed.EngineTestSupport
import unnamed.EngineTestSupport.await
import unnamed.EngineTestSupport.chatCodes
import unnamed.EngineTestSupport.onRealm
import unnamed.EngineTestSupport.waitUntil
import unnamed.FlightRepository2
import unnamed.LocalBackend
import unnamed.LocationRecord
import unnamed.LoginRequests
import unnamed.RealmWrapper
import unnamed.SensorRecord
import unnamed.TimedReading
import unnamed.UserSessionStorage
import unnamed.WeatherSnapshot
import unnamed.collectDeviceInfo
import unnamed.flatMapWithRealm
import unnamed.getDefaultConfig
import unnamed.withRealmComputation
import java.util.Calendar
import java.util.Date

/**
 * The in-flight service as the main screen starts it: with a full flight from the local backend
 * stored, ProMainActivity's start sends the service intent; the service starts the stage machine,
 * the managers the current stage names and the sensor collector, and the readings fed through
 * Robolectric's sensor and location shadows land in the store.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyGuruServiceTest {

    /**
     * Used for every store read in the tests and closed in tearDown.
     */
    private val realmWrapper = RealmWrapper()
    /**
     * Null until openMainScreen runs; tearDown uses safe calls, so a test that fails earlier still
     * tears down.
     */
    private var service: ServiceController<SkyGuruService>? = null
    private var mainScreen: ActivityController<ProMainActivity>? = null

    /** The context the app's components were built with: its sensor and location services are the ones the managers use. */
    private val componentContext: Context get() = getDefaultConfig().getAppComponent2().getContext()
    /**
     * Both managers are getters, so they are read from the component context at the time of use.
     */
    private val sensorManager get() = componentContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val locationManager get() = componentContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * One sensor per type, filled in setUp; send looks sensors up here with getValue, which throws
     * for a type that was never added.
     */
    private val sensors = HashMap<Int, Sensor>()

    @Before
    fun setUp() {
        EngineTestSupport.clearStore()
        repeat(100) { getDefaultConfig().clearManager() }
        LocalBackend.server
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "engine-device")
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO)
        // Permissions are granted on both the test application and the component context's
        // application, since the managers check them through the latter.
        shadowOf(app).grantPermissions(*permissions)
        shadowOf(componentContext.applicationContext as Application).grantPermissions(*permissions)
        for (type in listOf(Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GRAVITY, Sensor.TYPE_LINEAR_ACCELERATION,
                Sensor.TYPE_PRESSURE, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ACCELEROMETER)) {
            // Uses the shadow's default sensor when there is one; otherwise it creates a sensor of
            // that type and adds it, so every listed type has a sensor to send through.
            sensors[type] = sensorManager.getDefaultSensor(type)
                    ?: ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }
        }
        // With GPS enabled, simulated fixes reach the listeners on that provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() {
        // The screen is paused, stopped and destroyed in lifecycle order before the service is
        // destroyed.
        mainScreen?.pause()?.stop()?.destroy()
        service?.destroy()
        realmWrapper.closeRealm()
    }

    /** Flight XG101 for a logged-in user, loaded the way FullVersionFragment loads it. */
    private fun startFullFlight() {
        val app = RuntimeEnvironment.getApplication()
        // The backend outlives the test: each test signs up a user of its own.
        val email = "engine-${System.nanoTime()}@example.com"
        LocalBackend.server.addUser(email, "secret1", "Ann", "Pilot")
        LocalBackend.server.setBalance(email, 5)
        // Authorises, turns the API result into the session data, and stores it;
        // toBlocking().first() waits for the first emission, so the flight load below runs logged
        // in.
        ApiHolder.getApi().authorizeUser(request = LoginRequests.LoginBody(email, "secret1", app.collectDeviceInfo()))
                .composeApiResult()
                .flatMap { UserSessionStorage.setAuthDataWithSocial(app, it, false) }
                .toBlocking().first()
        // The flight date is the current time plus one day.
        val tomorrow = CalendarWrapper().apply { calendar.add(Calendar.DAY_OF_MONTH, 1) }
        // The last argument passes each loaded result on unchanged as an Observable.
        await(FlightRepository2.loadFlightByNumber(app, realmWrapper, "XG101", tomorrow, "en") { Observable.just(it) })
    }

    /** Opens the main screen and runs the service it asks to start. */
    private fun openMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // setup runs create, start and resume; during these the activity starts the service, and
        // its intent is only recorded.
        mainScreen = Robolectric.buildActivity(ProMainActivity::class.java, Intent(app, ProMainActivity::class.java)).setup()
        val intent = shadowOf(app).nextStartedService
        assertEquals(SkyGuruService::class.java.name, intent.component!!.className)
        // The recorded intent is delivered with flags 0 and start id 1.
        service = Robolectric.buildService(SkyGuruService::class.java, intent).create().startCommand(0, 1)
    }

    /** One reading of every sensor the service listens to, and one location fix. */
    private fun feed(pitch: Float, roll: Float, heading: Float, gForce: Float, hPa: Float, knots: Float, metres: Double) {
        // The orientation goes in as a quaternion; gravity and the accelerometer both report
        // standard gravity on y.
        send(Sensor.TYPE_ROTATION_VECTOR, *rotationVector(pitch, roll, heading))
        send(Sensor.TYPE_GRAVITY, 0f, SensorManager.STANDARD_GRAVITY, 0f)
        // Linear acceleration excludes gravity, so 1 g is subtracted: a gForce of 1.2 gives 0.2 ×
        // 9.80665 ≈ 1.96 m/s² on x.
        send(Sensor.TYPE_LINEAR_ACCELERATION, (gForce - 1f) * SensorManager.STANDARD_GRAVITY, 0f, 0f)
        send(Sensor.TYPE_PRESSURE, hPa)
        send(Sensor.TYPE_MAGNETIC_FIELD, 20f, 0f, -40f)
        send(Sensor.TYPE_GYROSCOPE, 0.01f, 0.02f, 0.03f)
        send(Sensor.TYPE_ACCELEROMETER, 0f, SensorManager.STANDARD_GRAVITY, 0f)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.97
            longitude = 37.41
            altitude = metres
            // Location speed is in m/s, so knots are divided by 1.9438444; for example, 8 kt is
            // about 4.12 m/s.
            speed = knots / 1.9438444f
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        shadowOf(locationManager).simulateLocation(fix)
    }

    private fun send(type: Int, vararg values: Float) {
        // getValue throws NoSuchElementException for a type setUp did not register.
        val sensor = sensors.getValue(type)
        val event = SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build()
        // Managers (un)register listeners on the app's threads as stages change; when the shadow's
        // list changes during delivery, the reading is sent again, as the next one would be.
        while (true) {
            // The loop ends only through the return; any exception other than
            // ConcurrentModificationException propagates.
            try {
                return shadowOf(sensorManager).sendSensorEventToListeners(event, sensor)
            } catch (listenersChanged: ConcurrentModificationException) {
            }
        }
    }

    /**
     * The rotation vector (a unit quaternion) of a phone held with the given pitch, roll and
     * heading, in the angles the app reads back from it (degrees).
     */
    private fun rotationVector(pitch: Float, roll: Float, heading: Float): FloatArray {
        // Heading and roll enter negated. Each angle is halved because a rotation by θ about an
        // axis is the quaternion (axis·sin(θ/2), cos(θ/2)): heading 90 gives a ≈ -0.785 and qz ≈
        // (0, 0, -0.707, 0.707).
        val a = Math.toRadians(-heading.toDouble()) / 2
        val p = Math.toRadians(pitch.toDouble()) / 2
        val r = Math.toRadians(-roll.toDouble()) / 2
        // heading about z, then pitch about x, then roll about y
        val qz = doubleArrayOf(0.0, 0.0, Math.sin(a), Math.cos(a))
        val qx = doubleArrayOf(Math.sin(p), 0.0, 0.0, Math.cos(p))
        val qy = doubleArrayOf(0.0, Math.sin(r), 0.0, Math.cos(r))
        // Arrays are laid out as (x, y, z, w); the product is taken as qz·qx·qy.
        val q = multiply(multiply(qz, qx), qy)
        // The four components go into the event as x, y, z and the scalar w.
        return floatArrayOf(q[0].toFloat(), q[1].toFloat(), q[2].toFloat(), q[3].toFloat())
    }

    /**
     * The Hamilton product with the scalar last: w = w₁w₂ − x₁x₂ − y₁y₂ − z₁z₂. For example, qz
     * times the identity (0, 0, 0, 1) returns qz.
     */
    private fun multiply(a: DoubleArray, b: DoubleArray) = doubleArrayOf(
            a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
            a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
            a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
            a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2])

    /**
     * Counts the stored objects of one model type through a default Realm instance, which use
     * closes, inside the wrapper's realm context.
     */
    private fun count(type: Class<out io.realm.RealmModel>): Long =
            onRealm(realmWrapper) { _ -> Realm.getDefaultInstance().use { it.where(type).count() } }

    @Test
    fun mainScreenStartsTheServiceWhoseManagersStoreTheSensorReadings() {
        startFullFlight()
        openMainScreen()

        // The stage machine enters the first stage (which leads on at once) and posts its message to the chat.
        waitUntil("the first stage") { onRealm(realmWrapper) { it.getFlightState().currentStageId } != null }

        // Rounds feed pitch 2, 3, 4 in turn (t % 3), roll 0 to 1.5 in half steps, heading 90 + t
        // and speed 8 + t knots.
        var t = 0
        waitUntil("sensor readings in the store", 30_000) {
            feed(2f + t % 3, 0.5f * (t % 4), 90f + t, 1.2f, 1000f, 8f + t, 150.0)
            t++
            Thread.sleep(200)
            // At least one sensor record and more than two of each other kind are needed, because
            // the checks below read three recent values.
            count(SensorRecord::class.java) > 0 && count(WeatherSnapshot::class.java) > 2 &&
                    count(LocationRecord::class.java) > 2 && count(TimedReading::class.java) > 2
        }
        // Each value comes from the sensor it is named after.
        onRealm(realmWrapper) { service ->
            val store = service.stageStore
            // Stored in m/s: 8 kt and more is just over 4.1 m/s.
            assertTrue(store.getLastLocation()!!.speed > 4f)
            // The bounds leave slack around the values fed: pitch 2 to 4, roll 0 to 1.5, and
            // headings from 90 upwards.
            assertTrue(store.getRecentPitches(3).toString(), store.getRecentPitches(3).all { it in 1.9f..4.1f })
            assertTrue(store.getRecentRolls(3).toString(), store.getRecentRolls(3).all { it in -0.1f..1.6f })
            assertTrue(store.getTopHeadings(3).toString(), store.getTopHeadings(3).all { it in 89f..200f })
            // Rounded to two decimals, each turbulence value equals the 1.2 g fed.
            assertEquals(listOf(1.2f, 1.2f, 1.2f), store.getRecentTurbulence(3).map { Math.round(it * 100) / 100f })
            // The 1000 fed as pressure comes back as 100.
            assertEquals(listOf(100f, 100f, 100f), store.getRecentPressures(3))
            // Gravity is fed as +g on y and comes back negated.
            assertEquals(listOf(-SensorManager.STANDARD_GRAVITY), store.getRecentGravityY(1))
        }
        assertTrue(chatCodes(realmWrapper).contains("init_stage"))
    }

    /**
     * The full flight's stages follow the sensors: at the gate nothing moves; taxiing (rolling
     * 8-25 kt while turning and rocking gently), the take-off run (over 150 kt), the climb with the
     * thrust reduction (nose slowly lowering under a g-load), then the cruise (steady pressure and
     * a nose that settles near level). Each stage entered posts its message to the chat.
     */
    @Test
    fun fullFlightMovesFromTheGateThroughTakeOffToCruise() {
        startFullFlight()
        openMainScreen()

        // Stage ids in the order the sampling saw them, shown if the wait times out.
        val entered = ArrayList<String>()
        var stage: String? = null
        var stageStart = System.currentTimeMillis()
        // Store reads are limited to one every 500 ms, while feeding goes on every 150 ms.
        var lastCheck = 0L
        // A local function, so the try below can add the stages seen to a timeout failure; the
        // limit is 240 s.
        fun reached() = waitUntil("the cruise stage", 240_000) {
            val now = System.currentTimeMillis()
            if (now - lastCheck > 500) {
                lastCheck = now
                val current = onRealm(realmWrapper) { it.getFlightState().currentStageId }
                // On a change, stageStart resets, so each branch below sees its time since
                // entering that stage.
                if (current != stage) {
                    stage = current
                    stageStart = now
                    current?.let { entered.add(it) }
                }
            }
            // Seconds since the stage was entered; for example, 4,500 ms gives 4.5.
            val t = (now - stageStart) / 1000f
            when (stage) {
                // Three seconds at the gate (the calibration stage waits for the passenger), then taxiing.
                "init_stage", "calibration" -> if (t < 3) feed(0f, 0f, 90f, 1f, 1000f, 0f, 150.0)
                        else feed(0.5f, 0.3f * t, 90f + 3f * t, 1.035f, 1000f, minOf(8f + (t - 3f), 25f), 150.0)
                "taxiing_confirm" -> feed(0.5f, 0.3f * (t + 3f), 90f + 3f * (t + 3f), 1.035f, 1000f, minOf(8f + t, 25f), 150.0)
                // Lined up on the runway: the take-off run.
                "taxiing", "acceleration" -> feed(if (t < 8) 0f else 12f, 1f, 120f, 1.035f, 1000f, 150f + t, 150.0)
                // Climbing: the nose lowers slowly as thrust is reduced, under more than 1.1 g.
                "takeoff" -> feed(15f - 0.08f * t, 1f, 120f, 1.15f, 990f - t, 170f + t, 300.0 + 10 * t)
                // Cruise: steady pressure, the nose settles near level.
                "climb" -> feed(cruisePitch(t), 1f, 120f, 1f, 300f, 450f, 10000.0)
                else -> Unit
            }
            Thread.sleep(150)
            // The wait ends once the cruise stage "echelon" is current.
            stage == "echelon"
        }
        try {
            reached()
        } catch (e: AssertionError) {
            throw AssertionError("entered only $entered", e)
        }
        // The store's stage history, in order: a stage may lead on between two samples.
        val expected = listOf("init_stage", "calibration", "taxiing_confirm", "taxiing", "takeoff", "climb", "echelon")
        // enterAt for each expected stage, or null for a stage never entered.
        val enteredAt = onRealm(realmWrapper) { service -> expected.map { service.taskStore.getStageHistoryById(it)?.enterAt } }
        // Every expected stage must have an entry time, and the times must rise in list order.
        assertTrue("entered $expected at $enteredAt", enteredAt.none { it == null } && enteredAt == enteredAt.sortedBy { it!!.time })
        // The message of the stage just entered follows its entry.
        val withMessages = listOf("init_stage", "taxiing", "takeoff", "climb", "echelon")
        try {
            waitUntil("the stage messages in the chat") { chatCodes(realmWrapper).containsAll(withMessages) }
        } catch (e: AssertionError) {
            throw AssertionError("chat ${chatCodes(realmWrapper)} lacks a message of $withMessages", e)
        }
    }

    /**
     * A quiz stage starts its quiz; once the passenger's answers match the stage event's mask the
     * next stage ends the quiz and keeps the answers for upload, and the service's uploaders send
     * them, and the time the app spent in the foreground, to the backend.
     */
    @Test
    fun quizAnsweredInFlightAndForegroundTimeAreUploaded() {
        startFullFlight()
        // The backend keeps uploads from other tests, so this flight's id picks out this test's
        // quiz upload.
        val flightId = onRealm(realmWrapper) { it.location!!.flightId }
        // Replaces the scenario: quiz_stage starts the quiz, and an answer of "no" to video_course
        // leads to quiz_done, which ends it.
        EngineTestSupport.storeScenario(realmWrapper, """{"first_stage_id":"quiz_stage","start_phase_stage_id":"quiz_stage",
            "stages":[
             {"id":"quiz_stage","type":"AnchorStage","stage_name":"level_flight","managers":["info"],
              "activateActions":[{"id":"start_quiz","type":"QuizStartAction"}],
              "events":[{"id":"quiz_answered","type":"UnionEvent","targetStage_id":"quiz_done",
                "expressions":[{"id":"wants_more","type":"QuizExpression","answers_mask":[{"question_id":"video_course","answers":["no"]}]}]}]},
             {"id":"quiz_done","type":"AnchorStage","stage_name":"level_flight","managers":["info"],
              "activateActions":[{"id":"end_quiz","type":"QuizEndAction"}]}],
            "quizes":[{"name":"quiz_stage","items":[{"question_id":"video_course","multichoicable":false,
              "answers":[{"answer_id":"yes","next_question_id":"FINISHED"},{"answer_id":"no","next_question_id":"FINISHED"}]}]}]}""")
        val app = RuntimeEnvironment.getApplication()
        // A foreground interval from ten minutes ago to one minute ago.
        AppLaunchTracker(app).addForegroundInterval(Date(System.currentTimeMillis() - 600_000), Date(System.currentTimeMillis() - 60_000))
        // Its start is the text that the session upload is later searched for.
        val interval = AppLaunchTracker(app).foregroundIntervals.last()
        openMainScreen()

        // Comparing with true also covers a null quiz, so the wait continues until a quiz exists
        // and is unfinished.
        waitUntil("the quiz to start") { onRealm(realmWrapper) { it.settingsStore.getActualQuiz()?.unfinished } == true }
        // The chat's answer buttons: the answer is recorded and the quiz moves past its last question.
        await(withRealmComputation(realmWrapper) { it.settingsStore.addAnswer("video_course", "no") }
                .flatMapWithRealm(realmWrapper) { service, _ -> service.settingsStore.setNextQuestion("FINISHED") })

        waitUntil("the uploads", 30_000) {
            // Both uploads must belong to this test: the quiz is matched by flight id and the
            // session by the interval's start.
            LocalBackend.server.quizUploads().any { it.get("flight_id").asString == flightId } &&
                    LocalBackend.server.sessionUploads().any { it.toString().contains(interval.start) }
        }
        val quiz = LocalBackend.server.quizUploads().last { it.get("flight_id").asString == flightId }
        // The quoted "no" in the JSON shows the recorded answer was sent.
        assertTrue(quiz.toString(), quiz.toString().contains("\"no\""))
        assertEquals("quiz_done", onRealm(realmWrapper) { it.getFlightState().currentStageId })
        // After the session upload, the tracker holds no foreground intervals.
        assertTrue(AppLaunchTracker(app).foregroundIntervals.isEmpty())
    }

    /** Level at 1.2 degrees, then a dip to 1.0, a rise to 1.1 and a settling at 1.0, over and over. */
    private fun cruisePitch(t: Float): Float {
        // A 60-second cycle: 0–28 s gives 1.2, 28–33 s gives 1.0, 33–43 s gives 1.1, and the rest
        // gives 1.0; for example, t = 95 gives s = 35 and a pitch of 1.1.
        val s = t % 60f
        return when {
            s < 28 -> 1.2f
            s < 33 -> 1.0f
            s < 43 -> 1.1f
            else -> 1.0f
        }
    }
}
