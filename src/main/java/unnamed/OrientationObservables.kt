/*
 * Derives device orientation in degrees from the rotation vector sensor or, when that is absent,
 * from the accelerometer and magnetometer. observeCalibrated picks observeRotation or
 * observeCombined, which both emit OrientationData with negated pitch in x, roll in y and azimuth
 * in z. It then shifts the result by two values read from the weather store.
 * observeOrientationDegrees is a separate sampled pipeline returning azimuth, pitch and roll
 * lists, with computeOrientation and getOrientation supplying the radians.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import rx.Observable
import rx.functions.Func2
import rx.functions.Func3
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun observeCalibrated(sensorManager: SensorManager, rxSensorManager: RxSensorManager, realmWrapper: RealmWrapper): Observable<out SensorReading> {

    val rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    // With neither source available, a once-per-second no-sensor error still feeds combineLatest,
    // so the result keeps emitting.
    val sensorObservable = if (rotationVectorSensor != null) {
        observeRotation(rxSensorManager)
    } else {

        val hasAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
        val hasMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null

        if (hasAccelerometer && hasMagnetometer) {
            observeCombined(sensorManager, rxSensorManager)
        } else {
            Observable.interval(1, TimeUnit.SECONDS)
                    .map { SensorDataError.noSensor() }
                    .subscribeOn(Schedulers.computation())
        }
    }

    // combineLatest emits nothing until the sensor stream and both stored calibration values (pitch
    // and roll offsets) have each emitted once.
    return Observable.combineLatest(sensorObservable,
                    withRealmComputation(realmWrapper) { it.weatherStore.observeMinValue() },
                    withRealmComputation(realmWrapper) { it.weatherStore.observeMaxValue() },
                    Func3 { orientation: SensorReading,
                                locationX: Float?,
                                locationY: Float? ->

                        when(orientation) {
                            is OrientationData -> {
                                // Only OrientationData is adjusted: x gains the min-value offset,
                                // and y becomes the max-value offset minus y, with a missing
                                // offset counting as 0. For example, x 10 and y 5 with offsets 2
                                // and 3 give (12, -2, z). Error readings pass through unchanged.
                                OrientationData(orientation.x + (locationX ?: 0.0f), (locationY ?: 0.0f) - orientation.y, orientation.z)
                            }
                            else -> orientation
                        }

                    })
                    .subscribeOn(Schedulers.computation())
}

fun observeRotation(rxSensorManager: RxSensorManager): Observable<out SensorReading> {

    return rxSensorManager.observeSensor(Sensor.TYPE_ROTATION_VECTOR, SensorManager.SENSOR_DELAY_NORMAL)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { event ->

                val orientation = FloatArray(3)
                // 9-element arrays make getRotationMatrixFromVector produce a 3x3 matrix.
                val rotated = FloatArray(9)
                val remapped = FloatArray(9)

                SensorManager.getRotationMatrixFromVector(rotated, event.values)
                // Mapping AXIS_X to X and AXIS_Y to Y leaves the matrix as it is, only copying it
                // into remapped.
                SensorManager.remapCoordinateSystem(rotated, SensorManager.AXIS_X, SensorManager.AXIS_Y, remapped)
                SensorManager.getOrientation(remapped, orientation)

                var x = radiansToDegrees(orientation[0])
                val y = -radiansToDegrees(orientation[1])
                val z = radiansToDegrees(orientation[2])

                // convert -180――0 to 180――360
                if (-180.0f <= x && x < 0.0f) {
                    // getOrientation gives azimuth in -180..180 degrees; this moves it to 0..360,
                    // so -90 becomes 270.
                    x += 360.0f
                }

                OrientationData(y, z, x)
            }.scan { last, next ->
                val currentX = if (Math.abs(last.z - next.z) > 1.0f) next.z else last.z

                // The previous azimuth is kept unless the new one differs by more than 1 degree. A
                // last z of 100.0 stays 100.0 for 100.6 but becomes 101.5 for 101.5. The first
                // event passes unchanged, and x and y always follow the newest event.
                OrientationData(next.x, next.y, currentX)
            }
}

/**
 * Any pair other than MagneticData with SensorData.Values, such as a no-sensor error from either
 * stream, becomes SensorDataError.noSensor().
 */
fun observeCombined(sensorManager: SensorManager, rxSensorManager: RxSensorManager): Observable<out SensorReading> {

    return Observable.combineLatest(observeMagneticField(sensorManager, rxSensorManager),
            createAccelerationStream(sensorManager, rxSensorManager),
            Func2 { mag: SensorReading, accel: SensorData ->

                if (mag is MagneticData && accel is SensorData.Values) {

                    val magValues = floatArrayOf(mag.x, mag.y, mag.z)
                    val accelValues = accel.toArray()
                    val rotationMatrix = FloatArray(16)
                    val orientation = FloatArray(3)
                    val remapped = FloatArray(16)

                    // getRotationMatrix returns false when it cannot build a matrix, for example
                    // in free fall, and that case emits an "Orientation unknown" error reading.
                    if (SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues)) {

                        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remapped)
                        SensorManager.getOrientation(remapped, orientation)

                        val x = radiansToDegrees(orientation[0])
                        val y = -radiansToDegrees(orientation[1])
                        val z = radiansToDegrees(orientation[2])

                        // Unlike observeRotation, azimuth here stays in -180..180 and is not
                        // smoothed.
                        OrientationData(y, z, x)
                    } else {
                        SensorDataError("Orientation unknown")
                    }
                } else {
                    SensorDataError.noSensor()
                }
            })
            .subscribeOn(Schedulers.computation())
}

