/*
 * Implements SaitamaLoader on top of the Saitama UI library. updateSegmentation pushes a data
 * layer into the shared AdvertisingViewModel, PreLoad requests one ad ahead of time, and Load
 * renders the ad in a themed column. With a disclaimer, a CustomPositionListener writes ad
 * availability into remembered state, and that state decides whether the disclaimer appears above
 * the ad.
 */
package com.zalsafen.lantevex.advertisingui.saitama

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.saitama.domain.placeholder.PlaceHolder
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import com.fenlelia.android.saitama.ui.SaitamaAd
import com.fenlelia.android.saitama.ui.SaitamaAdsPreloader
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.advertisingui.R
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import timber.log.Timber

internal class SaitamaInstalledLoader(
    private val advertisingViewModel: AdvertisingViewModel,
) : SaitamaLoader {
    /**
     * Shared by every Load call: 16 dp padding on each side and a rendered height of at most 600
     * dp.
     */
    private val defaultModifier =
        Modifier.padding(16.dp).heightIn(min = 0.dp, max = 600.dp)

    override fun updateSegmentation(dataLayer: Map<String, String>) {
        // Any Throwable from building or applying the segmentation is logged and swallowed, so
        // callers never see a failure.
        try {
            advertisingViewModel.update(Segmentation.from(dataLayer))
        } catch (e: Throwable) {
            Timber.e("SaitamaInstalledLoader updateSegmentation Error $e")
        }
    }

    @Composable
    override fun Load(
        configurationId: String,
        page: Int,
        withDisclaimer: Boolean,
        holder: AdvertisingPlaceHolder
    ) {
        // Starts false, so no disclaimer shows before an AdReceived notification; remember has no
        // keys, so the value survives a change of configurationId or page.
        val saitamaAdState = remember { mutableStateOf(false) }
        val saitamaAdId =
            SaitamaAdId(configurationId, page)
        Timber.d("Saitama Load $configurationId $page ${saitamaAdState.value}")
        // The listener only tracks ad availability when a disclaimer has to be shown
        val listener: CustomPositionListener? = if (withDisclaimer) remember(
            configurationId,
            page,
        ) {
            // A new listener is built when configurationId or page changes, but it writes into the
            // same saitamaAdState.
            CustomPositionListener(configurationId, page, saitamaAdState)
        } else null

        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            RETheme {
                // Without a disclaimer there is no listener, and with one the text waits until
                // AdReceived sets the state to true.
                if (withDisclaimer && saitamaAdState.value) {
                    AdDisclaimer()
                }
                SaitamaAd(
                    saitamaAdId,
                    modifier = defaultModifier,
                    listener = listener,
                    placeHolderContent = createPlaceHolder(holder)
                )
            }
        }
    }

    /**
     * A disabled holder yields null, so SaitamaAd gets no placeholder; otherwise the holder's
     * factory receives the mapped product type.
     */
    @Composable
    private fun createPlaceHolder(holder: AdvertisingPlaceHolder): (@Composable (PlaceHolder.ProductType) -> Unit)? =
        if (holder.enabled) {
            { productType ->
                holder.factory(mapPlaceHolderProductType(productType))
            }
        } else {
            null
        }

    /**
     * The when has no else branch, so any new library product type must be mapped here before this
     * compiles.
     */
    private fun mapPlaceHolderProductType(productType: PlaceHolder.ProductType) = when (productType) {
        PlaceHolder.ProductType.BANNER -> AdvertisingPlaceHolder.AdvertisingProductType.BANNER
        PlaceHolder.ProductType.NATIVE -> AdvertisingPlaceHolder.AdvertisingProductType.NATIVE
    }

    @Composable
    override fun PreLoad(configurationId: String, page: Int) {
        SaitamaAdsPreloader(
            listOf(
                SaitamaAdId(configurationId, page)
            )
        )
    }

    @Composable
    private fun AdDisclaimer() {
        Text(
            text = stringResource(id = R.string.ad_disclaimer),
            color = RETheme.colors.colorOnSurfaceDim3,
            style = RETheme.typography.smallSubhead,
        )
    }
}
