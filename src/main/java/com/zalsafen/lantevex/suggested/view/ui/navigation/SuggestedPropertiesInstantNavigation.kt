/*
 * Suggested-properties navigation that performs no action. startFrom ignores both the activity and
 * the intent model, so no screen opens.
 */
package com.zalsafen.lantevex.suggested.view.ui.navigation

import android.app.Activity
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class SuggestedPropertiesInstantNavigation : SuggestedPropertiesNavigation {

    override fun startFrom(
        activity: Activity,
        suggestedPropertyIntentModel: SuggestedPropertyIntentModel
    ) {
    }

}
