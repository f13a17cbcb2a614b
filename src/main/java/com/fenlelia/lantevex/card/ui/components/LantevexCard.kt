/*
 * Lays out a listing card as a ConstraintLayout stack: a header slot, a photo carrousel under it,
 * then a column of price, location, extras and a contact/action row, with an optional agency logo
 * pinned to the carrousel's bottom-end corner. All content comes from composable slot lambdas.
 * Null optional slots are skipped, and the location slots default to drawing nothing. The whole
 * card acts as one clickable node that calls onCardClick.
 */
package com.fenlelia.lantevex.card.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlelia.realestate.theme.RETheme

@Composable
@Suppress("kotlin:S107")
fun LantevexCard(
    modifier: Modifier = Modifier,
    cardHeader: @Composable (() -> Unit)? = null,
    photosCarrousel: @Composable () -> Unit,
    priceDescription: @Composable () -> Unit,
    droppedPrice: @Composable (() -> Unit)? = null,
    date: @Composable (() -> Unit)? = null,
    location: @Composable () -> Unit = {},
    location2: @Composable () -> Unit = {},
    extras: @Composable () -> Unit,
    additionalInformation: @Composable (() -> Unit)? = null,
    contactBar: @Composable () -> Unit,
    actionButtons: @Composable (() -> Unit)? = null,
    actionButtonsArrangement: Arrangement.Horizontal = Arrangement.End,
    agencyLogo: @Composable (() -> Unit)? = null,
    onCardClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null below, taps give no ripple or other visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Merging descendant semantics with the Button role lets accessibility services announce the
    // card's texts as a single tappable element.
    ConstraintLayout(
        modifier = modifier
            .background(color = RETheme.colors.colorBackground)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onCardClick() },
            )
            .semantics(mergeDescendants = true) { role = Role.Button }
    ) {
        // Only these four references exist; logoReference is constrained only when agencyLogo is
        // non-null.
        val (
            header,
            carrousel,
            priceInformation,
            logoReference,
        ) = createRefs()

        Column(
            modifier = Modifier.constrainAs(header) {
                // The header column is always placed, even when cardHeader is null, so the
                // carrousel can link to header.bottom in every case.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            cardHeader?.invoke()
        }

        Column(
            modifier = Modifier.constrainAs(carrousel) {
                // Stacked directly under the header, so with no header the carrousel starts at the
                // card's top.
                top.linkTo(header.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            photosCarrousel()
        }

        Column(
            modifier = Modifier.constrainAs(priceInformation) {
                // Price information starts right below the carrousel and spans the full width.
                top.linkTo(carrousel.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                horizontalChainWeight = 1F
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The dropped price, when given, sits 8dp after the price description.
                priceDescription()
                droppedPrice?.let {
                    Spacer(modifier = Modifier.width(8.dp))
                    it()
                }
                date?.let {
                    // The weighted spacer takes all width left in the row, pushing the date to the
                    // end edge; without a date the row stays start-aligned.
                    Spacer(modifier = Modifier.weight(1F))
                    it()
                }
            }
            // These slots stack vertically in this order under the price row.
            location()
            location2()
            extras()
            additionalInformation?.invoke()

            // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic
            // height, so the divider and buttons center against the contact bar.
            Row(
                Modifier
                    .padding(
                        top = 16.dp,
                        bottom = 12.dp
                    )
                    .height(IntrinsicSize.Min)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                contactBar()
                // fillMaxWidth here gets only the width left after contactBar, so
                // actionButtonsArrangement positions the buttons within that remaining space, e.g.
                // End puts them at the card's end edge.
                actionButtons?.let { buttons ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = actionButtonsArrangement,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 1dp by 16dp divider appears only for Start arrangement, separating
                        // buttons that would otherwise sit right against the contact bar.
                        if (actionButtonsArrangement == Arrangement.Start) {
                            VerticalDivider(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .height(16.dp)
                                    .width(1.dp),
                                color = RETheme.colors.colorOutline
                            )
                        }
                        buttons()
                    }
                }
            }
        }

        agencyLogo?.let { logo ->
            Box(
                modifier = Modifier
                    .size(width = 58.dp, height = 32.dp)
                    .constrainAs(logoReference) {
                        // The logo's end is 8dp inside the carrousel's end, and its bottom meets
                        // the carrousel's bottom before the offset is applied.
                        end.linkTo(carrousel.end, margin = 8.dp)
                        bottom.linkTo(carrousel.bottom)
                    }
                    // Pushes the logo down so it overlaps the bottom edge of the carrousel
                    .offset { IntOffset(x = 0, y = 8.dp.toPx().toInt()) },
                contentAlignment = Alignment.TopStart
            ) {
                // Offset changes only where the box is drawn, not its layout bounds, so with 32dp
                // height the logo shows 24dp over the carrousel and 8dp below it.
                logo()
            }
        }
    }
}
