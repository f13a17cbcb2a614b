/*
 * Draws a table of promotion typologies: a fixed price column on the left beside a horizontally
 * scrolling LazyRow of further columns, with chips to switch groups when there is more than one.
 * PromotionTypologiesTableContent holds the selected CategoryType and one LazyListState. That
 * state drives both a small sliding bar indicator and a white fade at the right edge of the table.
 * The selected group is drawn either by productTable (one or two columns) or by propertyTable (six
 * fixed columns). Every cell is 54dp tall, so price rows and scrolling cells line up. Row taps go
 * through the ripple-free onClick modifier and report item ids to the caller.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.promotion.viewholder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.rememberSingleSelectionChipGroupState
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.DetailTypologyTableUiModel
import com.zalsafen.lantevex.property.ui.model.DetailTypologiesTableUiModel
import com.zalsafen.lantevex.property.ui.model.DetailTypologyGroupTableUiModel

import kotlinx.coroutines.launch

/**
 * model.groups must not be empty, because first() throws NoSuchElementException on an empty list.
 */
@Composable
fun PromotionTypologiesTableContent(
    model: DetailTypologiesTableUiModel,
    onClick: (propertyId: String) -> Unit,
    onDescriptionPlanClick: (descriptionPlanUrl: String, contactBarPresentationModel: ContactBarPresentationModel) -> Unit,
) {
    // The same LazyListState is handed to whichever LazyRow the Crossfade shows, so both
    // indicators read the scroll position of the visible table.
    val state = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the first visible column index changes, not
    // on every scrolled pixel.
    val indicatorOffset by remember {
        derivedStateOf { state.firstVisibleItemIndex }
    }
    // The bar thumb moves 11dp per column scrolled past. For example, a first visible index of 3
    // gives a 33dp offset inside the 75dp track.
    val offsetAnimated by animateDpAsState(targetValue = (indicatorOffset * 11).dp)
    // The selection starts at the first group's type, which matches chips[0] used as the chip
    // group's initial selection below.
    var typologySelectedType: CategoryType by remember {
        mutableStateOf(model.groups.first().type)
    }
    // first { } throws if no group has the selected type, so the selection must always be one of
    // model.groups' types.
    val currentModel = model.groups.first { it.type == typologySelectedType }
    // The indicators count as needed whenever the LazyRow does not lay out exactly six columns at
    // once. For example, four visible property columns on a narrow screen give true.
    val showBlurIndicator by remember {
        derivedStateOf { state.layoutInfo.visibleItemsInfo.size != 6 }
    }
    Column {
        // With a single group there is nothing to switch, so no chips are drawn and the selection
        // stays on that group.
        if (model.groups.size > 1) {
            val chips = model.groups.map { ChipItemUiModel(it.title, it.type) }
            val chipGroupServiceState = rememberSingleSelectionChipGroupState(chips[0])
            val scope = rememberCoroutineScope()
            SingleSelectionChipGroupComposeComponent(
                chips, {
                    // A null value means the user tapped the selected chip to clear it.
                    if (it != null) {
                        typologySelectedType = it
                    } else {
                        // Deselection is not allowed: restore the chip of the current selection
                        scope.launch {
                            chipGroupServiceState.update(chips.find { chip -> chip.chipValue == typologySelectedType })
                        }
                    }
                }, state = chipGroupServiceState
            )
        }
        Spacer(16.dp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = currentModel.subtitle,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.small
            )
            Spacer(modifier = Modifier.weight(1f))
            // The bar indicator is shown only for CategoryType.New groups and only while not all
            // columns fit.
            ScrollableBarIndicator(
                showBlurIndicator && typologySelectedType is CategoryType.New, offsetAnimated
            )
        }
        Spacer(16.dp)
        // Crossfade is keyed on the selected group, so changing the chip fades from the old table
        // to the new one.
        Crossfade(targetState = currentModel) { groupModel: DetailTypologyGroupTableUiModel ->
            Row(verticalAlignment = Alignment.Top) {
                // The price column sits outside the LazyRow, so it stays in place while the other
                // columns scroll.
                PriceColumn(groupModel, onClick)
                // The Box lets the fade overlay sit on top of the right end of the LazyRow.
                Box {
                    LazyRow(state = state) {
                        when (groupModel) {
                            is DetailTypologyGroupTableUiModel.Product -> productTable(
                                groupModel,
                                onClick
                            )
                            is DetailTypologyGroupTableUiModel.Property -> propertyTable(
                                groupModel, onClick, onDescriptionPlanClick
                            )
                        }
                    }
                    // This holds the row count rather than an index; ScrollableBlurIndicator
                    // multiplies it by the 54dp row height.
                    val lastIndex = groupModel.items.size
                    // The fade hides once the first visible index passes 3, when the last columns
                    // of the table are in view.
                    ScrollableBlurIndicator(
                        indicatorOffset <= 3 && typologySelectedType is CategoryType.New && showBlurIndicator,
                        lastIndex,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    )
                }
            }
        }
    }
}

