/*
 * Renders property address groups as rows that expand to show their detail list, and a
 * single-property row whose radio button stores the chosen property. PropertyValuationGroupRow
 * combines its own expanded flag with the caller's selectedRowIndex, so at most one group is shown
 * expanded at a time. PropertyValuationRow writes isAnyPropertySelected, selectedIndex and the
 * reference and address in PropertySelectedUiModel from both the row and its radio button. All
 * selection state is passed in by the caller, so it is shared with whatever else reads it.
 */
package com.fenlelia.propertyvaluation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.propertyvaluation.ui.components.model.CadastralInfoPropertiesUiModel
import com.fenlelia.propertyvaluation.ui.components.model.CadastralInfoPropertyAddressGroupsUiModel
import com.fenlelia.propertyvaluation.ui.components.model.PropertySelectedUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

@Composable
fun PropertyValuationGroupRow(
    cadastralInfoPropertyAddressGroupsUiModel: List<CadastralInfoPropertyAddressGroupsUiModel>,
    modifier: Modifier,
    isAnyPropertySelected: MutableState<Boolean>,
    selectedRowIndex: MutableState<Int>,
    selectedProperty: PropertySelectedUiModel,
) {
    // One flag serves every group; a group counts as expanded only when this flag is true and
    // selectedRowIndex equals its index.
    val isExpanded = remember { mutableStateOf(false) }

    // Each group emits its header row, a spacer, a divider and another spacer, followed by its
    // detail list only while it is the expanded group.
    cadastralInfoPropertyAddressGroupsUiModel.forEachIndexed { index, uiModel ->
        Row(
            modifier = modifier
                .background(RETheme.colors.colorBackground)
                .padding(top = 8.dp)
                .clickable(onClick = remember(index, selectedRowIndex) {
                    {
                        // Tapping the already expanded row collapses it; any other row gets expanded
                        isExpanded.value = !isExpanded.value || selectedRowIndex.value != index
                        // The index is written after the flag because the flag needs the old
                        // index. For example, with row 2 expanded, tapping row 2 gives !true ||
                        // false = false, which collapses it. Tapping row 3 gives !true || true =
                        // true, which expands row 3. While collapsed, any tap expands.
                        selectedRowIndex.value = index
                    }
                })
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The address is bold only for the expanded group.
            Text(
                text = uiModel.addressLine,
                modifier = modifier.weight(1f),
                fontWeight = if (isExpanded.value && selectedRowIndex.value == index) FontWeight.Bold else FontWeight.Normal
            )

            // The arrow turns 180 degrees for the expanded group and stays at 0 degrees otherwise.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_down_primary),
                contentDescription = null,
                modifier = Modifier
                    .rotate(if (isExpanded.value && selectedRowIndex.value == index) EXPANDED_ROTATION else COLLAPSED_ROTATION)
                    .size(16.dp),
                tint = RETheme.colors.colorPrimary
            )
        }
        Spacer(8.dp)
        HorizontalDivider(
            modifier = modifier.padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = RETheme.colors.colorOutline
        )

        Spacer(8.dp)

        if (isExpanded.value && selectedRowIndex.value == index)
            // The detail list gets the same selection state objects, so a choice made inside it
            // updates the caller's state.
            PropertyAddressDetailListComponent(uiModel, isAnyPropertySelected, selectedProperty)
    }
}

/**
 * The row shows block, stair, floor and door for one property, and selecting it records its index,
 * cadastral reference and address.
 */
@Composable
fun PropertyValuationRow(
    cadastralInfoPropertiesUiModel: CadastralInfoPropertiesUiModel,
    modifier: Modifier,
    isAnyPropertySelected: MutableState<Boolean>,
    selectedIndex: MutableState<Int>,
    index: Int,
    selectedProperty: PropertySelectedUiModel,
    cadastralReference: String,
    address: String
) {
    Row(
        modifier = modifier
            .background(RETheme.colors.colorBackground)
            .clickable(onClick = remember(
                isAnyPropertySelected,
                selectedIndex, index, selectedProperty,
                cadastralReference, address
            ) {
                {
                    // This flag is set to true and never cleared here, so once any property has
                    // been chosen it stays set.
                    isAnyPropertySelected.value = true
                    selectedIndex.value = index
                    selectedProperty.cadastralReference.value = cadastralReference
                    selectedProperty.address.value = address
                }
            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("Bloq: " + cadastralInfoPropertiesUiModel.buildingBlock)
        Spacer(24.dp)
        Text("Esc: " + cadastralInfoPropertiesUiModel.stair)
        Spacer(24.dp)
        Text("Pt: " + cadastralInfoPropertiesUiModel.floor)
        Spacer(24.dp)
        Text("Pu: " + cadastralInfoPropertiesUiModel.door)

        // The weighted spacer takes the remaining width, which pushes the radio button to the end
        // of the row.
        Spacer(modifier.weight(RADIOBUTTON_WEIGHT))
        RadioButton(
            selected = selectedProperty.cadastralReference.value == cadastralReference,
            onClick = remember(
                isAnyPropertySelected,
                selectedIndex, index, selectedProperty,
                cadastralReference, address
            ) {
                {
                    // This is the same handler as the row click, so tapping the row or the radio
                    // button has the same effect.
                    isAnyPropertySelected.value = true
                    selectedIndex.value = index
                    selectedProperty.cadastralReference.value = cadastralReference
                    selectedProperty.address.value = address
                }
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = RETheme.colors.colorPrimary,
                unselectedColor = RETheme.colors.colorOnSurface
            )
        )
    }
}

@Composable
@Preview(showBackground = true)
fun PropertyValuationDetailSelectRow() {
    // The preview shows the row with fixed sample values and fresh, unselected state objects.
    PropertyValuationRow(
        CadastralInfoPropertiesUiModel(
            "3",
            "I",
            "01",
            "01",
            "02",
            "12",
            "as"
        ), Modifier,
        mutableStateOf(false),
        mutableIntStateOf(0),
        1,
        PropertySelectedUiModel(),
        "",
        ""
    )
}

/**
 * Rotation angles are in degrees for the arrow icon in the group rows.
 */
private const val COLLAPSED_ROTATION = 0f
private const val EXPANDED_ROTATION = 180f
/**
 * This is the weight given to the spacer placed before the radio button.
 */
private const val RADIOBUTTON_WEIGHT = 5f
