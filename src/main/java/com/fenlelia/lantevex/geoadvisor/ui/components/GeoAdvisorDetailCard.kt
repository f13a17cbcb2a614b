/*
 * Draws a tappable card that leads into the neighbourhood reviews. One onClick covers the whole
 * card, which holds a fixed icon on the left and a column of text on the right. The caller chooses
 * only the outer modifier, whether the subtitle shows and what the tap does.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Entry from a property detail to the neighbourhood reviews: icon, title and, when
 * isDescriptionVisible, the line that tells what the reviews add for a buyer.
 */
@Composable
fun GeoAdvisorDetailCard(
    modifier: Modifier = Modifier,
    isDescriptionVisible: Boolean = true,
    onClick: () -> Unit
) {
    // The caller's modifier comes before fillMaxWidth and clickable, so any padding the caller
    // passes stays outside the clickable area.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorInfoContainer)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, with contentDescription set to null, so only the texts carry
            // meaning for accessibility.
            Image(
                modifier = Modifier.size(48.dp),
                painter = painterResource(id = R.drawable.ic_geo_advisor_detail_card),
                contentDescription = null
            )
            // The 16dp start padding is the gap between the 48dp icon and the texts.
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(
                    text = stringResource(id = R.string.geoadvisor_detail_card_title),
                    style = RETheme.typography.title2,
                    color = RETheme.colors.colorOnBackground
                )
                // When false, only the title remains, and the Row's vertical alignment keeps it
                // centred on the icon.
                if (isDescriptionVisible) {
                    // The 4dp top padding separates the subtitle from the title.
                    Text(
                        modifier = Modifier.padding(top = 4.dp),
                        text = stringResource(id = R.string.geoadvisor_detail_card_subtitle_sell),
                        style = RETheme.typography.small,
                        color = RETheme.colors.colorOnBackground
                    )
                }
            }
        }
    }
}
