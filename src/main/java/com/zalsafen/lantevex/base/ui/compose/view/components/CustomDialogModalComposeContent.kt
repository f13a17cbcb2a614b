/*
 * Draws a dismissible card-style dialog body, marked deprecated in favour of Dialog. A close
 * button sits at the top. Below it, in fixed order, come an optional full-width banner image, a
 * row with an optional icon beside the title, the caller's description, and then every lambda of
 * contentBefore followed by every lambda of contentAfter. The card only reports close presses
 * through onClosePressed; showing and hiding it is up to the caller.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * A null imageRes or iconRes leaves that image out of the layout entirely, and a null content list
 * draws nothing, the same as an empty one.
 */
@Composable
@Deprecated("Use Dialog instead")
fun CustomDialogModalComposeContent(
    title: String,
    @DrawableRes imageRes: Int? = null,
    @DrawableRes iconRes: Int? = null,
    description: @Composable () -> Unit,
    contentBefore: List<@Composable () -> Unit>? = null,
    contentAfter: List<@Composable () -> Unit>? = null,
    onClosePressed: () -> Unit
) {
    // The 24dp outer padding keeps the card inset from whatever hosts it, while wrapContentWidth
    // lets it shrink to its content.
    Card(
        modifier = Modifier
            .padding(24.dp)
            .wrapContentWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
        ) {
            // The button only invokes onClosePressed; the card keeps no visible state of its own,
            // so the caller must remove it.
            IconButton(
                modifier = Modifier.size(40.dp),
                onClick = { onClosePressed() }
            ) {
                Icon(
                    painter = painterResource(R.drawable.han_icon_cross3),
                    contentDescription = null,
                    tint = RETheme.colors.colorOnBackground
                )
            }

            Column(
                modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
            ) {
                // Images are decorative (null contentDescription); the banner is fixed at 140dp
                // high and stretched to the column width.
                if (imageRes != null) {
                    Image(
                        painter = painterResource(id = imageRes),
                        contentDescription = null,
                        modifier = Modifier
                            .height(140.dp)
                            .fillMaxWidth()
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    if (iconRes != null) {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier
                                .size(50.dp)
                                .align(Alignment.CenterVertically)
                        )
                    }

                    // The title gets an 8dp start gap only when an icon precedes it, and weight
                    // with fill = false caps it to the width left beside the 50dp icon, so long
                    // titles wrap instead of pushing the icon out.
                    Text(
                        modifier = Modifier
                            .padding(start = if (iconRes != null) 8.dp else 0.dp, top = 24.dp)
                            .weight(
                                weight = 1f, fill = false
                            ),
                        text = title,
                        style = RETheme.typography.title3,
                        color = RETheme.colors.colorOnBackground
                    )
                }


                description()

                // Both lists run in list order after description, so contentBefore still appears
                // below the description, not above it.
                contentBefore?.forEach { content -> content() }

                contentAfter?.forEach { content -> content() }
            }
        }
    }
}
