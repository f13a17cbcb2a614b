/*
 * Opens the property valuation search screen with the source "ValuationTool", the one value the
 * search tracker checks to choose valuation events over sell-with-agency ones.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationNavigation
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.SearchPropertyValuationActivity

class PropertyValuationNavigationImpl : PropertyValuationNavigation {

    override fun startFrom(context: Context) {
        val intent = SearchPropertyValuationActivity.getIntent(
                context,
                "ValuationTool"
        )
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)

    }
}
