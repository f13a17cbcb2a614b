package com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchByAddressNavigation
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.SearchByAddressActivity

/**
 * Opens the address search of the valuation tool with the source of the screen that asks for it.
 */
class SearchByAddressNavigationImpl : SearchByAddressNavigation {

    override fun startFrom(context: Context, source: String) {
        val intent = SearchByAddressActivity.getIntent(context, source)
        // Started from the navigator's context, which need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
