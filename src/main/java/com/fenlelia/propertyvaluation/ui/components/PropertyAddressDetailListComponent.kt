/*
 * Lets a user pick one property from an address group and writes the choice into a shared
 * PropertySelectedUiModel. The cascading picker keeps stair, floor and door choices in remembered
 * state. On every recomposition it rebuilds each option list from the current choices and, once
 * all three hold real values, looks up the matching cadastral reference. The single-address
 * variant instead shows one PropertyValuationRow per property, with every row sharing
 * selectedIndex and isAnyPropertySelected.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.propertyvaluation.ui.components.model.CadastralInfoPropertyAddressGroupsUiModel
import com.fenlelia.propertyvaluation.ui.components.model.PropertySelectedUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * Heads every option list; a choice equal to it, or an empty one, counts as no choice.
 */
const val SELECT_PLACEHOLDER = "Seleccionar:"

@Composable
fun PropertyAddressDetailListComponent(
    cadastralInfoPropertyAddressGroupsUiModel: CadastralInfoPropertyAddressGroupsUiModel,
    isAnyPropertySelected: MutableState<Boolean>,
    selectedProperty: PropertySelectedUiModel
) {
    // Start empty so nothing counts as chosen until the user picks; remember keeps the picks
    // across recompositions.
    val selectedStair = remember { mutableStateOf("") }
    val selectedFloor = remember { mutableStateOf("") }
    val selectedDoor = remember { mutableStateOf("") }
    // Only floor and door are checked here, not stair, so a preselected single stair plus a floor
    // and a door is enough to raise the flag.
    isAnyPropertySelected.value =
        selectedFloor.value.isNotEmpty() && selectedFloor.value != SELECT_PLACEHOLDER &&
                selectedDoor.value.isNotEmpty() && selectedDoor.value != SELECT_PLACEHOLDER
    // For properties with stairs A, A, B this gives 2, so the stair picker is shown; withoutStairs
    // is true for zero or one distinct stair.
    val stairSize = cadastralInfoPropertyAddressGroupsUiModel.cadastralInfoPropertiesUiModel
        .map { it.stair }.distinct().size
    // A single stair is preselected automatically
    if (stairSize == 1) {
        // Assigned on every recomposition, so with one stair this choice is set back to that stair
        // each time.
        selectedStair.value = cadastralInfoPropertyAddressGroupsUiModel.cadastralInfoPropertiesUiModel.first().stair
    }

    // Runs before the option lists are built, so the shared model matches the choices of this same
    // composition.
    checkSelectedPropertyValues(
        selectedProperty,
        cadastralInfoPropertyAddressGroupsUiModel,
        selectedFloor,
        selectedDoor,
        selectedStair
    )
    // With properties (A,1,izq), (A,1,dcha) and (B,2,izq), stair A and floor 1, the options are
    // Seleccionar:, A, B for stair; Seleccionar:, 1 for floor; and Seleccionar:, izq, dcha for
    // door.
    PropertyAddressSelectionComponent(
        stairOptions = listOf(SELECT_PLACEHOLDER) +
                cadastralInfoPropertyAddressGroupsUiModel.cadastralInfoPropertiesUiModel
                    .map { it.stair }.distinct(),
        selectedStair = selectedStair,
        withoutStairs = stairSize <= 1,
        floorOptions = listOf(SELECT_PLACEHOLDER) +
                cadastralInfoPropertyAddressGroupsUiModel.cadastralInfoPropertiesUiModel
                    .filter { it.stair == selectedStair.value }
                    .map { it.floor }.distinct(),
        selectedFloor = selectedFloor,
        doorOptions = listOf(SELECT_PLACEHOLDER) +
                cadastralInfoPropertyAddressGroupsUiModel.cadastralInfoPropertiesUiModel
                    .filter { it.floor == selectedFloor.value && it.stair == selectedStair.value }
                    .map { it.door }.distinct(),
        selectedDoor = selectedDoor
    )
}

private fun checkSelectedPropertyValues(
    selectedProperty: PropertySelectedUiModel,
    cadastralInfoPropertyAddressGroupsUiModel: CadastralInfoPropertyAddressGroupsUiModel,
    selectedFloor: MutableState<String>,
    selectedDoor: MutableState<String>,
    selectedStair: MutableState<String>
) {
    // The address line is written on every call, whether or not the choice is complete.
    selectedProperty.address.value = cadastralInfoPropertyAddressGroupsUiModel.addressLine
    // With a partial choice the reference is not touched, so any earlier value stays in the model.
    if (allSelectedValuesAreCorrect(
            selectedFloor,
            selectedDoor,
            selectedStair
        )
    ) {
        // If several properties share the same stair, floor and door, the earliest one in list
        // order supplies the reference.
        selectedProperty.cadastralReference.value =
            cadastralInfoPropertyAddressGroupsUiModel.cadastralInfoPropertiesUiModel
                .first { property ->
                    property.floor == selectedFloor.value &&
                            property.door == selectedDoor.value &&
                            property.stair == selectedStair.value
                }.cadastralReference
    }
}

/**
 * Same test as the selection flag, with the stair added.
 */
private fun allSelectedValuesAreCorrect(
    selectedFloor: MutableState<String>,
    selectedDoor: MutableState<String>,
    selectedStair: MutableState<String>
) = selectedFloor.value.isNotEmpty() && selectedFloor.value != SELECT_PLACEHOLDER &&
        selectedDoor.value.isNotEmpty() && selectedDoor.value != SELECT_PLACEHOLDER &&
        selectedStair.value.isNotEmpty() && selectedStair.value != SELECT_PLACEHOLDER

/**
 * Each row gets its position and the shared selectedIndex, so selection among rows is tracked by
 * list index.
 */
@Composable
fun PropertySingleAddressDetailListComponent(
    cadastralInfoPropertyAddressGroupsUiModel: CadastralInfoPropertyAddressGroupsUiModel,
    isAnyPropertySelected: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
    selectedProperty: PropertySelectedUiModel
) {
    cadastralInfoPropertyAddressGroupsUiModel.cadastralInfoPropertiesUiModel.forEachIndexed { index, model ->
        PropertyValuationRow(
            cadastralInfoPropertiesUiModel = model,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            isAnyPropertySelected = isAnyPropertySelected,
            selectedIndex = selectedIndex,
            index = index,
            selectedProperty = selectedProperty,
            cadastralReference = model.cadastralReference,
            address = cadastralInfoPropertyAddressGroupsUiModel.addressLine
        )

        // Every row, the last included, is followed by a divider with the same horizontal padding
        // as the row.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            thickness = 1.dp,
            color = RETheme.colors.colorOutline
        )
    }
}
