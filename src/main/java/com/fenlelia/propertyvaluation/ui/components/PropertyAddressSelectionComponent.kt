/*
 * Renders cascading stair, floor and door dropdowns for a property address, all reading and
 * writing MutableState objects the caller owns. Each level clears the levels below it to the
 * "Seleccionar:" placeholder when a new option is picked. A level is enabled only once the level
 * above holds a real value. When withoutStairs is true, the chain starts at floor.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.DropDownMenuList

@Composable
fun PropertyAddressSelectionComponent(
    stairOptions: List<String>,
    selectedStair: MutableState<String>,
    withoutStairs: Boolean,
    floorOptions: List<String>,
    selectedFloor: MutableState<String>,
    doorOptions: List<String>,
    selectedDoor: MutableState<String>,
    modifier: Modifier = Modifier
) {

    RETheme {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With withoutStairs true, the stair row is skipped and the floor dropdown is enabled
            // whatever selectedStair holds.
            if (!withoutStairs) {
                // Escalera
                Text("Escalera", style = RETheme.typography.subhead)
                Spacer(8.dp)
                // Enabled only with at least two distinct options; listOf("C", "C") gives
                // distinct().size 1, so it is disabled. The callback ignores the index and resets
                // floor and door, so they cannot outlive a stair change.
                DropDownMenuList(
                    optionList = stairOptions,
                    selectedOption = selectedStair,
                    enabled = stairOptions.distinct().size > 1,
                    // Changing the stair resets both the door and the floor
                    onOptionSelected = remember(selectedDoor, selectedFloor) {
                        { _: Int ->
                            selectedDoor.value = "Seleccionar:"
                            selectedFloor.value = "Seleccionar:"
                        }
                    }
                )
                Spacer(16.dp)
            }

            // Planta
            Text("Planta", style = RETheme.typography.subhead)
            Spacer(8.dp)
            // Both the empty string and the placeholder count as no stair chosen.
            val isFloorEnabled =
                withoutStairs || (selectedStair.value.isNotEmpty() && selectedStair.value != "Seleccionar:")

            // Keyed on selectedDoor, the remembered lambda is rebuilt only when the caller passes
            // a different state object.
            DropDownMenuList(
                optionList = floorOptions,
                selectedOption = selectedFloor,
                enabled = isFloorEnabled,
                // Changing the floor resets the door
                onOptionSelected = remember(selectedDoor) {
                    { _: Int ->
                        selectedDoor.value = "Seleccionar:"
                    }
                }
            )
            Spacer(16.dp)

            // Puerta
            Text("Puerta", style = RETheme.typography.subhead)
            Spacer(8.dp)
            // Door ends the chain, so it has no reset callback.
            val isDoorEnabled =
                selectedFloor.value.isNotEmpty() && selectedFloor.value != "Seleccionar:"
            DropDownMenuList(
                optionList = doorOptions,
                selectedOption = selectedDoor,
                enabled = isDoorEnabled,
            )

            Spacer(16.dp)
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun PropertyAddressSelectionComponentPreview() {
    // With stairOptions ["C", "C"] the stair dropdown shows disabled, while "Uno" enables floor
    // and "dos" enables door.
    PropertyAddressSelectionComponent(
        stairOptions = listOf("C", "C"),
        selectedStair = mutableStateOf("Uno"),
        withoutStairs = false,
        floorOptions = listOf("dos"),
        selectedFloor = mutableStateOf("dos"),
        doorOptions = listOf("dos"),
        selectedDoor = mutableStateOf("dos")
    )
}
