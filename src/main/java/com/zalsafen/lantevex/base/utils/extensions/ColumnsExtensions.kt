package com.zalsafen.lantevex.base.utils.extensions

import android.content.Context
import com.zalsafen.lantevex.baseui.R

/**
 * How many columns a results grid shows on this device (the numColumns resource).
 */
fun Context.getNumberOfColumns(): Int =
    resources.getInteger(R.integer.numColumns)
