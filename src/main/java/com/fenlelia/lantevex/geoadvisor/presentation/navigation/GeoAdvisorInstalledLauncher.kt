/*
 * Opens the geo advisor screens by building each screen's intent and starting it from the given
 * Context. Deep links with the GeoAdvisorDeepLink id are routed to the main screen through
 * startFrom. The login contract is taken from the injected AuthLauncher.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap.GeoAdvisorFullMapActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor.GeoAdvisorActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.home.GeoAdvisorHomeActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.rate.GeoAdvisorRateActivity
import com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties.GeoAdvisorRatingPropertiesActivity
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorLauncher
import com.zalsafen.lantevex.tracking.model.SellType

internal class GeoAdvisorInstalledLauncher(
    private val authLauncher: AuthLauncher
) : GeoAdvisorLauncher {

    override fun startFrom(context: Context, combinedLocations: String, sellType: SellType?) =
        context.startActivity(GeoAdvisorActivity.createIntent(context, combinedLocations, sellType))

    override fun openRate(context: Context, combinedLocations: String) =
        context.startActivity(GeoAdvisorRateActivity.createIntent(context, combinedLocations))

    override fun openFullMap(context: Context, combinedLocations: String) =
        context.startActivity(GeoAdvisorFullMapActivity.createIntent(context, combinedLocations, tabSelectedIndex = 0))

    override fun openGeoAdvisorProperties(
        context: Context,
        combinedLocations: String,
        city: String,
        district: String,
        neighbourhood: String,
    ) = context.startActivity(
        GeoAdvisorRatingPropertiesActivity.createIntent(
            context,
            combinedLocations,
            city,
            district,
            neighbourhood,
        )
    )

    /**
     * Unlike the other methods, this builds a plain explicit intent with no extras.
     */
    override fun openGeoAdvisorHome(context: Context) {
        context.startActivity(
            Intent(context, GeoAdvisorHomeActivity::class.java)
        )
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>,
    ) {
        // Any other id is silently ignored. If combinedLocationIds is missing or not a String,
        // nothing happens, because the safe cast yields null. For example, an Int value of 42 is
        // not converted.
        if (id == "GeoAdvisorDeepLink") {
            (queryParams["combinedLocationIds"] as? String)
                ?.let { combinedLocationIds -> startFrom(context, combinedLocationIds) }
        }
    }

    /**
     * Exposes the auth launcher's contract so a caller can register it to get a login result. This
     * class never launches it itself.
     */
    fun getLoginContract(): ActivityResultContract<AuthNavigationInput, AuthResultCallback> =
        authLauncher.contract
}
