/*
 * Opens the property valuation search screen in its "SellWithAgency" mode from any Context,
 * passing that source string to SearchPropertyValuationActivity.getIntent.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.navigation.propertyvaluation.SellWithAgencyNavigation
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.SearchPropertyValuationActivity

class PropertySellWithAgencyNavigationImpl : SellWithAgencyNavigation {

    override fun startFrom(context: Context) {
        val intent = SearchPropertyValuationActivity.getIntent(
                context,
                "SellWithAgency"
        )
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that
        // is not an Activity, such as an application Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(intent)
    }

}
