/*
 * Launches the map search screen and answers the map deep link. Both entry points go through
 * startFrom, which reads a feature flag at call time to pick the screen.
 */
package com.zalsafen.lantevex.map.view.ui.navigation

import android.content.Context
import android.content.Intent

import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.search.presentation.SearchActivity
import com.zalsafen.lantevex.abtestingbase.feature.SearchActivityComposeFeature
import com.zalsafen.lantevex.map.view.ui.MapActivity
import com.zalsafen.lantevex.navigation.map.MapNavigation

internal class MapNavigationImpl(
    private val searchActivityComposeFeature: SearchActivityComposeFeature
) : MapNavigation {

    /**
     * Delegates to the interface's default list of contracts.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> = super.deepLinkContracts()

    override fun startFrom(context: Context) {
        // With the flag on, the search screen opens from a plain Intent with no extras. Otherwise
        // MapActivity supplies its own intent.
        if (searchActivityComposeFeature.isEnabled()) {
            context.startActivity(
                Intent(
                    context,
                    SearchActivity::class.java
                )
            )
        } else {
            context.startActivity(MapActivity.getMapIntent(context))
        }
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        // Only the id "MapDeepLink" is handled. url and queryParams are not read, and any other id
        // does nothing.
        when (id) {
            "MapDeepLink" -> startFrom(context = context)
        }
    }
}
