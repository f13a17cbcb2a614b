/*
 * Draws a rounded, flat card for alert dialogs, with a close button at the top-left, then an
 * optional illustration, the title, a caller-supplied description and the caller-supplied buttons.
 * The component only fixes the order and spacing of these parts, and each slot lambda draws its
 * own content. Closing is left to the caller: the icon button just calls onClosePressed.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zalsafen.lantevex.base.ui.compose.LantevexTheme

/**
 * illustration is a drawable resource id for painterResource, and null leaves out the image and
 * its 140dp height completely.
 */
@Composable
fun AlertModalComposeComponent(
    title: String,
    illustration: Int? = null,
    description: (@Composable () -> Unit),
    buttons: List<@Composable () -> Unit>,
    onClosePressed: () -> Unit
) {
    Card(
        shape = RoundedCornerShape(16.dp),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
        ) {

            // Pressing close only calls onClosePressed, so the caller has to remove the modal
            // itself.
            IconButton(
                onClick = { onClosePressed() },
                modifier = Modifier.size(40.dp),
                content = {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            )

            // The inner 8dp start and end padding adds to the outer 8dp, so the content sits 16dp
            // from the card edges while the close button sits only 8dp in.
            Column(modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)) {

                if (illustration != null) {
                    Image(
                        painter = painterResource(id = illustration),
                        contentDescription = null,
                        modifier = Modifier
                            .height(140.dp)
                            .fillMaxWidth()
                    )
                }

                // The 24dp top padding separates the title from the illustration, or from the
                // close button when there is no illustration.
                Text(
                    text = title,
                    color = LantevexTheme.colors.colorOnBackground,
                    style = LantevexTheme.typography.title3,
                    modifier = Modifier
                        .padding(top = 24.dp)
                )

                description()

                // Buttons are stacked in list order with no spacing added between them, so each
                // lambda sets its own padding, and an empty list draws no buttons.
                buttons.forEach {
                    it()
                }
            }
        }
    }
}
