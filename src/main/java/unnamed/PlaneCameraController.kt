/*
 * Adds no input handling of its own. It only carries the camera and a lock that starts locked and
 * changes only through setLocked.
 */
package unnamed

import com.badlogic.gdx.InputAdapter
import com.badlogic.gdx.graphics.Camera

/**
 * Input processor of the 3D plane scene. It holds the scene camera and a lock: PlaneScreen unlocks
 * it while a touch holds the plane on screen and locks it again when the touch ends.
 */
class PlaneCameraController(val camera: Camera) : InputAdapter() {

    var isLocked = true
        private set

    fun setLocked(locked: Boolean) {
        isLocked = locked
    }
}
