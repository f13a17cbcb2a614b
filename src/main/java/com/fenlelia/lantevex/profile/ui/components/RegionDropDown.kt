/*
 * Renders a bordered, full-width selector that shows one region name and opens a menu listing
 * every entry of regions. The shown text and the open flag are local state kept inside the
 * composable. The caller supplies only a starting index and learns of later picks through the
 * index passed to onRegionSelected. The anchor box, the arrow icon and the menu all read the same
 * open flag, so one toggle updates all three.
 */
package com.fenlelia.lantevex.profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.profile.ui.components.R

/**
 * Opt-in is required because ExposedDropdownMenuBox and its anchor and size modifiers are marked
 * experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegionDropDown(
    modifier: Modifier = Modifier,
    regions: List<String>,
    selectedIndex: Int,
    onRegionSelected: (Int) -> Unit = {},
) {
    // The menu starts closed on first composition.
    var expanded by remember { mutableStateOf(false) }
    // selectedIndex must lie in 0 until regions.size, or this lookup throws. remember has no key,
    // so the index is read only once; later changes to selectedIndex or regions do not change the
    // shown text.
    var selected by remember { mutableStateOf(regions[selectedIndex]) }
    Box(modifier = modifier.fillMaxWidth()) {
        // The box and DropdownMenu share the `expanded` state, which a tap on the box toggles.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = {
                expanded = !expanded
            },
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = RETheme.colors.colorOnSurfaceDim4,
                    shape = RoundedCornerShape(8.dp)
                )
                .fillMaxWidth()
                .background(RETheme.colors.colorBackground)
        ) {
            // menuAnchor with PrimaryNotEditable makes this box the tap target that opens the menu
            // and the reference the menu positions against, with no text field to edit.
            Box(modifier = Modifier
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)) {
                // Centred vertically at the start; its 16.dp vertical padding sets the height of
                // the whole field.
                Text(
                    text = selected,
                    modifier = Modifier.align(Alignment.CenterStart)
                        .padding(vertical = 16.dp),
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body,
                )
                // Turns 180 degrees while the menu is open, so the arrow points up, and back to 0
                // when it closes.
                Icon(
                    painter = painterResource(R.drawable.arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .rotate(if (expanded) 180f else 0f),
                    tint = RETheme.colors.colorOnSurface
                )
            }
            // exposedDropdownSize matches the menu width to the anchor. The 4.dp offset leaves a
            // small gap below the field. A tap outside the menu or a back press reaches
            // onDismissRequest and only closes it.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                },
                modifier = Modifier.exposedDropdownSize(),
                offset = DpOffset(0.dp, 4.dp)
            ) {
                // Picking an entry replaces the shown text, reports its index to onRegionSelected
                // and closes the menu in one step.
                regions.forEachIndexed { index, region ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = region,
                                color = RETheme.colors.colorOnSurfaceDim1,
                                style = RETheme.typography.body,
                            )
                        },
                        onClick = {
                            selected = region
                            onRegionSelected(index)
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Only an Android Studio preview: it uses the default no-op callback, so picks change only the
 * shown text.
 */
@ExperimentalMaterial3Api
@Preview(showBackground = true)
@Composable
fun PreviewRegionDropDown() {
    RETheme {
        // With selectedIndex 0 the field first shows "Madrid"; picking "Valencia" would report
        // index 2.
        RegionDropDown(
            regions = listOf("Madrid", "Barcelona", "Valencia"),
            selectedIndex = 0
        )
    }
}
