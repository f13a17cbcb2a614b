/*
 * Starts the ad edition activity for one ad, using an intent built from the given context and ad
 * id.
 */
package com.zalsafen.lantevex.pta.edit.view.navigation

import android.content.Context
import com.fenlelia.lantevex.pta.presentation.AdEditionActivity
import com.zalsafen.lantevex.navigation.pta.AdEditionNavigation

class AdEditionNavigationImpl : AdEditionNavigation {

    override fun startFrom(context: Context, adId: String) {
        context.startActivity(AdEditionActivity.getIntent(context, adId))
    }
}
