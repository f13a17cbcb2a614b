/*
 * Opens the additional-services screen by asking AdditionalServicesActivity for its intent from
 * the given context, then starting that intent with the same context.
 */
package com.zalsafen.lantevex.additionalservices.view.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.additionalservices.view.ui.AdditionalServicesActivity
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation

class AdditionalServicesNavigationImpl : AdditionalServicesNavigation {
    override fun startFrom(
        context: Context
    ) {
        val intent = AdditionalServicesActivity.getIntent(
            context
        )
        context.startActivity(intent)
    }
}
