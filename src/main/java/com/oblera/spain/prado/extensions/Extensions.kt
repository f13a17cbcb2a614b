/*
 * Small helpers for inflating item rows and putting string lists into a Bundle.
 */
package com.oblera.spain.prado.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
    // The parent supplies layout params but the row is not attached to it; RecyclerView attaches
    // the row itself.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

fun List<String>.toArrayList(): ArrayList<String> {
    // Returns the same instance when it is already an ArrayList, otherwise a copy.
    return (if (this is ArrayList) this else ArrayList(this))
}
