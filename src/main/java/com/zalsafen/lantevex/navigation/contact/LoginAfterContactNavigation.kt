/*
 * Contract for starting, for a result, from an Activity with a suggested property's intent model.
 */
package com.zalsafen.lantevex.navigation.contact

import android.app.Activity
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

interface LoginAfterContactNavigation {
    fun startForResultFrom(
        activity: Activity,
        suggestedPropertyIntentModel: SuggestedPropertyIntentModel
    )
}
