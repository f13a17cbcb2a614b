/*
 * Property delegate that reads a Parcelable extra from the Activity's intent; a missing extra
 * gives null instead of an error.
 */
package com.zalsafen.lantevex.base

import android.app.Activity
import android.os.Parcelable

import kotlin.reflect.KProperty

class OptionalExtraDelegate<out T : Parcelable?>(private val extraName: String) {

    operator fun getValue(activity: Activity, property: KProperty<*>): T? {
        return activity.intent.getParcelableExtra(extraName)
    }
}
