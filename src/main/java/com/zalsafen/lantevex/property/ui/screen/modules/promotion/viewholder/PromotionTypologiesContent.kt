/*
 * Renders a promotion's typologies as one bordered card per category in itemMap, each card listing
 * its typology groups as collapsible header rows. A group's expanded body shows each item's baths,
 * surface and price under matching labels, followed by a tappable link that passes the item id to
 * onClick. Expansion is held in local state, seeded from expandedStateMap, and every toggle is
 * reported through onUpdateExpandedStateMap so the caller can keep it beyond this composition.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.promotion.viewholder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.DetailTypologyGroupUiModel
import com.zalsafen.lantevex.property.ui.model.DetailTypologyUiModel

@Composable
fun PromotionTypologiesContent(
    itemMap: Map<CategoryType, List<DetailTypologyGroupUiModel>>,
    onClick: (String) -> Unit,
    expandedStateMap: Map<DetailTypologyGroupUiModel, Boolean>,
    onUpdateExpandedStateMap: (DetailTypologyGroupUiModel, Boolean) -> Unit
) {
    Column {
        // Only the map's values are used, in the map's own iteration order; the CategoryType keys
        // are never read.
        itemMap.values.forEachIndexed { index, typologyList ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(1.dp, LantevexTheme.colors.colorSurfaceDim),
                elevation = 0.dp
            ) {
                Column(
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 11.dp
                    )
                ) {
                    typologyList.forEachIndexed { typologyGroupIndex, typologyGroupUiModel ->
                        var expanded by remember {
                            mutableStateOf(
                                expandedStateMap[typologyGroupUiModel] ?: false
                            )
                        }

                        // The local flag is flipped before the callback runs, so the caller
                        // receives the new value: a collapsed group reports true.
                        PromotionTypologyGroupContent(
                            model = typologyGroupUiModel,
                            isExpanded = expanded,
                            onExpandedStateChanged = {
                                expanded = !expanded
                                onUpdateExpandedStateMap(typologyGroupUiModel, expanded)
                            },
                            onClick = onClick
                        )

                        // Separates groups inside a card; the last group gets no divider, so the
                        // card border closes it.
                        Divider(isVisible = typologyGroupIndex != typologyList.lastIndex)
                    }
                }
            }
            // Cards are separated by a 16dp gap, not trailed by one: with three categories,
            // spacers follow only indices 0 and 1.
            if (index != itemMap.values.toList().lastIndex) {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Composable
private fun PromotionTypologyGroupContent(
    model: DetailTypologyGroupUiModel,
    isExpanded: Boolean,
    onExpandedStateChanged: () -> Unit,
    onClick: (String) -> Unit
) {
    // The whole row toggles without a ripple, and the arrow button in the header calls the same
    // toggle, so either tap flips the group once.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 12.dp
            )
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onExpandedStateChanged
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The header emits its children straight into this Row, which is why a RowScope weight can
        // be passed in and used by its Spacer.
        PromotionTypologyGroupHeader(
            isExpanded = isExpanded,
            model = model,
            onClick = onExpandedStateChanged,
            modifier = Modifier.weight(1f)
        )
    }
    AnimatedVisibility(
        visible = isExpanded,
        enter = fadeIn().plus(expandVertically()),
        exit = fadeOut().plus(shrinkVertically())
    ) {
        Column {
            // Between items the order is a 16dp gap, a divider, then a 12dp gap; the last item
            // gets only the 12dp gap. For two items: item, 16dp, divider, 12dp, item, 12dp.
            model.items.forEachIndexed { itemIndex, item ->
                PromotionTypologyItem(
                    model = item,
                    onClick = remember(onClick, item) { { onClick(item.id) } }
                )

                if (itemIndex != model.items.lastIndex) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Divider(isVisible = true)
                }
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
        }
    }
}

@Composable
private fun PromotionTypologyGroupHeader(
    isExpanded: Boolean,
    model: DetailTypologyGroupUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Has no layout of its own; the icon, texts, spacer and button are placed by the caller's Row.
    Icon(
        painter = painterResource(id = model.icon),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
    // Padding on an empty Spacer gives it a 12dp width, acting as the gap between icon and text.
    Spacer(modifier = Modifier.padding(start = 12.dp))
    // Product shows only its title; Property stacks title and rooms in a column.
    when (model) {
        is DetailTypologyGroupUiModel.Product -> {
            Text(
                text = model.title,
                style = LantevexTheme.typography.body
            )
        }

        is DetailTypologyGroupUiModel.Property -> {
            Column {
                Text(
                    text = model.title,
                    style = LantevexTheme.typography.body
                )
                Text(
                    text = model.rooms,
                    style = LantevexTheme.typography.subhead
                )
            }
        }
    }

    // Receives the caller's weight(1f), so it takes all leftover width and pushes the arrow to the
    // end.
    Spacer(modifier = modifier)
    IconButton(onClick = onClick) {
        // The same down-arrow drawable is turned 180 degrees to point up while the group is open.
        Icon(
            painter = painterResource(id = BaseUiR.drawable.ic_arrow_down_primary),
            contentDescription = null,
            modifier = Modifier
                .rotate(
                    if (isExpanded) 180f else 0f
                )
                .size(16.dp),
            tint = LantevexTheme.colors.colorPrimary
        )
    }
}

/**
 * Shares the Material Divider name but takes only isVisible; when false nothing is emitted and no
 * height is taken.
 */
@Composable
private fun Divider(
    isVisible: Boolean
) {
    if (isVisible) {
        // Resolves to the Material Divider, since only that one accepts modifier and color.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .alpha(0.5f),
            color = LantevexTheme.colors.colorOnSurfaceDim5
        )
    }
}

/**
 * Draws a label row and a value row through the same content composable, so labels line up with
 * their values.
 */
@Composable
private fun PromotionTypologyItem(
    model: DetailTypologyUiModel,
    onClick: () -> Unit
) {
    Column {
        Row(modifier = Modifier.fillMaxWidth()) {
            PromotionTypologyItemContent(
                modifier = Modifier.weight(1f),
                isBathsVisible = model.baths.isNotBlank(),
                baths = stringResource(id = R.string.property_baths),
                surface = stringResource(id = R.string.property_surface),
                price = stringResource(id = R.string.property_price),
                style = LantevexTheme.typography.small
            )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            PromotionTypologyItemContent(
                modifier = Modifier.weight(1f),
                isBathsVisible = model.baths.isNotBlank(),
                baths = model.baths,
                surface = model.surface,
                price = model.price,
                style = LantevexTheme.typography.subhead
            )
        }
        // The link is tappable without a ripple and fires the id-bound onClick built by the group.
        Text(
            text = model.link,
            modifier = Modifier
                .padding(
                    top = 16.dp
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = onClick
                ),
            color = LantevexTheme.colors.colorPrimary,
            style = LantevexTheme.typography.link2
        )
    }
}

/**
 * Every Text gets the same weighted modifier, so the visible columns split the Row evenly: three
 * thirds with baths, two halves without.
 */
@Composable
private fun PromotionTypologyItemContent(
    modifier: Modifier = Modifier,
    isBathsVisible: Boolean,
    baths: String,
    surface: String,
    price: String,
    style: TextStyle
) {
    if (isBathsVisible) {
        Text(
            text = baths,
            modifier = modifier,
            style = style
        )
    }
    Text(
        text = surface,
        modifier = modifier,
        style = style
    )
    Text(
        text = price,
        modifier = modifier,
        style = style
    )
}
