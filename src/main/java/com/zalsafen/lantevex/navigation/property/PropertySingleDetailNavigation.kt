package com.zalsafen.lantevex.navigation.property

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface PropertySingleDetailNavigation : DeepLinkLauncher {
    override fun deepLinkContracts(): List<DeepLinkContract> =
        listOf(
            DeepLinkContract.Internal(
                id = "property_detail",
                pattern = "^lantevex://propertydetail.*"
            )
        )
    fun startFrom(context: Context, propertyKey: PropertyKeyPresentationModel)
    fun startFrom(context: Context, originalIntent: Intent)
    /**
     * The contract input is the presentation key. The result is a
     * PropertySingleDetailResultCallback.
     */
    val contract: ActivityResultContract<PropertyKeyPresentationModel, PropertySingleDetailResultCallback>

    /**
     * An empty companion lets extension members be declared on the interface name.
     */
    companion object
}
