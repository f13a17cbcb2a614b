/*
 * Starts AdditionalServicesActivity with the intent that the activity itself builds for the given
 * context, which serves as the navigation module's entry point.
 */
package com.zalsafen.lantevex.additionalservices.ui.view.navigator

import android.content.Context

import com.zalsafen.lantevex.additionalservices.ui.view.AdditionalServicesActivity
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation

class AdditionalServicesNavigationImpl : AdditionalServicesNavigation {
    override fun startFrom(context: Context) {
        context.startActivity(
            AdditionalServicesActivity.getIntent(context)
        )
    }
}
