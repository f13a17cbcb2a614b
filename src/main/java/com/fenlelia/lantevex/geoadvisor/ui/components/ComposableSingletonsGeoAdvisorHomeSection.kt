/*
 * Shows GeoAdvisorHomeSection with one fixed section: a title, a header, a long description and
 * two drawable images, inside a column with the theme's background color and 16 dp of padding.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorHomeSectionUiModel
import com.fenlelia.realestate.theme.RETheme

@Suppress("ktlint")
object `ComposableSingletons$GeoAdvisorHomeSectionKt` {

    /**
     * Background comes before padding, so the color also fills the padded area and the section
     * sits 16 dp in from each edge.
     */
    internal val `lambda$722373932`: @Composable () -> Unit = @Composable {
        Column(
            modifier = Modifier
                .background(color = RETheme.colors.colorBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The model is built inline, so a new instance is created on every recomposition. The
            // images are passed as drawable resource ids in list order.
            GeoAdvisorHomeSection(
                data = GeoAdvisorHomeSectionUiModel(
                    title = "Galería y Street View",
                    header = "Adéntrate en el barrio con la galería de fotos y Street View",
                    description = "Descubre el barrio a través de fotografías de sus calles, plazas, parques, lugares de interés... También podrás recorrer sus calles mediante Street View.",
                    images = listOf(
                        R.drawable.ic_geoadvisor_home_gallery_picture,
                        R.drawable.ic_geoadvisor_home_street_view
                    )
                )
            )
        }
    }
}
