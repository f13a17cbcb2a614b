/*
 * Draws a row of icon segments below caller-supplied top content and reports which segment the
 * user picks. LantevexSegmentedButton reads the selected index from the first component of a
 * caller-owned MutableState and passes each list entry to LantevexSelectableButton. Each segment
 * picks its card shape from its position in the list and its background from whether it is
 * selected. A tap on an unselected segment is reported as onSelectionChanged(index, value). The
 * component never writes the state itself, so the caller must update it in that callback for the
 * highlight to move.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

/**
 * Every item gets weight 1f, so the row is split evenly, and with four items each takes a quarter
 * of the width. Selection compares the list index only with segmentedButtonValueState.value.first,
 * so the paired value in the state is never read here. An index outside the list leaves every
 * segment unselected.
 */
@Composable
fun <T> LantevexSegmentedButton(
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    drawableSourcesAndValues: List<Pair<Int, T>>,
    topContent: @Composable () -> Unit,
    segmentedButtonValueState: MutableState<Pair<Int, T>>,
    corners: Corners = LantevexSegmentedButtonDefaults.shape(),
    borders: Borders = LantevexSegmentedButtonDefaults.borders(),
    colors: Colors = LantevexSegmentedButtonDefaults.colors(),
    onSelectionChanged: (Int, T) -> Unit
) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        topContent()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            drawableSourcesAndValues.forEachIndexed { i, (iconRes, value) ->
                LantevexSelectableButton(
                    modifier = itemModifier.weight(1f),
                    contentModifier = contentModifier,
                    selected = i == segmentedButtonValueState.value.first,
                    iconRes = iconRes,
                    value = value,
                    isFirst = (i == 0),
                    isLast = (i == drawableSourcesAndValues.size - 1),
                    corners = corners,
                    borders = borders,
                    colors = colors
                ) { valueSelected ->
                    onSelectionChanged(i, valueSelected)
                }
            }
        }
    }
}

@Composable
private fun <T> LantevexSelectableButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    selected: Boolean,
    iconRes: Int,
    value: T,
    isFirst: Boolean,
    isLast: Boolean,
    corners: Corners = LantevexSegmentedButtonDefaults.shape(),
    borders: Borders = LantevexSegmentedButtonDefaults.borders(),
    colors: Colors = LantevexSegmentedButtonDefaults.colors(),
    onClick: (T) -> Unit
) {
    // isFirst is checked before isLast, so a one-item list gets the first shape rather than the
    // last. A two-item list gets first then last and never uses the intermediate shape.
    val shape = when {
        isFirst -> corners.first()
        isLast -> corners.last()
        else -> corners.intermediate()
    }
    val elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    val colorResBackground = if (selected) {
        colors.backgroundColorSelected()
    } else {
        colors.backgroundColorDefault()
    }
    val stroke = borders.border()
    // The card is fixed at 48dp tall, and the 24dp icon plus 12dp of vertical padding on each side
    // fills exactly that height.
    Card(
        modifier = modifier
            .height(48.dp)
            .toggleable(value = selected,
                onValueChange = {
                    // Only notify when a segment other than the current one is picked
                    if (!selected) {
                        // Because of the selected check above, tapping the highlighted segment
                        // again sends nothing upward, so the caller only sees real changes.
                        onClick(value)
                    }
                }
            ),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = colorResBackground),
        elevation = elevation,
        border = stroke,
    ) {
        Image(
            modifier = contentModifier
                .padding(horizontal = 29.dp, vertical = 12.dp)
                .size(24.dp),
            painter = painterResource(iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colors.imageColorTint())
        )
    }
}

@Composable
@Preview
fun PreviewLantevexSegmentedButton(){
    // The state starts at index 0, so the walking icon is highlighted first, and the "WALKING"
    // text plays no part in selection.
    val selectedItemState = remember { mutableStateOf(0 to "WALKING") }
    RETheme {
        val drawableSourcesAndValues: List<Pair<Int, String>> = listOf(
            R.drawable.ic_walking to "",
            R.drawable.ic_car to "",
            R.drawable.ic_bicycle to "",
            R.drawable.ic_public_transport to "",
        )
        // The callback writes the tapped index back into the state, which is what moves the
        // highlight in the preview. The stored value becomes an empty string, matching the empty
        // values in the list.
        LantevexSegmentedButton(
            drawableSourcesAndValues = drawableSourcesAndValues,
            topContent = {},
            segmentedButtonValueState = selectedItemState
        ) { index, valueSelected ->
            selectedItemState.value = index to ""
        }
    }
}
