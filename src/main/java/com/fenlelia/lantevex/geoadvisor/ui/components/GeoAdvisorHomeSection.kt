/*
 * Lays out a vertical content section from a GeoAdvisorHomeSectionUiModel: a small label, a
 * headline, an optional row of tinted icons, a short accent bar and body text, all styled through
 * RETheme. A light and dark preview renders it with sample Spanish text and three repeated icons.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorHomeSectionUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Only the outer Column receives the caller's modifier, so size and padding set by the caller wrap
 * the whole section while every child builds its own fresh Modifier.
 */
@Composable
public fun GeoAdvisorHomeSection(
    uiModel: GeoAdvisorHomeSectionUiModel,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            text = uiModel.sectionTitle,

            color = RETheme.colors.colorPrimaryDim1,
            style = RETheme.typography.smallSubhead,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = uiModel.mainTitle,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.title2,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // When sectionIcons is empty, both the row and its trailing 16dp spacer are skipped. The
        // gap from headline to accent bar then shrinks to 16 + 8 = 24dp, instead of 16dp plus the
        // icon row plus 16dp plus 8dp.
        if (uiModel.sectionIcons.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each entry is a drawable resource id loaded with painterResource. A null
                // contentDescription leaves the icons out of accessibility descriptions. They are
                // tinted with the same colorPrimaryDim1 as the label and the accent bar.
                uiModel.sectionIcons.forEach { icon ->
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(color = RETheme.colors.colorPrimaryDim1)
                    )
                    // The spacer also follows the last icon, so the row is n × (24 + 12)dp wide.
                    // For example, three icons give 108dp.
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // A fixed 88 × 4dp bar in colorPrimaryDim1 with 8dp rounded corners, drawn no matter what
        // the model holds.
        Box(
            modifier = Modifier
                .size(width = 88.dp, height = 4.dp)
                .background(
                    color = RETheme.colors.colorPrimaryDim1,
                    shape = RoundedCornerShape(
                        size = 8.dp
                    )
                )
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Newline characters in description break the text into lines, so a blank line between
        // paragraphs, as in the preview, appears as a gap.
        Text(
            text = uiModel.description,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body
        )
    }
}

/**
 * PreviewLightDark renders this preview in both light and dark mode. Wrapping it in RETheme lets
 * the colors and typography that the section reads come from the theme.
 */
@PreviewLightDark
@Composable
fun GeoAdvisorHomeSectionPreview() {
    RETheme {
        GeoAdvisorHomeSection(
            GeoAdvisorHomeSectionUiModel(
                sectionTitle = "PROPIEDADES DESTACADAS",
                sectionIcons = listOf(
                    R.drawable.ic_heart,
                    R.drawable.ic_heart,
                    R.drawable.ic_heart,
                ),
                mainTitle = "¿Qué es nuestro asistente Ubica ?",
                description = "Utilizando los datos existentes, integridad del territorio tiene capacidad para crear perfiles de demanda de los diferentes barrios de España y coincidencias de esos perfiles con la oferta de vivienda disponible en cada enclave.\n" +
                        "\n" +
                        "Utilizando los datos existentes, integridad del territorio tiene capacidad para crear perfiles de demanda de los diferentes barrios de España y coincidencias de esos perfiles con la oferta de vivienda disponible en cada enclave.\n" +
                        "\n" +
                        "Utilizando los datos existentes, integridad del territorio tiene capacidad para crear perfiles de demanda de los diferentes barrios de España y coincidencias de esos perfiles con la oferta de vivienda disponible en cada enclave.\n"
            )
        )
    }
}
