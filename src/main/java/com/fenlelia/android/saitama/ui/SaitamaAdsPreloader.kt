/*
 * Asks each listed ad's product to build its view once the advertising configuration is ready, so
 * the views exist before they are shown, though none is rendered here. The view model and context
 * default to Koin instances, and because the configuration is observed as Compose state,
 * recomposition reruns the loop.
 */
package com.fenlelia.android.saitama.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlelia.android.saitama.domain.configuration.Environment
import com.fenlelia.android.saitama.domain.context.AdvertisingContext
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import org.koin.java.KoinJavaComponent

/*
 * Use this function if you want to prefetch product views for a list of ids.
 */
@Composable
fun SaitamaAdsPreloader(
    ids: List<SaitamaAdId> = emptyList(),
    advertisingViewModel: AdvertisingViewModel = KoinJavaComponent.get(AdvertisingViewModel::class.java),
    advertisingContext: AdvertisingContext = KoinJavaComponent.get(AdvertisingContext::class.java)
) {

    // In the placeholder environment a gray 100 dp box listing the ids is also drawn, and the
    // preloading below still runs.
    if (advertisingContext.environment == Environment.PLACEHOLDER) {
        Column(
            Modifier
            .background(Color.Gray)
            .fillMaxWidth()
            .height(100.dp),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

        ) {
            Text("SaitamaAdsPreloader ids = $ids")
        }
    }

    // Without an initial value, observeAsState starts from the LiveData's current value, which may
    // be null, so the first composition can fall to the empty branch until an update arrives.
    val configurationState by
    advertisingViewModel.advertisingConfigurationState.observeAsState()

    when (val configurationValue = configurationState) {
        is ReadyAdvertisingConfigurationStateValue -> {
            for (id in ids) {
                // The position is found by the id's configurationId, and a missing position or
                // product yields null so that id is skipped.
                val positionId = PositionId(id.configurationId)
                val view = configurationValue.advertisingConfiguration.getPosition(
                    positionId
                )?.product?.getProductView(
                    id,
                    LocalContext.current,
                    false
                )
                // The built view is discarded here, and only a debug log records that it was
                // produced.
                if (view != null) {
                    Log.d("Saitama-Notification", "preloaded view $id")
                }
            }
        }
        else -> {
            // Intentionally empty
        }
    }
}