@Composable
private fun PriceColumn(
    model: DetailTypologyGroupTableUiModel,
    onClick: (propertyId: String) -> Unit
) {
    // The column has a fixed 105dp width, so the scrolling area always starts at the same x
    // position.
    Column(modifier = Modifier.width(105.dp)) {
        model.items.forEach {
            // The 54dp height must match the cell height in productTable and propertyTable, or the
            // price rows drift out of line with their cells.
            Column(modifier = Modifier
                .height(54.dp)
                .onClick {
                    onClick(it.id)
                }) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The price is cut to one ellipsized line so a long value cannot make the row
                    // taller.
                    Text(
                        it.price,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = RETheme.typography.subhead
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // This full-height vertical line on the right edge separates the price column
                    // from the scrolling columns.
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(1.dp),
                        color = RETheme.colors.colorOnSurface.copy(alpha = 0.7f)
                    )
                }
                // Each price row ends with a faint horizontal rule, like the cells in the
                // scrolling columns.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .alpha(0.5f),
                    color = RETheme.colors.colorOnSurfaceDim5
                )
            }
        }
    }
}

/**
 * The bar is a 75x6dp rounded track holding a 30dp primary-coloured thumb. The offset goes to the
 * Spacer placed before the thumb in the Row.
 */
@Composable
private fun ScrollableBarIndicator(
    visible: Boolean, offset: Dp, modifier: Modifier = Modifier
) {
    AnimatedVisibility(visible = visible) {
        Surface(
            modifier = Modifier.size(75.dp, 6.dp), shape = RoundedCornerShape(8.dp),
            color = RETheme.colors.colorNeutralContainer
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top
            ) {
                Spacer(offset)
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(30.dp)
                        .background(RETheme.colors.colorPrimary)
                )
            }
        }
    }
}

/**
 * The overlay is a 100dp-wide gradient from transparent to white, tall enough to cover count rows
 * of 54dp. For example, 4 rows give 216dp.
 */
@Composable
private fun ScrollableBlurIndicator(
    visible: Boolean, count: Int, modifier: Modifier = Modifier
) {
    AnimatedVisibility(visible = visible, modifier = modifier) {
        Box(
            modifier = Modifier
                .width(100.dp)
                .height((count * 54).dp)
                .background(Brush.horizontalGradient(listOf(Color.Transparent, Color.White)))
        )
    }
}

/**
 * Emits exactly six columns: indexes 0 to 3 show rooms, baths, surface and floor, index 4 is the
 * description-plan link and index 5 is the detail link.
 */
