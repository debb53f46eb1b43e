/*
 * Process-wide holder for tilt and flight readings that passes every change to at most one
 * callback per value, synchronously on the setter's thread. Setting roll notifies the roll
 * listener, recomputes yaw from roll and the current pitch, then copies roll into smoothedRoll.
 * Setting pitch copies into smoothedPitch but does not recompute yaw. MovingAverageBuffer keeps a
 * fixed ring of recent samples with a running average, min and max.
 */
package unnamed

object TiltState {

    /**
     * Math.max(80, 50) evaluates to 80 slots.
     */
    val filter = MovingAverageBuffer(Math.max(80, 50))

    var roll: Float = 0f
        set(value) {
            field = value
            rollListener?.invoke(field)
            // Yaw is recomputed only here, so a pitch change alone leaves yaw unchanged until the
            // next roll update.
            updateYaw(value)
            smoothedRoll = field

        }

    var pitch: Float = 0f
        set(value) {
            field = value
            pitchListener?.invoke(field)
            smoothedPitch = field

        }

    var yaw: Float = 0f
        private set

    // While the device is pitched, large roll values are clamped
    fun updateYaw(value: Float) {
        // Reads the roll property rather than its argument; from the roll setter they are equal
        // because the field is assigned first. Example: pitch 10 and roll 30 give yaw 15, roll -20
        // gives -15, and pitch 3 with roll 30 leaves yaw at 30.
        yaw = if (Math.abs(pitch) > 5.0f && Math.abs(roll) > 15.0f) {
            15.0f * Math.signum(roll)
        } else roll
        yawListener?.invoke(yaw)

    }

    var smoothedRoll: Float = 0f
        set(value) {
            field = value
            smoothedRollListener?.invoke(field)

        }

    var smoothedPitch: Float = 0f
        set(value) {
            field = value
            smoothedPitchListener?.invoke(field)

        }

    var smoothedYaw: Float = 0f
        set(value) {
            field = value
            smoothedYawListener?.invoke(field)

        }

    var rollScale: Float = 1.0f
        set(value) {
            field = value
            rollScaleListener?.invoke(field)

        }

    var pitchScale: Float = 1.0f
        set(value) {
            field = value
            pitchScaleListener?.invoke(field)

        }

    /**
     * Ground speed in miles per hour.
     */
    var speed: Float = 0f
        set(value) {
            field = value
            speedListener?.invoke(field)
        }

    /**
     * Altitude in feet.
     */
    var altitude: Float = 0f
        set(value) {
            field = value
            altitudeListener?.invoke(field)
        }

    /**
     * Each slot holds at most one callback; registering again replaces the previous one.
     */
    private var rollListener: ((Float) -> Unit)? = null
    private var pitchListener: ((Float) -> Unit)? = null
    private var yawListener: ((Float) -> Unit)? = null
    private var smoothedRollListener: ((Float) -> Unit)? = null
    private var smoothedPitchListener: ((Float) -> Unit)? = null
    private var smoothedYawListener: ((Float) -> Unit)? = null
    private var rollScaleListener: ((Float) -> Unit)? = null
    private var pitchScaleListener: ((Float) -> Unit)? = null
    private var speedListener: ((Float) -> Unit)? = null
    private var altitudeListener: ((Float) -> Unit)? = null

    fun onSpeedChanged(onChange: ((Float) -> Unit)) {
        speedListener = onChange
    }

    fun onAltitudeChanged(onChange: ((Float) -> Unit)) {
        altitudeListener = onChange
    }

    fun onSmoothedPitchChanged(onChange: ((Float) -> Unit)) {
        smoothedPitchListener = onChange
    }

    fun onSmoothedYawChanged(onChange: ((Float) -> Unit)) {
        smoothedYawListener = onChange
    }

    fun onPitchScaleChanged(onChange: ((Float) -> Unit)) {
        pitchScaleListener = onChange
    }

    fun onRollScaleChanged(onChange: ((Float) -> Unit)) {
        rollScaleListener = onChange
    }


    fun onYawChanged(onChange: ((Float) -> Unit)) {
        yawListener = onChange
    }

    fun onSmoothedRollChanged(onChange: ((Float) -> Unit)) {
        smoothedRollListener = onChange
    }

    class MovingAverageBuffer(private val size: Int = Math.max(80, 50)) {

        /**
         * Slots start at 1.0, so the initial average, max and min of 1.0 match the contents. Until
         * the ring wraps, these placeholders count in the stats and appear in latest.
         */
        private val buffer: FloatArray = FloatArray(size, { 1.0f })

        private var index = 0
        var average = 1.0f
            private set
        var max = 1.0f
            private set
        var min = 1.0f
            private set

        /**
         * push and latest lock on the instance, but the average, max and min getters read without
         * the lock. The size must be at least 1, or the first push indexes out of bounds.
         */
        @Synchronized
        fun push(value: Float) {
            updateStats(value)
            buffer[index] = value
            advance()
        }

        // Returns the last `count` values, oldest first
        @Synchronized
        fun latest(count: Int): FloatArray {
            // Requests above the capacity are capped at size. A negative count makes the array
            // constructor throw.
            val cnt = if (count > size) {
                size
            } else {
                count
            }
            // index is the next slot to write, so the newest value sits at index-1, and adding
            // size keeps the dividend non-negative for %. Example: size 80, index 5 and count 3
            // give startNdx 83 and slots 2, 3, 4.
            val startNdx = size + index - (cnt - 1)

            val result = FloatArray(cnt, { i -> buffer[(startNdx + i - 1) % size] })
            return result
        }

        private fun advance() {
            index += 1
            if (index == size) {
                index = 0
            }
        }

        private fun updateStats(newValue: Float) {
            val oldValue = buffer[index]
            buffer[index] = newValue
            updateAverage(oldValue, newValue)
            updateMax(oldValue, newValue)
            updateMin(oldValue, newValue)

        }

        private fun updateAverage(oldValue: Float, newValue: Float) {
            // Updates the average incrementally instead of summing the ring: replacing 1.0 with
            // 9.0 in an 80-slot buffer raises the average by 8/80 = 0.1.
            average += (newValue - oldValue) / size
        }

        private fun updateMin(oldValue: Float, newValue: Float) {
            if(newValue < min) {
                min = newValue
            } else if (oldValue == min) {
                min = buffer.minOrNull() ?: min
            }
        }

        private fun updateMax(oldValue: Float, newValue: Float) {
            if(newValue > max) {
                max = newValue
            } else if (oldValue == max) {
                max = buffer.maxOrNull() ?: max
            }
        }

    }
}
