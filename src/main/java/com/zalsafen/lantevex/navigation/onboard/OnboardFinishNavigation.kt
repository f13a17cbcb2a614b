/*
 * Contract for building the intent to launch from a given activity.
 */
package com.zalsafen.lantevex.navigation.onboard

import android.app.Activity
import android.content.Intent

interface OnboardFinishNavigation {
    fun getIntent(activity: Activity): Intent
}
