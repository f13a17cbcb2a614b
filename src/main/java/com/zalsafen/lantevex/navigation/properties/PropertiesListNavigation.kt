/*
 * Declares how the properties list screen is opened, either by replaying an incoming intent or
 * from typed arguments, and which deep links it claims through the DeepLinkLauncher contract.
 */
package com.zalsafen.lantevex.navigation.properties

import android.content.Context
import android.content.Intent

import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments

interface PropertiesListNavigation : DeepLinkLauncher {

    companion object;

    fun startFrom(context: Context, originalIntent: Intent)

    /**
     * Callers that pass only a context get the Other list type.
     */
    fun startFrom(
        context: Context,
        arguments: PropertiesListArguments = PropertiesListArguments(PropertiesListArguments.ListType.Other)
    )

    /**
     * Patterns are regular expressions: the internal ones are anchored to the lantevex scheme, and
     * the external one matches any URL containing isShareAlert=true.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(
            DeepLinkContract.Internal("PropertiesListSearchDeepLink", "^lantevex://dynamic_deeplink/listSearch.*"),
            DeepLinkContract.External("PropertiesSharedAlertDeepLink", ".*/alertemail.*isShareAlert=true.*"),
            DeepLinkContract.Internal("PropertiesAssistantSearchAlertDeepLink", "^lantevex://assistantsearch.*")
        )
    }

}
