/*
 * Renders a one-row, horizontally scrolling strip of tappable labels where at most one value is
 * highlighted, held in a MutableState<String> owned by the caller. Each cell reads that state to
 * paint its background, and NumberSelection reads it again for the text colour, so any write
 * recomposes every cell. A tap stores the item, or an empty string when the item is already
 * selected. An empty string matches no item unless the list contains one.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

@Composable
fun NumberSelectionComponent(
    itemsList: List<String>,
    selectedValue: MutableState<String>
) {
    Row(modifier = Modifier.wrapContentWidth()) {
        // With rows = GridCells.Fixed(1), items line up left to right in a single row inside the
        // 40dp bordered box. The clip keeps the highlighted backgrounds within the rounded
        // corners.
        LazyHorizontalGrid(
            modifier = Modifier
                .border(1.dp, RETheme.colors.colorPrimary, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .height(40.dp)
                .wrapContentWidth(),
            rows = GridCells.Fixed(1)
        ) {
            itemsIndexed(itemsList) { index, item ->
                Row(
                    modifier = Modifier
                        // Tapping the selected item clears the selection
                        .clickable {
                            // Items are compared by string value, so duplicate labels in itemsList
                            // are selected and highlighted together.
                            if (selectedValue.value == item) {
                                selectedValue.value = ""
                            } else {
                                selectedValue.value = item
                            }
                        }
                        .background(
                            color = if (selectedValue.value == item) {
                                RETheme.colors.colorPrimary
                            } else {
                                RETheme.colors.colorBackground
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    NumberSelection(selectedValue, item)
                    // Every item except the last gets a trailing divider, so 10 items give indices
                    // 0 to 8 a divider, which is 9 separators.
                    if (index < itemsList.size - 1) {
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp),
                            color = RETheme.colors.colorPrimary
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun NumberSelection(selectedValue: MutableState<String>, item: String) {
    // A fixed 44dp width keeps cells the same size whatever the label length, and the Text centres
    // itself with its own align.
    Box(
        modifier = Modifier
            .width(44.dp)
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = item,
            color = if (selectedValue.value == item) {
                RETheme.colors.colorSurface
            } else {
                RETheme.colors.colorPrimary
            }
        )
    }
}

@Preview
@Composable
fun NumberSelectionComponentPreview() {
    RETheme {
        NumberSelectionComponent(
            itemsList = List(10) { (it + 1).toString() },
            selectedValue = remember {
                // remember keeps the state across recompositions, so taps in interactive preview
                // persist.
                mutableStateOf("4")
            }

        )
    }
}
