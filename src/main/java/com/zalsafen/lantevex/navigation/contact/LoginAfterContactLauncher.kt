/*
 * Starts login after contact for a result from an Activity, passing along the suggested-property
 * model.
 */
package com.zalsafen.lantevex.navigation.contact

import android.app.Activity
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

interface LoginAfterContactLauncher {
    fun startForResultFrom(
        activity: Activity,
        suggestedPropertyIntentModel: SuggestedPropertyIntentModel
    )
}
