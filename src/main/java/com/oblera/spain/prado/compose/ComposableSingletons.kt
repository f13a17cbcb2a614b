/*
 * Holds composable lambdas for the gallery screen as object properties, so each is built once and
 * reused. lambda2 and lambda4 render PradoGalleryScreen with an empty list and no-op callbacks,
 * and lambda4 also passes lambda3, a zero-page indicator.
 */
package com.oblera.spain.prado.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.oblera.spain.prado.R

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletons {
    object PradoGalleryScreenKt {

        val lambda1: @Composable () -> Unit =
            {
                Icon(painter = painterResource(id = R.drawable.prado_icon_cross_neg_m), contentDescription = stringResource(id = R.string.prado_icon_closed_gallery_description), tint = MaterialTheme.colors.onBackground)
            }
        val lambda2: @Composable () -> Unit = { PradoGalleryScreen(emptyList(), 0, {}, {}) }
        val lambda3: @Composable (PagerState) -> Unit = { pagerState -> PageIndicator(state = pagerState, pageCount = 0) }
        /**
         * lambda3 must be declared above this line, since object properties initialize in
         * declaration order.
         */
        val lambda4: @Composable () -> Unit = { PradoGalleryScreen(emptyList(), 0, {}, null, 0, lambda3) }
    }
}
