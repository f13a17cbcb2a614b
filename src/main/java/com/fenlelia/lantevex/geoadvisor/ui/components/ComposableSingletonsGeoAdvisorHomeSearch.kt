/*
 * Holds three composable lambdas as fields of a single object, so each is created once and every
 * caller gets the same lambda instance instead of a new one on each recomposition. They supply
 * hint text, a search icon, and a padded GeoAdvisorHomeSearch followed by empty space.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

public object ComposableSingletonsGeoAdvisorHomeSearch {

    internal val textLambda: @Composable () -> Unit = {
        Text(text = "Busca un barrio (Sants, Delicias, etc.)")
    }

    /**
     * With contentDescription set to null, accessibility services treat the icon as decorative,
     * and its tint follows the theme's on-surface color.
     */
    internal val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.zalsafen.lantevex.baseui.R.drawable.icon_search_small),
            contentDescription = null,
            tint = RETheme.colors.colorOnSurface,
        )
    }

    internal val searchLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both callbacks are empty, so interactions with this instance trigger nothing.
            GeoAdvisorHomeSearch(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                {},
                {}
            )
            // Leaves 32 dp of space below the search block.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
