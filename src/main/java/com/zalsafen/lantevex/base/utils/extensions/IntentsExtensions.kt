/*
 * Chainable helpers that add intent flags, plus a check that some activity can handle the intent.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import android.content.Intent
import android.os.Parcelable

fun Intent.singleTop(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }

fun Intent.newTask(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

/**
 * Unlike singleTop and newTask, this returns Unit, so it cannot be chained.
 */
fun Intent.putExtraParcelable(name: String, value: Parcelable) {
    putExtra(name, value)
}

fun Intent.canBeResolved(context: Context) = resolveActivity(context.packageManager) != null
