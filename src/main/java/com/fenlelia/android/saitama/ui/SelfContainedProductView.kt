/*
 * Shows a self-contained product's view inside Compose, hosted in a FrameLayout that the factory
 * creates.
 */
package com.fenlelia.android.saitama.ui

import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.product.SelfContainedProduct

@Composable
fun SelfContainedProductView(
    saitamaAdId: SaitamaAdId,
    product: SelfContainedProduct,
    modifier: Modifier = Modifier
) {
    // On each update the product builds its view for this ad id, and the frame removes its old
    // children before adding it, so it holds a single product view.
    AndroidView(
        factory = {
            Log.d("Saitama", "factory $saitamaAdId")
            FrameLayout(it)
        },
        modifier = modifier,
        update = {
            Log.d("Saitama", "update $saitamaAdId")
            val productView = product.getProductView(
                saitamaAdId,
                it.context
            )
            it.removeAllViews()
            it.addView(productView.view)
        }
    )
}
