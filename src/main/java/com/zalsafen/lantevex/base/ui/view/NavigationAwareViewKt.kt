/*
 * Null-tolerant helpers over NavigationAwareView: each returns null or does nothing when the
 * receiver is null.
 */
@file:JvmName("NavigationAwareViewKt")

package com.zalsafen.lantevex.base.ui.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import timber.log.Timber

fun NavigationAwareView?.safeGetContext(): Context? = this?.navigationContext
/**
 * Also null when the context is not an Activity.
 */
fun NavigationAwareView?.safeGetActivity(): Activity? = this?.navigationContext as? Activity
fun NavigationAwareView?.safeStartActivity(intent: Intent) {
    // Launches only if some activity resolves the intent; otherwise it logs an error rather than
    // letting startActivity throw.
    this?.navigationContext?.packageManager?.let { packageManager ->
        intent.resolveActivity(packageManager)?.let {
            navigationContext.startActivity(intent)
        } ?: Timber.e(ActivityNotFoundException(), "Couldn't resolve activity to handle $intent")
    }
}
