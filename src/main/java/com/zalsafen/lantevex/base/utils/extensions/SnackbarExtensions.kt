/*
 * Shows a short snackbar for a string resource and returns it, so callers can still act on it.
 */
package com.zalsafen.lantevex.base.utils.extensions

import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

fun View.snackbar(@StringRes message: Int) = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    .apply { show() }
