package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlin.math.abs

class PlaneScreen(
    private val openCallback: (() -> Unit)? = null,
    private val closeCallback: (() -> Unit)? = null
) : vo() {
    private lateinit var cameraController : CameraController
    private lateinit var assets: we
    private lateinit var planeModel: zn
    private lateinit var modelBatch: zm
    private lateinit var environment: zj
    private lateinit var camera: yn

    private var lastX = 0f
    private var lastY = 0f

    private var smoothedX: Float = lastX
    private var smoothedY: Float = lastY

    private val modelInstances = ael<zn>()

    private var state : State = State.LOADING
        set(value) {
            field = value
            // A plane requested while the model was still loading is shown as soon as it is ready
            if (field == State.LOAD_COMPLETE && paused) {
                notifyClose()
                addPlaneInstance()
            }
        }

    private var paused = false

    private enum class State {
        LOADING, LOAD_COMPLETE
    }

    /**
     * Loading of the model is only queued here; b() polls for completion each frame before the
     * model is built.
     */
    override fun a() {
        modelBatch = zm()
        environment = zj()
        environment.a(zs(zs.g, .4f, .4f, .4f, 1f))
        environment.a(aad().a(0.8f, 0.8f, 0.8f, -1f, -0.8f, -0.2f))

        // Viewport starts at the current surface size; a(width, height) updates it on resize.
        camera = yn(60f, vt.b.b().toFloat(), vt.b.c().toFloat()).apply {
            h = 0.1f
            a.a(0f, 0f, 0.41f)
            a(0f, 0f, 0f)
        }

        camera.a()
        cameraController = CameraController(camera as yf)

        vt.d.a(cameraController as vx)

        assets = we()
        assets.b("plane.g3db",zl::class.java)

        state = State.LOADING
    }

    /**
     * Called once, from b(), after the asset queue reports done. Setting LOAD_COMPLETE may add a
     * plane at once if a touch is already held.
     */
    private fun loadPlaneModel(){
        val model = assets.a("plane.g3db", zl::class.java)
        planeModel = zn(model)
        state = State.LOAD_COMPLETE
    }

    override fun b() {
        when (state) {
            // Keeps polling every frame until the queued asset has finished loading.
            State.LOADING -> if (assets.a()) {
                loadPlaneModel()
            }
            State.LOAD_COMPLETE -> {}
        }
        camera.a(0f,0f,0f)
        camera.a()

        vt.g.d(0, 0, vt.b.b(), vt.b.c())
        // 0x4100: color and depth buffer bits, 0x8000: coverage buffer bit
        vt.g.c(0x4100 or (if (vt.b.f().h) 0x8000 else 0))

        modelBatch.a(camera)

        // Only the first instance is drawn, even if more have been added.
        if(modelInstances.b>0) modelBatch.a(modelInstances.a(0), environment)
        modelBatch.b()
    }

    override fun a(width: Int, height: Int) {
        super.a(width, height)

        camera.apply {
            j = width
            k = height
            a()
        }
    }

    override fun e() {
        modelBatch.c()
        modelInstances.d()
        assets.c()
        vt.d = null
    }

    fun isPaused() : Boolean{
        return paused
    }

    /**
     * The controller lock is the inverse of paused, so the camera controller is unlocked while a
     * touch is held.
     */
    private fun setPaused(paused: Boolean) {
        this.paused = paused
        cameraController.setLocked(!paused)
    }

    /**
     * Positions whose magnitude reaches 75 on x or 85 on y are dropped, so the last in-range
     * position stays the rotation target.
     */
    fun onDrag(x: Float, y: Float) {
        when(state){
            State.LOAD_COMPLETE -> {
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

    /**
     * Each call moves the smoothed angle half the remaining way to the last drag position. With
     * lastX 40 and smoothedX 0, headX goes 20, 30, 35, and so on.
     */
    fun rotatePlane() {
        when(state){
            State.LOAD_COMPLETE -> {
                if(modelInstances.b>0){
                    val deltaX = (lastX - smoothedX)
                    val deltaY = lastY - smoothedY

                    val factor = .5f

                    val directionX = deltaX * factor
                    val directionY = deltaY * factor

                    val headX = smoothedX + directionX
                    val headY = smoothedY + directionY

                    modelInstances.a(0).f.b(0f, -headX, -headY)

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
                clearInstances()
            }
            else -> {}
        }
        // Runs in every state, so listeners are told to close even if the model never finished
        // loading.
        notifyClose()
        setPaused(false)
    }

    /**
     * Before loading finishes, only the open callback fires. Setting paused lets the state setter
     * add the plane once the model is ready.
     */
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
        modelInstances.a(planeModel)
    }

    private fun clearInstances() {
        modelInstances.d()
    }

    companion object {
        fun createConfig() : xa {
            return xa().apply {
                a = 8
                b = 8
                c = 8
                d = 8
                // Emulators get 0 and real devices get 1.
                g = if(isEmulator()) 0 else 1
            }
        }

        /**
         * Heuristic match on build strings; an unusual device or emulator image may be classified
         * wrongly.
         */
        private fun isEmulator(): Boolean {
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

    /**
     * Posting keeps the callbacks on the main thread, whatever thread calls this.
     */
    private fun notifyOpen(){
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
