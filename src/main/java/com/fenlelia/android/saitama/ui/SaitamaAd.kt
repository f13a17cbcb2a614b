package com.fenlelia.android.saitama.ui

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.fenlelia.android.saitama.domain.placeholder.PlaceHolder
import com.fenlelia.android.saitama.domain.placeholder.PlaceHolderRegistry
import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.position.PositionId
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.product.ChainV1Product
import com.fenlelia.android.saitama.domain.product.SelfContainedProduct

import org.koin.java.KoinJavaComponent

/**
 * An Advertisement view that display a specific position from a given Saitama configuration.
 *
 * @param id [SaitamaAdId] of the Advertisement
 * @param modifier [Modifier] applied after the remote size constraints of the position
 * @param listener [Position.StatusListener] subscribed to the status of the position
 * @param model [AdvertisingViewModel] providing the advertising configuration
 * @param placeHolderContent optional content registered as place holder for this advertisement
 */
@Composable
public fun SaitamaAd(
    id: SaitamaAdId,
    modifier: Modifier = Modifier,
    listener: Position.StatusListener? = null,
    model: AdvertisingViewModel = KoinJavaComponent.get(AdvertisingViewModel::class.java),
    placeHolderContent: (@Composable (PlaceHolder.ProductType) -> Unit)? = null,
) {
    // Null until the first state value arrives; nothing is drawn before then or for any non-ready
    // state.
    val advertisingConfiguration by model.advertisingConfigurationState.observeAsState()
    val positionId = PositionId(id.configurationId)
    advertisingConfiguration?.let {
        when (it) {
            is ReadyAdvertisingConfigurationStateValue -> {
                // Null when the configuration has no position for this id; the helpers below then
                // draw and subscribe nothing.
                val position = it.advertisingConfiguration.getPosition(positionId)
                SubscribeListener(position, listener, LocalLifecycleOwner, id)
                // Failures while registering the place holder are swallowed here instead of
                // propagating to the host screen (Compose allows no try around the product view).
                kotlin.runCatching {
                    placeHolderContent?.also {
                        // Registered under the same configurationId used for the position lookup,
                        // and repeated on every recomposition.
                        PlaceHolderRegistry.add(id.configurationId, it)
                    }
                }
                ProductView(
                    position,
                    id,
                    applyRemoteModifier(position, modifier),
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun SubscribeListener(
    position: Position?,
    listener: Position.StatusListener?,
    lifecycleOwner: ProvidableCompositionLocal<LifecycleOwner>,
    id: SaitamaAdId,
) {
    if (position == null) return
    listener?.let {
        // Keyed on the current lifecycle owner, position and listener, so the listener is
        // unsubscribed when any of them changes or this leaves composition.
        DisposableEffect(lifecycleOwner.current, position, it) {
            position.subscribe(it)
            onDispose {
                Log.d("Saitama-SaitamaAd", "SaitamaAd: onDispose $id")
                position.unsubscribe(it)
            }
        }
    }
}

/**
 * Always fills the width; a reservedMinHeight of 250 gives a 250.dp minimum. The caller's modifier
 * comes last.
 */
@Composable
private fun applyRemoteModifier(position: Position?, modifier: Modifier): Modifier =
    Modifier
        .fillMaxWidth()
        .heightIn(min = position?.configuration?.reservedMinHeight?.dp ?: Dp.Unspecified)
        .then(modifier)

@Composable
private fun ProductView(position: Position?, id: SaitamaAdId, modifier: Modifier) {
    when (val product = position?.product) {
        null -> {
            // do nothing
        }

        is ChainV1Product -> {
            ChainV1ProductView(id, product, modifier)
        }

        is SelfContainedProduct -> {
            SelfContainedProductView(id, product, modifier)
        }
    }
}
