/*
 * A fixed-width Compose card that shows a cadastral valuation result. It has a tinted header
 * holding a title, then two label/value pairs: the address and the cadastral reference. All text
 * comes from the caller, and colours and type styles come from RETheme. The preview renders the
 * card inside RETheme with sample strings.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * Stateless: the labels are passed separately from the values, so the caller supplies both the
 * wording and the data.
 */
@Composable
fun CadastralValuationComponent(
    address: String,
    cadastralReference: String,
    resultTitleText: String,
    resultAddressText: String,
    cadastralReferenceText: String,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The 16dp padding comes before the border, so it forms an outer
    // margin. The fixed 325dp width then sizes the bordered area, making the total footprint 357dp
    // wide.
    Column(
        modifier = modifier
            .padding(16.dp)
            .border(
                1.dp,
                RETheme.colors.colorOutline,
                RoundedCornerShape(16.dp)
            )
            .width(325.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded, at the same 16dp radius as the border, so the fill
        // follows the outline's top curve. The square bottom edge meets the body below.
        Row(
            modifier = Modifier
                .background(
                    RETheme.colors.colorInfoContainer,
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // CenterVertically overrides the Row's Top alignment for this child, centring the
            // title within the 56dp band.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp),
                text = resultTitleText,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.title3
            )
        }
        Spacer(16.dp)
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = resultAddressText,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.subhead
        )
        Spacer(4.dp)
        // Addresses longer than two lines are cut at the second line.
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = address,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
            maxLines = 2
        )

        Spacer(16.dp)
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = cadastralReferenceText,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.subhead
        )

        Spacer(4.dp)
        // The extra 24dp bottom padding on this last item leaves space above the bottom border.
        Text(
            modifier = Modifier.padding(start = 16.dp, bottom = 24.dp),
            text = cadastralReference,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
        )
    }
}

/**
 * Wraps the card in RETheme so the RETheme colours and typography it reads are available when
 * previewing.
 */
@Preview(showBackground = true)
@Composable
fun CadastralValuationComponentPreview() {
    RETheme {
        CadastralValuationComponent(
            address = "Carrer de Mostra, 1, 46000 Valencia",
            cadastralReference = "1234567AB1234C0001DE",
            resultTitleText = "Resultat de la valoració cadastral",
            resultAddressText = "Adreca cadastral:",
            cadastralReferenceText = "Referencia cadastral:",
        )
    }
}
