/*
 * Renders an agency logo from the given URL through LantevexAgencyLogo.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlelia.lantevex.card.ui.components.LantevexAgencyLogo

private class AgencyLogoContent(
    private val url: String
) {
    @Composable
    operator fun invoke() {
        // The remembered empty lambda keeps one instance across recompositions, and clicking the
        // logo does nothing.
        val onClick = remember {
            {}
        }

        LantevexAgencyLogo(
            agencyLogoUrl = url,
            onClick = onClick
        )
    }
}
