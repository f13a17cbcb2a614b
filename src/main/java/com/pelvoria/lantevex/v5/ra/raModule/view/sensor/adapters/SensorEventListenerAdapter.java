/*
 * A SensorEventListener whose DefaultImpls offers an empty onAccuracyChanged, so implementers can
 * delegate to it and handle only sensor changes.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view.sensor.adapters;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

public interface SensorEventListenerAdapter extends SensorEventListener {

    final class DefaultImpls {
        public static void onAccuracyChanged(SensorEventListenerAdapter adapter, Sensor sensor, int accuracy) {}
    }
}