/**
 * Emits azimuth, pitch and roll in degrees once per timeInterval, with null entries for values
 * that could not be computed. A device lacking both a rotation vector sensor and an accelerometer
 * gets a single null list.
 */
fun observeOrientationDegrees(sensorManager: SensorManager,
                              sensorDelay: Int,
                              timeInterval: Long,
                              updateUnit: TimeUnit) : Observable<List<Float?>> {

    val rxSensorManager = RxSensorManager(sensorManager)

    if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null) {

        // Copying the values detaches each reading from its event before sample holds it until the
        // next tick. cache() shares one sensor subscription among later subscribers and replays
        // the results.
        return rxSensorManager.observeSensor(Sensor.TYPE_ROTATION_VECTOR, sensorDelay)
                .map { it.values.copyOf() }
                .sample(timeInterval, updateUnit)
                .map {
                    getOrientation(it)
                }
                .map {
                    it.map { radian -> if (radian != null) Math.toDegrees(radian.toDouble()).toFloat() else null }
                }
                .cache()
                .subscribeOn(Schedulers.computation())

    } else {

        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {

            // flatMap defers the magnetometer check until subscription instead of running it when
            // this function is called.
            return Observable.just(true).flatMap {
                if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {

                    // combineLatest waits for one reading from each sensor, and sample then
                    // forwards only the newest pair per interval.
                    Observable.combineLatest(rxSensorManager.observeSensor(Sensor.TYPE_ACCELEROMETER, sensorDelay).map { it.values.copyOf() },
                            rxSensorManager.observeSensor(Sensor.TYPE_MAGNETIC_FIELD, sensorDelay).map { it.values.copyOf() },
                            Func2<FloatArray, FloatArray, Pair<FloatArray, FloatArray>> { accel, mag ->
                                Pair(accel, mag)
                            })
                            .sample(timeInterval, updateUnit)
                            .map { (first, second) ->
                                computeOrientation(first, second)
                            }
                            .map {
                                it.map { radian -> if (radian != null) Math.toDegrees(radian.toDouble()).toFloat() else null }
                            }
                            .cache()
                            .subscribeOn(Schedulers.computation())

                } else {

                    // Without a magnetometer, computeOrientation gets null and returns a null
                    // azimuth, leaving only pitch and roll.
                    rxSensorManager.observeSensor(Sensor.TYPE_ACCELEROMETER, sensorDelay)
                            .map { it.values.copyOf() }
                            .sample(timeInterval, updateUnit)
                            .map {
                                computeOrientation(it, null)
                            }
                            .map {
                                it.map { radian -> if (radian != null) Math.toDegrees(radian.toDouble()).toFloat() else null }
                            }
                            .cache()
                            .subscribeOn(Schedulers.computation())
                }

            }

        } else {
            // Emits one null item and completes, so subscribers must handle a null list.
            return Observable.just<List<Float?>>(null)
        }
    }

}

/**
 * Returns azimuth, pitch and roll in radians, or three nulls when getRotationMatrix fails. When
 * mag is null, a field of 0.1 on every axis is passed so the matrix can be built, and only pitch
 * and roll are reported.
 */
private fun computeOrientation(accel: FloatArray, mag: FloatArray?) : Array<Float?> {
    val rotation = FloatArray(9)

    val givenMag = if (mag != null) mag else FloatArray(3) { i -> 0.1f }

    if (!SensorManager.getRotationMatrix(rotation, null, accel, givenMag)) {
        // there was a problem computing the matrix
        return arrayOfNulls(3)
    }

    // get the new orientation of the device
    val orientation = FloatArray(3)
    SensorManager.getOrientation(rotation, orientation)

    // azimuth only when magnetometer values were given
    val azimuth: Float? = if (mag != null) orientation[0] else null
    val pitch: Float? = orientation[1]
    val roll: Float? = orientation[2]

    return arrayOf(azimuth, pitch, roll)
}

/**
 * All three entries are always non-null radians; the nullable type matches computeOrientation so
 * both feed the same degree conversion.
 */
private fun getOrientation(vector: FloatArray): Array<Float?> {
    // compute the rotation matrix
    val rotation = FloatArray(9)
    SensorManager.getRotationMatrixFromVector(rotation, vector)

    val orientation = FloatArray(3)
    SensorManager.getOrientation(rotation, orientation)

    return arrayOf(orientation[0], orientation[1], orientation[2])
}
