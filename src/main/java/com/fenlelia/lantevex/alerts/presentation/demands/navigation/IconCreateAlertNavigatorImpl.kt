/*
 * Opens alert screens for the icon flow. Post-created alert navigation starts from the activity
 * given at construction. Demand modification starts from whatever activity the holder reports as
 * current, so its result returns to that activity.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.navigation

import android.app.Activity
import com.zalsafen.lantevex.base.CurrentActivityHolder
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.navigation.property.PostCreatedAlertNavigation
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

class IconCreateAlertNavigatorImpl(
    private val activity: Activity,
    private val currentActivityHolder: CurrentActivityHolder,
    private val demandsNavigation: DemandsNavigation,
    private val postCreatedAlertNavigation: PostCreatedAlertNavigation
) : IconCreateAlertNavigator {

    fun goToModifyDemand(savedSearchId: String) {
        // If the holder has no current activity, the request is silently dropped and nothing is
        // launched or reported.
        currentActivityHolder.activity?.let {
            demandsNavigation.startForResultFrom(
                it,
                savedSearchId
            )
        }
    }

    override fun goToPostCreatedAlert(arguments: PostCreatedAlertArguments) {
        postCreatedAlertNavigation.startFrom(activity, arguments)
    }
}
