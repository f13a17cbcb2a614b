/*
 * Attaches a banner ad to a detail screen. It creates a banner, inserts its view into the
 * container's banner_ad_view child, then shows it with a fixed configuration and the view model's
 * data-layer params. The container becomes visible only when the show response reports no errors,
 * and is hidden if any step in the chain errors.
 */
package com.pelvoria.lantevex.v5.property.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelvoria.lantevex.R
import com.zalsafen.lantevex.base.utils.extensions.subscribeAndLog
import com.zalsafen.lantevex.property.ui.model.DetailItemBannerAdViewModel
import com.zalsafen.lantevex.property.ui.view.BannerAdLoader
import com.renvivan.adplacementmanager.client.AdvertisingProductManager
import com.renvivan.adplacementmanager.domain.Size
import com.renvivan.adplacementmanager.domain.banner.BannerConfiguration
import com.renvivan.adplacementmanager.domain.banner.BannerConfigurationBuilder

class BannerAdInstalledLoader(
    private val advertisingProductManager: AdvertisingProductManager,
    private val bannerConfigurationBuilder: BannerConfigurationBuilder
) : BannerAdLoader {

    /**
     * Built lazily on the first load and reused by every later load on this instance; it accepts
     * two sizes, 300x250 and 300x100.
     */
    private val bannerAdConfiguration: BannerConfiguration by lazy {
        bannerConfigurationBuilder
            .withPlacementCode("x_65")
            .withAcceptedSizes(
                *arrayOf(
                    Size.from(300, 250),
                    Size.from(300, 100)
                )
            )
            .build()
    }

    override fun load(
        context: Context,
        detailItemBannerAd: DetailItemBannerAdViewModel,
        container: ViewGroup
    ) {
        // The banner view is added to the layout before show is called, so it is already in place
        // when the ad request runs.
        advertisingProductManager
            .createBanner(context)
            .doOnSuccess { banner ->
                container.findViewById<ViewGroup>(R.id.banner_ad_view).addView(
                    banner.view(),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            .flatMap { banner ->
                banner
                    .show(
                        bannerAdConfiguration,
                        detailItemBannerAd.advertisingDataLayerParams
                    )
                    .doOnSuccess { response ->
                        if (!response.hasErrors()) {
                            // A response that has errors leaves the visibility unchanged. Only a
                            // thrown error reaches the doOnError below that hides the container.
                            container.visibility = View.VISIBLE
                        }
                    }
            }
            .doOnError { throwable ->
                container.visibility = View.GONE
            }
            .subscribeAndLog()
    }
}
