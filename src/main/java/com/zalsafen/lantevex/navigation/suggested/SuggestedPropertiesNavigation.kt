/*
 * Declares how to open suggested properties from an activity, given their intent model.
 */
package com.zalsafen.lantevex.navigation.suggested

import android.app.Activity
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

interface SuggestedPropertiesNavigation {

    fun startFrom(activity: Activity, suggestedPropertyIntentModel: SuggestedPropertyIntentModel)
}
