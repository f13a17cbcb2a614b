/*
 * Extensions on nullable Android receivers that read screen traits (the tablet flag resource and
 * the orientation), convert dp to pixels, size views as a percentage of the display, and show or
 * hide the soft keyboard. A null receiver or missing display metrics gives a fallback: false,
 * MATCH_PARENT, dp times four, or a null result. The Fragment variants forward to the host
 * activity, so they return null while the fragment is detached.
 */
package com.fenlelia.messaging.core.common.ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.fenlelia.messaging.core.R

fun Context?.isTablet(): Boolean =
    this?.resources?.getBoolean(R.bool.isTablet) ?: false

fun Context?.isPortrait(): Boolean =
    this?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

fun Context?.convertDpToPixels(dp: Float): Int {
    val metrics = this?.resources?.displayMetrics
    return if (metrics != null) {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, metrics
        ).toInt()
    } else {
        // The dp value is truncated before multiplying, so 2.5f gives 2 * 4 = 8 pixels.
        dp.toInt() * 4 // without display metrics a fixed density is assumed
    }
}

fun Context?.getDeviceHeightPercentageInPixels(percentage: Int): Int {
    val metrics = this?.resources?.displayMetrics
    metrics?.let {
        val height = metrics.heightPixels

        return when {
            // A full 100 percent returns MATCH_PARENT (-1), not the measured height. Other values
            // use integer division, so with a height of 2000, 33 percent gives 2000 * 33 / 100 =
            // 660.
            percentage == 100 -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> {
                height * percentage / 100
            }
        }
    }
    // Reached only when the context or its display metrics are null.
    return ViewGroup.LayoutParams.MATCH_PARENT
}

fun Context?.getDeviceWidthPercentageInPixels(percentage: Int): Int {
    val metrics = this?.resources?.displayMetrics
    metrics?.let {
        val width = metrics.widthPixels

        // Same rule as the height version, applied to widthPixels.
        return when {
            percentage == 100 -> {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> {
                width * percentage / 100
            }
        }
    }
    return ViewGroup.LayoutParams.MATCH_PARENT
}

fun Fragment.hideKeyboard(view: View? = null): Boolean? = activity?.hideKeyboard(view)

fun Fragment.showKeyboard(view: View): Boolean? = activity?.showKeyboard(view)

fun Activity?.hideKeyboard(view: View? = null): Boolean? {
    // A null activity, or no input method service, makes the result null.
    val imm = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    return imm?.hideSoftInputFromWindow((view ?: this?.currentFocus)?.windowToken, 0)
}

fun Activity?.showKeyboard(view: View): Boolean? {
    val imm = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    return imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
