/*
 * Builds and starts the ad insertion confirmation screen for an ad, packing optional
 * improvement-banner arguments into its intent.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation.navigation

import android.content.Context
import com.zalsafen.lantevex.myproperties.view.adconfirmation.AdInsertionConfirmationActivity
import com.zalsafen.lantevex.myproperties.view.adconfirmation.arguments.AdImprovementsArguments
import com.zalsafen.lantevex.navigation.myproperties.confirmation.AdInsertionConfirmationNavigation

class AdInsertionConfirmationNavigationImpl : AdInsertionConfirmationNavigation {

    override fun startFrom(context: Context, adId: String, message: String?, configuration: String?) {
        // Arguments exist only when message is non-null; a configuration without a message is
        // dropped, and a null configuration becomes an empty string.
        val adImprovementsArguments = message?.let {
            AdImprovementsArguments(
                message = it,
                configuration = configuration.orEmpty(),
            )
        }
        val intent = AdInsertionConfirmationActivity.getIntent(context, adId, adImprovementsArguments)
        context.startActivity(intent)
    }
}
