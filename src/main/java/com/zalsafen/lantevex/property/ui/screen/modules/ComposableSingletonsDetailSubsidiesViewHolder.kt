/*
 * Supplies two composable content blocks for the subsidies feature. Both use a ColumnScope
 * receiver, so a caller can place them inside a Column-based container. One shows the banner
 * description as padded small text in the info-container text color, and the other stacks the
 * banner title above the bottom-sheet body text.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

/**
 * The 16dp padding frames the text. The 12dp spacing only takes effect if more children are added
 * to the row.
 */
internal val subsidiesBannerDescriptionLambda: @Composable ColumnScope.() -> Unit = @Composable {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.property_detail_subsidies_banner_description_variant),
            color = RETheme.colors.colorOnInfoContainer,
            style = RETheme.typography.small,
        )
    }
}

/**
 * The title and body go straight into the caller's column, one below the other. The title's 24dp
 * bottom padding separates them.
 */
internal val subsidiesBottomSheetContentLambda: @Composable ColumnScope.() -> Unit = @Composable {
    Text(
        text = stringResource(id = R.string.property_detail_subsidies_banner_title),
        modifier = Modifier.padding(bottom = 24.dp),
        style = RETheme.typography.subhead,
    )

    Text(
        text = stringResource(id = R.string.property_detail_subsidies_bottom_sheet_content),
        style = RETheme.typography.body,
    )
}
