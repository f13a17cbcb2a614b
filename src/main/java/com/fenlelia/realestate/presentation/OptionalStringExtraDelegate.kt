/*
 * Property delegate that reads a nullable string extra from the owning Activity's current intent
 * on every access.
 */
package com.fenlelia.realestate.presentation

import android.app.Activity
import kotlin.reflect.KProperty

class OptionalStringExtraDelegate(private val extraName: String) {
    operator fun getValue(activity: Activity, property: KProperty<*>): String? = activity.intent.getStringExtra(extraName)
}
