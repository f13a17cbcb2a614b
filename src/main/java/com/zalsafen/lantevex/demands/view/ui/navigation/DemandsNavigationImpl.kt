/*
 * Implements DemandsNavigation with three ways in. It opens the demands list directly, or from a
 * deep link with the URL and query values copied into the intent. It opens the edition screen for
 * a saved search id so a result comes back, using either the request-code API or an
 * ActivityResultLauncher.
 */
package com.zalsafen.lantevex.demands.view.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.deeplink.poc.contract.DeepLinkContractPoC
import com.zalsafen.lantevex.demands.view.ui.DemandEditionActivity
import com.zalsafen.lantevex.demands.view.ui.DemandsActivity
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation

class DemandsNavigationImpl : DemandsNavigation {

    override fun startFrom(context: Context) {
        val intent = DemandsActivity.buildIntent(context)
        context.startActivity(intent)
    }

    override fun startForResultFrom(originActivity: Activity, savedSearchId: String) {
        val intent = DemandEditionActivity.getIntent(originActivity, savedSearchId)
        // The result returns to originActivity's onActivityResult under request code 1898, so the
        // caller must check that value.
        originActivity.startActivityForResult(intent, 1898)
    }

    @Suppress("DEPRECATION")
    override fun startForResultFrom(
        context: Context,
        savedSearchId: String,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        registerForResult.launch(DemandEditionActivity.getIntent(context, savedSearchId))
    }

    override fun startFromDeepLink(context: Context, id: DeepLinkContractPoC.Id, url: String, queryParams: Map<String, Any>) {
        val intent = DemandsActivity.buildIntent(context)
            .apply {
                // The full URL becomes the intent's data, separate from the extras added below.
                data = Uri.parse(url)
            }

        // Every value is stored as a string via toString. For example, 5 becomes "5".
        for (param in queryParams) {
            intent.putExtra(param.key, param.value.toString())
        }
        // This put runs after the loop, so it replaces any query param also named DeepLinkId.
        intent.putExtra("DeepLinkId", id.value)
        context.startActivity(intent)
    }
}
