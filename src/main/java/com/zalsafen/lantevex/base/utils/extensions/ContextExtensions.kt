package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import android.view.WindowManager
import androidx.core.content.ContextCompat

/**
 * The colour that the context's theme gives the attribute: a colour value as it stands, a colour
 * resource (or selector) resolved through the theme.
 */
@ColorInt
fun Context.getColorFromAttribute(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(this, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

/**
 * The app's name, as the manifest's application label gives it.
 */
fun Context.getAppName(): String = applicationInfo.loadLabel(packageManager).toString()

/**
 * The context's form of View.dpToPx: dp to pixels at this context's density, truncated.
 */
fun Context.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()
}

/**
 * The system services that the augmented-reality screen reads: the window's display, the cameras
 * and the orientation sensors.
 */
val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

fun getCameraManager(context: Context): CameraManager =
    context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

fun Context.getSensorManager(): SensorManager =
    getSystemService(Context.SENSOR_SERVICE) as SensorManager
