/*
 * Starts each GeoAdvisor screen from a Context by building the target activity's intent and
 * calling startActivity. It also acts as a deep-link launcher. deepLinkContracts publishes two
 * contracts: an internal app-scheme pattern and an external web pattern. startFromDeepLink then
 * switches on those contract ids to reach startFrom or openGeoAdvisorHome.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation

import android.content.Context
import android.content.Intent

import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap.GeoAdvisorFullMapActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor.GeoAdvisorActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.home.GeoAdvisorHomeActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.rate.GeoAdvisorRateActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties.GeoAdvisorRatingPropertiesActivity
import com.zalsafen.lantevex.tracking.model.SellType

class GeoAdvisorLauncher : DeepLinkLauncher {

    /**
     * sellType defaults to null, and the deep-link path always passes null. Both values go
     * unchanged into GeoAdvisorActivity.createIntent.
     */
    fun startFrom(
        context: Context,
        combinedLocations: String,
        sellType: SellType? = null
    ) {
        context.startActivity(
            GeoAdvisorActivity.createIntent(
                context, combinedLocations, sellType
            )
        )
    }

    fun openRate(
        context: Context,
        combinedLocations: String,
    ) {
        context.startActivity(
            GeoAdvisorRateActivity.createIntent(context, combinedLocations)
        )
    }

    /**
     * tabSelectedIndex is forwarded unchecked; any range limit is left to the full-map activity.
     */
    fun openFullMap(
        context: Context,
        combinedLocations: String,
        tabSelectedIndex: Int
    ) {
        context.startActivity(
            GeoAdvisorFullMapActivity.createIntent(context, combinedLocations, tabSelectedIndex)
        )
    }

    /**
     * city, district and neighbourhood travel with combinedLocations into the rating-properties
     * intent in this order.
     */
    fun openGeoAdvisorProperties(
        context: Context,
        combinedLocations: String,
        city: String,
        district: String,
        neighbourhood: String
    ) {
        context.startActivity(
            GeoAdvisorRatingPropertiesActivity.createIntent(
                context,
                combinedLocations,
                city,
                district,
                neighbourhood
            )
        )
    }
    /**
     * The home screen opens with a plain explicit intent that carries no extras.
     */
    fun openGeoAdvisorHome(
        context: Context
    ) {
        context.startActivity(
            Intent(context, GeoAdvisorHomeActivity::class.java)
        )
    }

    /**
     * Dispatches on the contract id; the url is never read. An id outside the two constants does
     * nothing.
     */
    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        when (id) {
            // The locations come from the combinedLocationIds query value. If it is missing or not
            // a String, nothing is launched. For example, a value of "abc" starts
            // GeoAdvisorActivity with "abc" and no sell type.
            DEEPLINK -> (queryParams[DEEPLINK_LOCATIONS_PARAM] as? String)?.let {
                startFrom(
                    context,
                    it,
                    null
                )
            }
            // The home deep link ignores both the url and the query parameters.
            DEEPLINK_GDB_HOME -> openGeoAdvisorHome(context)
        }
    }

    /**
     * The ids here must equal the constants matched in startFromDeepLink. Renaming one side alone
     * would leave that deep link doing nothing.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(
            DeepLinkContract.Internal(
                id = DEEPLINK,
                pattern = "^lantevex://geoadvisor.*"
            ),
            DeepLinkContract.External(
                id = DEEPLINK_GDB_HOME,
                pattern = "^https://www.lantevex.es/es/vivir-en-espana.*"
            )
        )
    }

    companion object {
        const val DEEPLINK = "GeoAdvisorDeepLink"
        const val DEEPLINK_GDB_HOME = "GeoAdvisorHomeDeepLink"
        /**
         * This is the query key startFromDeepLink reads the combined locations from.
         */
        const val DEEPLINK_LOCATIONS_PARAM = "combinedLocationIds"
    }

}
