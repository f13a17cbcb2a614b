/*
 * Renders a promotional card with a title, a description and a full-width outlined button, and
 * holds no state of its own. A tap on the button is passed straight to the caller's callback. The
 * layout nests a Card, then a Box that paints the background, then a padded Column that stacks the
 * three items from the top-start corner. Texts come from this module's string resources, and
 * colors and type styles come from RETheme.
 */
package com.zalsafen.lantevex.myproperties.view.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.myproperties.R

@Composable
internal fun InsurancePromoComponent(
    onInsurancePromoClicked: () -> Unit,
) {
    // The 24dp vertical padding is outside the card, so it separates the card from neighbouring
    // content rather than insetting the text.
    Card(
        modifier = Modifier.padding(vertical = 24.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface,
        )
    ) {
        // The Box background covers the card's colorSurface container wherever the content
        // extends, so colorPrimaryContainer is the color the user sees.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.background(
                color = RETheme.colors.colorPrimaryContainer
            )
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.insurance_promo_title),
                    style = RETheme.typography.display4
                )

                Text(
                    text = stringResource(id = R.string.insurance_promo_description),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = RETheme.typography.body
                )

                // fillMaxWidth stretches the button across the Column, which is the card width
                // minus the 24dp padding on each side.
                LantevexButtons.OutlinedMediumButton(
                    text = stringResource(id = R.string.insurance_promo_button),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onInsurancePromoClicked
                )
            }
        }
    }
}
