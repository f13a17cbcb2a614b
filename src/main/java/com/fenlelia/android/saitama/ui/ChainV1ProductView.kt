/*
 * Hosts a ChainV1Product's Android view inside Compose and hides it once the chain finishes
 * without an ad. The chain state and a subscribed flag are remembered across recompositions. The
 * first time the view factory runs, it subscribes a listener that updates the chain state on the
 * main dispatcher. Because the update block reads chainState, a change to that state makes it run
 * again and apply visibility.
 */
package com.fenlelia.android.saitama.ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct
import com.fenlelia.android.saitama.domain.product.ChainV1Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ChainV1ProductView(
    saitamaAdId: SaitamaAdId,
    product: ChainV1Product,
    modifier: Modifier = Modifier
) {
    val chainState = remember {
        mutableStateOf(ChainState.NOT_REQUESTED)
    }
    // Guards the subscription, so a later run of the factory while this remembered state survives
    // does not register a second listener.
    val isSubscribed = remember {
        mutableStateOf(false)
    }
    AndroidView(
        factory = { context ->
            if (!isSubscribed.value) {
                product.subscribe(object : AdvertisingProduct.ProductListener {
                    override suspend fun onNotification(notification: AdvertisingProduct.ProductNotification) {
                        // The listener may be called from any coroutine context, so state writes
                        // are moved to the main thread.
                        withContext(Dispatchers.Main) {
                            // Used as a statement, so any other notification type leaves the chain
                            // state unchanged.
                            when (notification) {
                                is ChainV1Product.ChainStatusNotification.FinishedWithAd -> chainState.value = ChainState.LOADED
                                is ChainV1Product.ChainStatusNotification.FinishedWithoutAd -> chainState.value = ChainState.NOT_LOADED_FINISHED
                            }
                        }
                    }
                })
                isSubscribed.value = true
            }
            product.getProductView(saitamaAdId, context).view
        },
        modifier = modifier,
        update = { view ->
            if (chainState.value == ChainState.NOT_LOADED_FINISHED) {
                // Visibility is only ever set to GONE here and is never restored to VISIBLE.
                view.visibility = View.GONE
            }
        }
    )
}
