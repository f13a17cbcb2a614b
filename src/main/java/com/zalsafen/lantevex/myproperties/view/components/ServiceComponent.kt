/*
 * Draws a service card as a column: an optional icon beside the title, then body text, then a
 * full-width outlined button. All text and the button label come from the ServiceUiModel, and the
 * button passes its clicks to onClick.
 */
package com.zalsafen.lantevex.myproperties.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.myproperties.view.model.ServiceUiModel

@Composable
fun ServiceComponent(
    serviceUiModel: ServiceUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When icon is null, both the image and its 12.dp spacer are skipped, so the title
            // starts at the row's leading edge. The image has a null content description, so
            // accessibility services skip it.
            serviceUiModel.icon?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
                Spacer(12.dp)
            }

            Text(
                text = serviceUiModel.title,
                color = RETheme.colors.colorOnBackground,
                style = RETheme.typography.title3
            )
        }

        Spacer(12.dp)

        Text(
            text = serviceUiModel.body,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body
        )

        Spacer(16.dp)

        // onClick is passed by position as the first argument, and fillMaxWidth stretches the
        // button across the column.
        LantevexButtons.OutlinedMediumButton(
            onClick,
            Modifier.fillMaxWidth(),
            text = serviceUiModel.buttonText
        )
    }
}
