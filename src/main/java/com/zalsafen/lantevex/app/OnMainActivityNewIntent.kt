/*
 * Declares a hook that receives an activity and an intent that may be null.
 */
package com.zalsafen.lantevex.app

import android.app.Activity
import android.content.Intent

interface OnMainActivityNewIntent {

    fun onNewIntent(activity: Activity, intent: Intent?)
}
