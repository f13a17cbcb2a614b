/*
 * Draws a full-width strip with rounded bottom corners that shows an icon, a localized contacted
 * label and the contact date from AdContactedRowUiModel. A preview renders it with sample data
 * inside RETheme.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme

/**
 * Appended after the localized label, so with the preview data the row reads as the label, then "
 * · ", then "01/01/2024".
 */
private const val TEXT_SEPARATOR = " \u00b7 "

@Composable
public fun LantevexAdContactedRow(modifier: Modifier = Modifier, uiModel: AdContactedRowUiModel) {
    // Only the bottom corners are rounded, and the top edge stays square.
    val shape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)
    // Background comes before padding in the chain, so the colored shape also covers the 16dp by
    // 8dp inner spacing.
    Row(
        modifier = modifier
            .background(RETheme.colors.colorSecondaryVariant, shape)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has a null content description, so accessibility services skip it and only the
        // two texts are read.
        Icon(
            painter = painterResource(uiModel.icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = RETheme.colors.colorOnPrimary
        )
        Spacer(8.dp)
        Text(
            text = stringResource(R.string.contacted_ad) + TEXT_SEPARATOR,
            color = RETheme.colors.colorOnPrimary,
            style = RETheme.typography.smallSubhead
        )
        // The date string is shown exactly as the model supplies it, without formatting, and in
        // the small style rather than smallSubhead.
        Text(
            text = uiModel.contactedOn,
            color = RETheme.colors.colorOnPrimary,
            style = RETheme.typography.small
        )
    }
}

@Composable
public fun LantevexAdContactedRowPreview() {
    RETheme {
        LantevexAdContactedRow(
            uiModel = AdContactedRowUiModel(
                icon = android.R.drawable.ic_dialog_info,
                contactedOn = "01/01/2024"
            )
        )
    }
}
