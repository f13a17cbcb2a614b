/*
 * Reads and writes Parcelable intent extras so that callers need no SDK check of their own.
 */
package com.fenlelia.realestate.presentation

import android.content.Intent
import android.os.Build
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.getParcelableExtraProvider(identifierParameter: String): T? {
    // TIRAMISU and newer use the class-typed lookup, and older levels use the untyped overload,
    // with T taken from the reified parameter.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(identifierParameter, T::class.java)
    } else {
        getParcelableExtra(identifierParameter)
    }
}

fun Intent.putParcelableExtra(key: String, value: Parcelable) {
    putExtra(key, value)
}
