/*
 * Null-tolerant extensions over NavigationAwareView: each reads navigationContext only for a
 * non-null receiver, so a null view yields null or no action.
 */
package com.zalsafen.lantevex.navigation.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

/**
 * Null both for a null receiver and when the context is not an AppCompatActivity.
 */
fun NavigationAwareView?.safeGetActivity(): AppCompatActivity? =
    this?.navigationContext as? AppCompatActivity

fun NavigationAwareView?.safeStartActivity(
    intent: Intent
) {
    val packageManager: PackageManager? = this?.navigationContext?.packageManager

    if (this != null && packageManager != null) {
        // Starts only when some activity resolves the intent; otherwise it logs an
        // ActivityNotFoundException instead of letting startActivity throw.
        if (intent.resolveActivity(packageManager) != null)
            this.navigationContext.startActivity(intent)
        else
            Timber.e(ActivityNotFoundException(), "Couldn't resolve activity to handle $intent")
    }
}

fun NavigationAwareView?.safeGetContext(): Context? = this?.navigationContext
