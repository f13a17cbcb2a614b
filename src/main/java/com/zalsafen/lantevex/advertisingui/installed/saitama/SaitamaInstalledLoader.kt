/*
 * Connects an AdvertisingViewModel to the SaitamaLoader interface. Segmentation maps go into the
 * view model, and Load draws a SaitamaAd for a configuration id and page inside RETheme. When a
 * disclaimer is requested, a remembered status listener sets a Compose state flag on each ad
 * notification. The disclaimer text then appears above the ad only after an ad has been received.
 */
package com.zalsafen.lantevex.advertisingui.installed.saitama

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.segmentation.Segmentation
import com.fenlelia.android.saitama.ui.AdvertisingViewModel
import com.fenlelia.android.saitama.ui.SaitamaAd
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.advertisingui.installed.R
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import timber.log.Timber

class SaitamaInstalledLoader(
    private val advertisingViewModel: AdvertisingViewModel
) : SaitamaLoader {
    /**
     * Any Throwable from building or applying the Segmentation is logged and swallowed, so callers
     * never see a failure here.
     */
    override fun updateSegmentation(dataLayer: Map<String, String>) {
        try {
            advertisingViewModel.update(Segmentation.from(dataLayer))
        } catch (e: Throwable) {
            Timber.e("SaitamaInstalledLoader updateSegmentation Error $e")
        }
    }

    /**
     * Every ad drawn by this loader uses this one modifier, which caps its height at 600dp.
     */
    internal val defaultModifier: Modifier = Modifier
        .padding(16.dp)
        .heightIn(min = 0.dp, max = 600.dp)

    @Composable
    override fun Load(
        configurationId: String,
        page: Int,
        showDisclaimer: Boolean
    ) {
        // Starts false so nothing shows before the first notification, and remember keeps the
        // value across recompositions.
        var showDisclaimerOnAdAvaliable by remember { mutableStateOf(false) }
        val id = SaitamaAdId(configurationId, page)
        Timber.d("Saitama Load $configurationId $page $showDisclaimerOnAdAvaliable")

        // The disclaimer is only shown once an ad has actually been received
        val statusListener: Position.StatusListener? = if (showDisclaimer) {
            // Keyed on configurationId and page, so a new listener is built when either changes
            // and the same instance is reused otherwise.
            remember(
                configurationId,
                page,
            ) {
                object : Position.StatusListener {
                    override suspend fun onNotification(notification: Position.StatusNotification) {
                        Timber.d("Saitama notification $notification")
                        val show = when (notification) {
                            is Position.StatusNotification.AdReceived -> {
                                Timber.d("Saitama AdReceived $configurationId-$page")
                                true
                            }

                            is Position.StatusNotification.AdNotAvailable -> {
                                Timber.d("Saitama AdNotAvailable")
                                false
                            }
                        }
                        // Writing this state triggers recomposition, and an AdNotAvailable that
                        // follows an AdReceived hides the disclaimer again.
                        showDisclaimerOnAdAvaliable = show
                    }
                }
            }
        } else {
            null
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            RETheme {
                // Both checks are needed because the remembered flag is not reset when
                // showDisclaimer turns false and the listener becomes null.
                if (showDisclaimer && showDisclaimerOnAdAvaliable) {
                    AdDisclaimer()
                }
                SaitamaAd(
                    id = id,
                    modifier = defaultModifier,
                    statusListener = statusListener
                )
            }
        }
    }

    /**
     * Dimmed small subhead text that sits directly above the ad in the Column.
     */
    @Composable
    internal fun AdDisclaimer() = Text(
        text = stringResource(id = R.string.ad_disclaimer),
        color = RETheme.colors.colorOnSurfaceDim3,
        style = RETheme.typography.smallSubhead,
    )
}
