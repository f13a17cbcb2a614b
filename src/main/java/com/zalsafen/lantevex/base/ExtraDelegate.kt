/*
 * Property delegate that reads a mandatory extra from the Activity's intent, trying Parcelable
 * first and then Serializable, and throws when neither is present.
 */
package com.zalsafen.lantevex.base

import android.app.Activity
import android.os.Parcelable

import kotlin.reflect.KProperty

class ExtraDelegate<out T : Parcelable>(private val extraName: String) {

    operator fun getValue(activity: Activity, property: KProperty<*>): T {
        return activity.intent.getParcelableExtra<T>(extraName)
            ?: activity.intent.getSerializableExtra(extraName) as? T
            ?: throw IllegalStateException("$extraName is a mandatory extra")
    }
}
