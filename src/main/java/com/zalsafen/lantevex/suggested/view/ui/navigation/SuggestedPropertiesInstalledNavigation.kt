/*
 * Opens the suggested properties screen from a given activity. It picks one of two activity
 * classes by a feature flag, which is read again on every call. Both branches build their intent
 * from the same intent model.
 */
package com.zalsafen.lantevex.suggested.view.ui.navigation

import android.app.Activity

import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.suggested.view.LegacySuggestedPropertyActivity
import com.zalsafen.lantevex.suggested.view.SuggestedPropertyActivity
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel

class SuggestedPropertiesInstalledNavigation(
    private val gbPresentationMigrationFeature: GBPresentationMigrationFeature,
) : SuggestedPropertiesNavigation {
    override fun startFrom(activity: Activity, suggestedPropertyIntentModel: SuggestedPropertyIntentModel) {
        // When the flag is on, the newer activity starts and the return skips the legacy start, so
        // only one activity is launched per call.
        if (gbPresentationMigrationFeature.isEnabled()) {
            activity.startActivity(SuggestedPropertyActivity.getIntent(activity, suggestedPropertyIntentModel))
            return
        }
        // Reached only when the flag is off; the legacy activity gets the same intent model.
        activity.startActivity(LegacySuggestedPropertyActivity.getIntent(activity, suggestedPropertyIntentModel))
    }
}
