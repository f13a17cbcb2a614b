/*
 * Turns accelerometer and rotation-vector events into two callbacks: a whole-degree heading
 * corrected for magnetic declination, and a smoothed Z-axis acceleration. Callers set the
 * callbacks, call initializeWithDeviceLocation so the heading refers to true north, then call
 * registerSensors. Until a location is given, the heading stays magnetic. The filter state
 * lastZValue is never reset, so it carries over across registration cycles.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.sensor

import android.content.Context
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.location.Location

import com.pelvoria.lantevex.v5.ra.raModule.view.sensor.adapters.SensorEventListenerAdapter
import com.zalsafen.lantevex.base.utils.extensions.getSensorManager

class SensorAugmentedReality(context: Context):
    SensorEventListenerAdapter {

    private val sensorManager = context.getSensorManager()
    /**
     * No-op defaults mean events that arrive before a callback is set are dropped.
     */
    private var sensorVectorListener: (Int) -> Unit = {}
    private var sensorAccelerometerListener: (Float) -> Unit = {}

    /**
     * While this is null, computeTrueNorth skips the declination correction.
     */
    private var mGeomagneticField: GeomagneticField? = null

    /**
     * Null means the next reading seeds the filter unchanged.
     */
    private var lastZValue: Float? = null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        SensorEventListenerAdapter.DefaultImpls.onAccuracyChanged(this, sensor, accuracy)
    }

    /**
     * Both sensors feed this same listener, and onSensorChanged tells them apart by sensor type.
     */
    fun registerSensors() {
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_FASTEST
        )

        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
            SensorManager.SENSOR_DELAY_FASTEST
        )
    }

    fun unregisterSensors() {
        sensorManager.unregisterListener(this)
    }

    /**
     * Sensors stay registered, so the Z filter keeps updating and only delivery to the callbacks
     * stops.
     */
    fun unregisterSensorsListeners() {
        sensorVectorListener = {}
        sensorAccelerometerListener = {}
    }

    fun initializeWithDeviceLocation(deviceLocation: Location) {
        mGeomagneticField = GeomagneticField(
            deviceLocation.latitude.toFloat(),
            deviceLocation.longitude.toFloat(),
            deviceLocation.altitude.toFloat(),
            deviceLocation.time
        )
    }


    override fun onSensorChanged(event: SensorEvent?) {
        // A null event or any other sensor type calls neither callback.
        when (event?.sensor?.type) {
            Sensor.TYPE_ROTATION_VECTOR -> sensorVectorListener(calculateAzimuth(event.values))
            // values[2] is the acceleration along the device Z axis.
            Sensor.TYPE_ACCELEROMETER ->sensorAccelerometerListener(thresholdZIndex(event.values[2]))
        }
    }

    private fun calculateAzimuth(rotationVector: FloatArray): Int {
        val rotationMatrix = FloatArray(16)
        val remappedMatrix = FloatArray(16)
        val azimuthValues = FloatArray(16)

        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector)

        SensorManager.remapCoordinateSystem(
            rotationMatrix,
            SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedMatrix
        )

        SensorManager.getOrientation(remappedMatrix, azimuthValues)

        // getOrientation puts the azimuth, in radians from -π to π, in the first slot.
        val azimuthDegress = Math.toDegrees(azimuthValues.first().toDouble()).toFloat()

        // Example: an azimuth of -170° with +5° declination gives -165, which mod yields as 195
        // before toInt truncates.
        return computeTrueNorth(azimuthDegress).mod(360f).toInt()
    }

    private fun Float.mod(m: Float): Float {
        // Plain % keeps the sign of the dividend, so adding m and taking % again maps -30 to 330
        // and 390 to 30.
        return (this % m + m) % m
    }


    private fun computeTrueNorth(degrees: Float): Float {
        // Declination is positive east, so adding it turns a magnetic bearing into a true one.
        val compassAngle = mGeomagneticField?.let { degrees + it.declination } ?: degrees
        return compassAngle

    }

    private fun thresholdZIndex(value: Float): Float {
        return thresoldValue(value)
    }

    /**
     * Filter who only check the Z value to prevent the crossing between horizontal and vertical
     * position
     */
    private fun thresoldValue(value: Float): Float {
        // Exponential smoothing moves the output 3 percent toward each reading. For example, a
        // previous value of 9.8 and a reading of 0 give 9.506, which damps brief tilts.
        val alpha = 0.03f
        // The first reading seeds the filter, so output starts at the raw value instead of ramping
        // up from zero.
        val previous = lastZValue ?: value
        val filtered = (alpha * value + previous * (1.0 - alpha)).toFloat()
        lastZValue = filtered
        return filtered

    }

    fun setVectorListener(listener: (Int) -> Unit) {
        this.sensorVectorListener = listener
    }

    fun setAccelerometerListener(listener: (Float) -> Unit) {
        this.sensorAccelerometerListener = listener
    }

    companion object
}
