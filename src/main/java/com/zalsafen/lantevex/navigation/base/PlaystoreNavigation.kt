/*
 * Contract for showing a Play Store prompt from a given Activity.
 */
package com.zalsafen.lantevex.navigation.base

import android.app.Activity

interface PlaystoreNavigation {
    fun showPlaystorePrompt(activity: Activity)
}
