/*
 * Draws a single 3D plane model with libGDX and turns it in response to touch input passed in from
 * outside. create sets up the camera, lights and an asset load, and render polls that load each
 * frame and, once it is done, draws the first entry of the instance list. onTouchDown adds the
 * plane to that list when the model is ready, or posts the open callback while it is not. onDrag
 * records the latest in-range touch values, rotatePlane eases the model toward them, and onTouchUp
 * removes it. A held touch is tracked through paused, which the state setter reads when loading
 * finishes.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.graphics.PerspectiveCamera
import com.badlogic.gdx.graphics.g3d.Environment
import com.badlogic.gdx.graphics.g3d.Model
import com.badlogic.gdx.graphics.g3d.ModelBatch
import com.badlogic.gdx.graphics.g3d.ModelInstance
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight
import com.badlogic.gdx.utils.Array
import kotlin.math.abs

class PlaneScreen(
    private val openCallback: (() -> Unit)? = null,
    private val closeCallback: (() -> Unit)? = null
) : ApplicationAdapter() {
    private lateinit var cameraController : PlaneCameraController
    private lateinit var assets: AssetManager
    private lateinit var planeModel: ModelInstance
    private lateinit var modelBatch: ModelBatch
    private lateinit var environment: Environment
    private lateinit var camera: PerspectiveCamera

    /**
     * Latest accepted drag values, used by rotatePlane as rotation targets in degrees.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Eased copies of lastX and lastY; each rotatePlane call moves them halfway toward the
     * targets.
     */
    private var smoothedX: Float = lastX
    private var smoothedY: Float = lastY

    /**
     * Holds the plane only while a touch is down; render draws just the first entry.
     */
    private val modelInstances = Array<ModelInstance>()

    private var state : State = State.LOADING
        set(value) {
            field = value
            // A plane requested while the model was still loading is shown as soon as it is ready
            if (field == State.LOAD_COMPLETE && paused) {
                notifyClose()
                addPlaneInstance()
            }
        }

    /**
     * True from onTouchDown until onTouchUp.
     */
    private var paused = false

    private enum class State {
        LOADING, LOAD_COMPLETE
    }

    /**
     * Loading of the model is only queued here; render() polls for completion each frame before
     * the model is built.
     */
    override fun create() {
        modelBatch = ModelBatch()
        environment = Environment()
        environment.set(ColorAttribute(ColorAttribute.AmbientLight, .4f, .4f, .4f, 1f))
        environment.add(DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f))

        // Viewport starts at the current surface size; resize(width, height) updates it.
        camera = PerspectiveCamera(60f, Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat()).apply {
            // The camera sits 0.41 from the origin, so a near plane at 0.1 keeps visible any
            // geometry lying less than 0.31 from the origin toward the camera.
            near = 0.1f
            position.set(0f, 0f, 0.41f)
            lookAt(0f, 0f, 0f)
        }

        camera.update()
        cameraController = PlaneCameraController(camera)

        Gdx.input.setInputProcessor(cameraController)

        assets = AssetManager()
        // Only queues the load; AssetManager.update in render carries it out step by step.
        assets.load("plane.g3db", Model::class.java)

        state = State.LOADING
    }

    /**
     * Called once, from render(), after the asset queue reports done. Setting LOAD_COMPLETE may add a
     * plane at once if a touch is already held.
     */
    private fun loadPlaneModel(){
        val model = assets.get("plane.g3db", Model::class.java)
        planeModel = ModelInstance(model)
        state = State.LOAD_COMPLETE
    }

    override fun render() {
        when (state) {
            // update returns true once every queued asset is loaded. After loadPlaneModel the
            // state is LOAD_COMPLETE, so this branch does not fire again.
            State.LOADING -> if (assets.update()) {
                loadPlaneModel()
            }
            State.LOAD_COMPLETE -> {}
        }
        // Re-aims at the origin every frame, so the model stays centred whatever position the
        // camera has been given.
        camera.lookAt(0f,0f,0f)
        camera.update()

        Gdx.gl.glViewport(0, 0, Gdx.graphics.width, Gdx.graphics.height)
        // 0x4100: color and depth buffer bits, 0x8000: coverage buffer bit
        Gdx.gl.glClear(0x4100 or (if (Gdx.graphics.bufferFormat.coverageSampling) 0x8000 else 0))

        modelBatch.begin(camera)

        // The list is empty between touches, so only the cleared background is drawn then.
        if(modelInstances.size>0) modelBatch.render(modelInstances.get(0), environment)
        modelBatch.end()
    }

    override fun resize(width: Int, height: Int) {
        super.resize(width, height)

        camera.apply {
            viewportWidth = width.toFloat()
            viewportHeight = height.toFloat()
            update()
        }
    }

    override fun dispose() {
        modelBatch.dispose()
        modelInstances.clear()
        assets.dispose()
        // Clears libGDX's global input reference, not only the processor set in create.
        Gdx.input = null
    }

    fun isPaused() : Boolean{
        return paused
    }

    private fun setPaused(paused: Boolean) {
        // The controller gets the inverse: setLocked(false) while a touch is held, setLocked(true)
        // otherwise.
        this.paused = paused
        cameraController.setLocked(!paused)
    }

    fun onDrag(x: Float, y: Float) {
        when(state){
            State.LOAD_COMPLETE -> {
                // A value at or beyond 75 on x or 85 on y is dropped and the previous target kept,
                // which caps the rotation below those values: x = 80 leaves lastX unchanged.
                val xTouchedEdge = exceedsThreshold(x,75f)
                val yTouchedEdge = exceedsThreshold(y,85f)
                if(xTouchedEdge || yTouchedEdge){
                }else{
                    lastX = x
                    lastY = y
                }
            }
            else -> {}
        }
    }

    fun rotatePlane() {
        when(state){
            State.LOAD_COMPLETE -> {
                if(modelInstances.size>0){
                    // Each call covers half the remaining gap: with lastX 40 and smoothedX 0 the
                    // model turns to 20, then 30, then 35 on successive calls.
                    val deltaX = (lastX - smoothedX)
                    val deltaY = lastY - smoothedY

                    val factor = .5f

                    val directionX = deltaX * factor
                    val directionY = deltaY * factor

                    val headX = smoothedX + directionX
                    val headY = smoothedY + directionY

                    // Matrix4.setFromEulerAngles takes yaw, pitch and roll in degrees, so x drives
                    // pitch and y drives roll, both negated, and the whole transform is replaced
                    // each call.
                    modelInstances.get(0).transform.setFromEulerAngles(0f, -headX, -headY)

                    smoothedX += directionX
                    smoothedY += directionY
                }
            }
            else -> {}
        }
    }

    fun onTouchUp() {
        when(state){
            State.LOAD_COMPLETE -> {
                // Removal needs a loaded model, but the close callback and unpausing happen in
                // every state.
                clearInstances()
            }
            else -> {}
        }
        notifyClose()
        setPaused(false)
    }

    fun onTouchDown() {
        when(state){
            State.LOAD_COMPLETE -> {
                notifyClose()
                addPlaneInstance()
            }
            else -> { notifyOpen()}
        }
        setPaused(true)
    }

    private fun exceedsThreshold(delta: Float, threshold: Float) = abs(delta) >= threshold

    private fun addPlaneInstance() {
        // Adds the same instance each time, so its transform and the smoothed angles carry over to
        // the next touch. Calls without a touch-up in between add more entries, of which render
        // draws only the first.
        modelInstances.add(planeModel)
    }

    private fun clearInstances() {
        modelInstances.clear()
    }

    companion object {
        fun createConfig() : AndroidApplicationConfiguration {
            return AndroidApplicationConfiguration().apply {
                // Requests 8 bits for each of red, green, blue and alpha, and one multisample
                // buffer on a device but none on an emulator.
                r = 8
                g = 8
                b = 8
                a = 8
                numSamples = if(isEmulator()) 0 else 1
            }
        }

        private fun isEmulator(): Boolean {
            // Checks several Build fields; any one matching string marks the device as an
            // emulator.
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT)
        }
    }

    private fun notifyOpen(){
        // Posts to the main looper, so the callbacks run on the main thread whichever thread calls
        // these. A null callback makes the posted task do nothing.
        Handler(Looper.getMainLooper()).post {
            openCallback?.invoke()
        }
    }

    private fun notifyClose(){
        Handler(Looper.getMainLooper()).post {
            closeCallback?.invoke()
        }
    }
}
