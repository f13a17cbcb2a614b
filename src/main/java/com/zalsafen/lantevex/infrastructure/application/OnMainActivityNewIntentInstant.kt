/*
 * Gives the main activity a new-intent handler for the instant build that leaves the activity and
 * the intent untouched.
 */
package com.zalsafen.lantevex.infrastructure.application

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.app.OnMainActivityNewIntent

class OnMainActivityNewIntentInstant : OnMainActivityNewIntent {
    override fun onNewIntent(
        activity: Activity,
        intent: Intent?
    ) {
        //Not implemented
    }
}