@Suppress("MagicNumber", "LongMethod", "NestedBlockDepth", "UnusedPrivateMember")
private fun LazyListScope.propertyTable(
    model: DetailTypologyGroupTableUiModel,
    onClick: (propertyId: String) -> Unit,
    onDescriptionPlanClick: (descriptionPlanUrl: String, contactBarPresentationModel: ContactBarPresentationModel) -> Unit
) {
    // Each of the six lazy items is a whole column that loops over every model item, so rows are
    // built across columns rather than per item.
    items(6) { index ->
        var width by remember { mutableStateOf(0.dp) }
        // The measured pixel width is turned into dp with this density, capped at 150dp, and used
        // as the divider width. Until the first measure it is 0dp, so the divider starts
        // invisible.
        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .widthByIndex(index)
                .onSizeChanged { size -> width = with(density) { size.width.toDp() }.coerceAtMost(150.dp) }
        ) {
            model.items.forEach { item: DetailTypologyTableUiModel ->
                Column(
                    modifier = Modifier
                        .height(54.dp)
                        .onClick {
                            onClick(item.id)
                        },
                    verticalArrangement = Arrangement.Center
                ) {
                    // Link columns use primary colour and their own click handling instead of
                    // plain values.
                    if (index >= 4) {
                        val text =
                            when (index) {
                                4 -> {
                                    // If the item has no plan URL, the cell shows an empty string
                                    // but still keeps its 54dp row.
                                    if (!item.descriptionPlanUrl.isNullOrBlank()) stringResource(
                                        R.string.property_show_description_plan
                                    ) else null
                                }

                                5 -> stringResource(R.string.property_show_detail)
                                else -> null
                            }
                        Text(
                            text = text ?: "",
                            modifier = Modifier
                                .padding(16.dp)
                                .onClick {
                                    // Index 4 calls onDescriptionPlanClick with the URL and
                                    // contact only when the URL is not blank; index 5 opens the
                                    // item through onClick.
                                    if (index == 4) {
                                        if (!item.descriptionPlanUrl.isNullOrBlank()) onDescriptionPlanClick(
                                            item.descriptionPlanUrl, item.contact
                                        )
                                    } else {
                                        onClick(item.id)
                                    }
                                },
                            color = RETheme.colors.colorPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    } else {
                        // Data columns map an index to a field, and a null value shows as an empty
                        // cell.
                        val text = when (index) {
                            0 -> item.rooms
                            1 -> item.baths
                            2 -> item.surface
                            3 -> item.floor
                            else -> null
                        }
                        Text(
                            text = text ?: "",
                            modifier = Modifier.padding(16.dp),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The divider uses the measured column width, so wrap-content link columns get
                    // a rule that matches their own width.
                    Divider(
                        modifier = Modifier
                            .width(width)
                            .height(1.dp)
                            .alpha(0.5f),
                        color = RETheme.colors.colorOnSurfaceDim5
                    )
                }
            }
        }
    }
}

@Suppress("MagicNumber")
private fun LazyListScope.productTable(
    model: DetailTypologyGroupTableUiModel, onClick: (propertyId: String) -> Unit
) {
    // A second column appears only if at least one item has non-blank baths. For example, baths of
    // "" and "2" give two columns, while all blank gives one.
    items(if (model.items.any { !it.baths.isNullOrBlank() }) 2 else 1) { index ->
        Column(modifier = Modifier.width(95.dp)) {
            model.items.forEach { item: DetailTypologyTableUiModel ->
                Column(
                    modifier = Modifier
                        .height(54.dp)
                        .onClick {
                            onClick(item.id)
                        },
                    verticalArrangement = Arrangement.Center
                ) {
                    val text = when (index) {
                        // Column 0 falls back to surface when baths is blank. In two-column mode
                        // such an item shows surface in both columns.
                        0 -> item.baths.ifBlank { item.surface }
                        1 -> item.surface
                        else -> null
                    }
                    Text(
                        text = text ?: "",
                        modifier = Modifier.padding(16.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .alpha(0.5f),
                        color = RETheme.colors.colorOnSurfaceDim5
                    )
                }
            }
        }
    }
}

/**
 * Data columns get a fixed 95dp width; columns 4 and 5 size to their link text.
 */
private fun Modifier.widthByIndex(index: Int) = then(
    if (index >= 4) Modifier.wrapContentWidth() else Modifier.width(95.dp)
)

/**
 * composed gives each modified element its own remembered MutableInteractionSource, and indication
 * = null makes taps show no ripple.
 */
private fun Modifier.onClick(block: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }
    then(
        Modifier.clickable(
            interactionSource = interactionSource, indication = null, onClick = block
        )
    )
}
