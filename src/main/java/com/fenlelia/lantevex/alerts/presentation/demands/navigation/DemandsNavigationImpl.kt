/*
 * Starts the demands screen and the alert edition screen from intents built by those activities'
 * companions. Edition can report back either through legacy startActivityForResult with a fixed
 * request code or through a launcher the caller registered. The deep link path adds the URL, query
 * extras and link id to the demands intent.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.alerts.presentation.demands.DemandsActivity
import com.fenlelia.lantevex.alerts.presentation.edition.AlertEditionActivity
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation

internal class DemandsNavigationImpl : DemandsNavigation {

    override fun deepLinkContracts(): List<DeepLinkContract> {
        return super.deepLinkContracts()
    }

    override fun startFrom(context: Context) {
        context.startActivity(
            DemandsActivity.buildIntent(context)
        )
    }

    override fun startForResultFrom(originActivity: Activity, savedSearchId: String) {
        // The origin activity's onActivityResult must match request code 1898 to recognise the
        // edition result.
        originActivity.startActivityForResult(
            AlertEditionActivity.getIntent(originActivity, savedSearchId),
            1898
        )
    }

    override fun startForResultFrom(
        context: Context,
        savedSearchId: String,
        registerForResult: ActivityResultLauncher<Intent>
    ) {
        registerForResult.launch(
            AlertEditionActivity.getIntent(
                context,
                savedSearchId
            )
        )
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        val intent = DemandsActivity.buildIntent(context)
        // The URL becomes the intent data, so the receiving screen can read the link itself.
        intent.data = Uri.parse(url)
        // Each value is stored as a string via toString, e.g. mapOf("page" to 2) yields the extra
        // page = "2".
        queryParams.forEach { entry ->
            intent.putExtra(entry.key, entry.value.toString())
        }
        // This is put after the query extras, so a query parameter named DeepLinkId is overwritten
        // by id.
        intent.putExtra("DeepLinkId", id)
        context.startActivity(intent)
    }
}
