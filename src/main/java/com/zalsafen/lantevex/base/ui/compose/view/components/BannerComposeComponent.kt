/*
 * Renders a full-width message banner whose colours come from a BannerViewType and whose
 * visibility follows the Boolean held in state. Because state.value is read on each recomposition,
 * a caller holding the same MutableState can set it to false to fade the banner out, or back to
 * true to slide it in from above. The content text is always drawn, while the title and the button
 * row appear only when their arguments allow it.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent.Button

/**
 * Each Button argument supplies a text and an onClick lambda, which the banner passes to a
 * LantevexButtons.FlatMediumButton.
 */
@Deprecated("Will be replaced by com.zalsafen.lantevex.design.banner.presentation.compose.components.banners.BannerComponent", ReplaceWith("BannerComponent(modifier, title, description, bannerStatus, state, action, buttonText)","com.zalsafen.lantevex.design.banner.presentation.compose.components.banners.BannerComponent"))
@Composable
fun BannerComposeComponent(
    modifier: Modifier = Modifier,
    title: String = "",
    content: String,
    bannerType: BannerViewType,
    state: MutableState<Boolean> = mutableStateOf(true),
    firstButton: Button? = null,
    secondButton: Button? = null,
) {
    // The typography styles used below are read from RETheme inside this wrapper.
    RETheme {
        AnimatedVisibility(
            visible = state.value,
            enter = slideInVertically(),
            exit = fadeOut()
        ) {
            // Only the bottom corners are rounded, at 16dp, and the top corners stay square.
            Card(
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                ),
                colors = CardDefaults.cardColors(
                    containerColor = bannerType.backgroundColor
                ),
                modifier = modifier.fillMaxWidth()
            ) {

                // Bottom padding is 8dp only when both buttons are given and 16dp otherwise, so
                // passing only secondButton still leaves 16dp under its row. The end padding of
                // 8dp is half the 16dp start padding.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 8.dp,
                            bottom = if (firstButton != null && secondButton != null) 8.dp else 16.dp
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A blank title, such as the default "" or only spaces, skips both the title
                    // text and its 8dp spacer, so the content starts right at the top padding.
                    if (title.isNotBlank()) {
                        Text(
                            text = title,
                            style = RETheme.typography.smallSubhead,
                            color = bannerType.textColor
                        )
                        Spacer(size = 8.dp)
                    }
                    Text(
                        text = content,
                        style = RETheme.typography.small,
                        color = bannerType.textColor
                    )
                    // Buttons are only shown when a second button is present
                    secondButton?.let {
                        // This 12dp gap separates the content from the button row, and inside this
                        // let block it refers to secondButton.
                        Spacer(size = 12.dp)

                        // Arrangement.End pushes the buttons to the right edge, so the first
                        // button sits to the left of the second.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A firstButton passed without a secondButton never reaches this
                            // point, so no button is drawn for it. Inside apply, this refers to
                            // firstButton, and its 8dp spacer is added only when it exists.
                            firstButton?.apply {
                                LantevexButtons.FlatMediumButton(
                                    onClick = { this.onClick() },
                                    text = this.text
                                )

                                com.fenlelia.lantevex.theme.Spacer(size = 8.dp)
                            }

                            // The second button is always the rightmost, and its click calls
                            // secondButton's onClick at click time.
                            LantevexButtons.FlatMediumButton(
                                onClick = { it.onClick() },
                                text = it.text
                            )
                        }
                    }
                }
            }
        }
    }
}
