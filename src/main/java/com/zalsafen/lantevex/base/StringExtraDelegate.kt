/*
 * Property delegate that returns a mandatory String extra from the Activity's intent and throws
 * IllegalStateException when it is absent.
 */
package com.zalsafen.lantevex.base

import android.app.Activity

import kotlin.reflect.KProperty

class StringExtraDelegate(private val extraName: String) {

    operator fun getValue(activity: Activity, property: KProperty<*>): String {
        return activity.intent.getStringExtra(extraName)
            ?: throw IllegalStateException("$extraName is a mandatory extra")
    }
}
