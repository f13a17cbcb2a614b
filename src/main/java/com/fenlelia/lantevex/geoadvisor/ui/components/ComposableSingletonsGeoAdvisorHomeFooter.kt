/*
 * Builds a fixed sample of the home footer. It is a column with a background color and a 32 dp top
 * spacer, followed by GeoAdvisorHomeFooter with two city cards of three neighbourhood entries
 * each. The data is created inside the composable and passed straight through. The search callback
 * ignores the card it receives, so clicking search changes no state.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardItemUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorFooterCardUiModel
import com.fenlelia.realestate.theme.RETheme

@Suppress("ktlint")
object `ComposableSingletons$GeoAdvisorHomeFooterKt` {

    /**
     * The only member of the object. It takes no parameters and takes everything it draws from the
     * theme and the literals below.
     */
    internal val `lambda$1300537960`: @Composable () -> Unit = @Composable {
        // The background is set on the Column itself, so it covers the spacer as well as the
        // footer.
        Column(
            modifier = Modifier
                .background(color = RETheme.colors.colorBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sits above the footer inside the colored column, leaving 32 dp of background before
            // the content starts.
            Spacer(modifier = Modifier.height(32.dp))
            // Each card has a title and three items. The subtitles are preformatted display
            // strings, so no numeric values reach the footer.
            val items = listOf(
                GeoAdvisorFooterCardUiModel(
                    title = "Top 3 en Madrid",
                    items = listOf(
                        GeoAdvisorFooterCardItemUiModel(
                            image = R.drawable.geoadvisor_home_madrid_centro_shape,
                            title = "Centro",
                            subtitle = "533.178 € - 1566 € al mes"
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            image = R.drawable.geoadvisor_home_madrid_chamberi_shape,
                            title = "Chamberí",
                            subtitle = "742.931 € - 1777 € al mes"
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            image = R.drawable.geoadvisor_home_madrid_salamanca_shape,
                            title = "Barrio de Salamanca",
                            subtitle = "876.850 € - 2048 € al mes"
                        )
                    )
                ),
                GeoAdvisorFooterCardUiModel(
                    title = "Top 3 en Barcelona",
                    items = listOf(
                        GeoAdvisorFooterCardItemUiModel(
                            image = R.drawable.geoadvisor_home_bcn_eixample_shape,
                            title = "Eixample",
                            subtitle = "557.889 € - 1607 € al mes"
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            image = R.drawable.geoadvisor_home_bcn_sant_marti_shape,
                            title = "Sant Martí",
                            subtitle = "362.887 € - 1348 € al mes"
                        ),
                        GeoAdvisorFooterCardItemUiModel(
                            image = R.drawable.geoadvisor_home_bcn_horta_guinardo_shape,
                            title = "Horta-Guinardó",
                            subtitle = "253.792 € - 957 € al mes"
                        )
                    )
                )
            )
            // fillMaxWidth comes before padding, so the footer spans the column's width and the 16
            // dp is inset within that width. The search handler is remembered so its identity
            // stays the same across recompositions; it receives the clicked card model and
            // discards it.
            GeoAdvisorHomeFooter(
                items = items,
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp),
                onSearchClick = remember { { it: GeoAdvisorFooterCardUiModel ->
                } }
            )
        }
    }
}
