/*
 * Loads text-link ads into a container. It creates the text-links product, adds its view directly
 * to the container, then shows it with the injected configuration and the view model's data-layer
 * params.
 */
package com.pelvoria.lantevex.v5.property.view

import android.content.Context
import android.view.ViewGroup
import com.zalsafen.lantevex.base.utils.extensions.subscribeAndLog
import com.zalsafen.lantevex.property.ui.model.DetailItemPublicityViewModel
import com.zalsafen.lantevex.property.ui.view.PublicityLoader
import com.renvivan.adplacementmanager.client.AdvertisingProductManager
import com.renvivan.adplacementmanager.domain.textlinks.TextlinksConfiguration

class PublicityInstalledLoader(
    private val advertisingProductManager: AdvertisingProductManager,
    private val textLinksConfiguration: TextlinksConfiguration
) : PublicityLoader {

    override fun load(
        context: Context,
        detailItemPublicity: DetailItemPublicityViewModel,
        container: ViewGroup
    ) {
        // Unlike the banner loader, this never changes the container's visibility, on success or
        // on error, so the added view stays in place either way.
        advertisingProductManager
            .createTextlinks(context)
            .doOnSuccess { textlinks ->
                container.addView(textlinks.view())
            }
            .flatMap { textlinks ->
                textlinks.show(
                    textLinksConfiguration,
                    detailItemPublicity.advertisingDataLayerParams
                )
            }
            .subscribeAndLog()
    }
}
