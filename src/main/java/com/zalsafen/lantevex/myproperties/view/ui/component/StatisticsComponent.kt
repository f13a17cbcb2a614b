/*
 * Renders one bordered, rounded statistics card: a circular badge holding an icon sits above a
 * full-width row with a title at the left and a quantity at the right. StatisticsComponent splits
 * the ui model's fields between the two private composables, stacking the icon part above the data
 * part in a Column. Colors and text styles come from RETheme.
 */
package com.zalsafen.lantevex.myproperties.view.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyStatisticsUiModel

@Composable
fun StatisticsComponent(
    item: MyPropertyStatisticsUiModel
) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface
        ),
        border = BorderStroke(
            width = 1.dp,
            color = RETheme.colors.colorOutline
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title goes to both children: here it is the images' content description, and
            // below it is the visible text.
            StatisticsIcon(
                icon = item.icon,
                title = item.title
            )
            StatisticsData(
                title = item.title,
                quantity = item.quantity
            )
        }
    }
}

@Composable
private fun StatisticsData(
    title: String,
    quantity: String
) {
    // Title and quantity sit in one full-width Box, pinned to its opposite top corners. There is
    // no top padding here because the icon Box above already ends with 16dp of bottom padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier.align(Alignment.TopStart),
            text = title,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.body
        )
        // The quantity arrives as a String, so any number formatting happens before it reaches
        // this composable.
        Text(
            modifier = Modifier.align(Alignment.TopEnd),
            text = quantity,
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.subhead
        )
    }
}

@Composable
private fun StatisticsIcon(
    @DrawableRes icon: Int,
    title: String
) {
    // The outer Box pads 16dp on all sides. Its bottom padding is the only spacing between the
    // badge and the text row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // This inner Box takes the size of its largest child, the ellipse, so the 16dp icon is
        // centered on that background.
        Box(
            modifier = Modifier.align(Alignment.TopStart),
            contentAlignment = Alignment.TopStart
        ) {
            // The ellipse is drawn first, so it lies beneath the icon.
            Image(
                painter = painterResource(id = R.drawable.ellipse),
                contentDescription = title
            )
            Image(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = icon),
                contentDescription = title
            )
        }
    }
}
