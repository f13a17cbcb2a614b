/*
 * Renders the property selection step: a shared header marked as the Select step, then one of
 * three list layouts chosen by how many address groups and cadastral properties the model holds.
 * The caller's isAnyPropertySelected and selectedProperty are handed to whichever list is drawn,
 * so that list reports the user's choice upward. Two remembered row indices are held locally and
 * each goes to one layout only. AddressInfoBox is a standalone rounded box showing one address
 * line.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.propertyvaluation.ui.components.PropertyAddressDetailListComponent
import com.fenlelia.propertyvaluation.ui.components.PropertySingleAddressDetailListComponent
import com.fenlelia.propertyvaluation.ui.components.PropertyValuationGroupRow
import com.fenlelia.propertyvaluation.ui.components.model.PropertySelectedUiModel
import com.fenlelia.propertyvaluation.ui.components.model.PropertyValuationDetailUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.ValuationSteps
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.ValuationDetailCommonHeader

/**
 * Layout rule: one group with one property uses the single-address list. One group with several
 * properties uses the multi-address list. Zero groups, or two or more, use the grouped row.
 */
@Composable
fun SelectPropertyScreen(
    propertyValuationDetailUiModel: PropertyValuationDetailUiModel,
    selectedProperty: PropertySelectedUiModel,
    isAnyPropertySelected: MutableState<Boolean>,
    source: String,
) {
    // -1 means no row is selected yet. remember keeps the index across recompositions but resets
    // it if the screen leaves composition. Only the single-address list receives it.
    val selectedItemIndexPropertyList = remember {
        mutableIntStateOf(value = -1)
    }
    // Also starts at -1 and is passed only to the grouped row, so the property and group
    // selections never share an index.
    val selectedItemIndexGroupList = remember {
        mutableIntStateOf(value = -1)
    }

    // Only the exact source "ValuationTool" gets the valuation description. Any other source gets
    // the sell-with-agency text.
    ValuationDetailCommonHeader(
        valuationSteps = ValuationSteps.Select,
        stepTitleRes = R.string.valuation_selection_header,
        titleRes = R.string.valuation_selection_body_title,
        descriptionRes = if(source == "ValuationTool") R.string.valuation_selection_body_description else R.string.sell_with_agency_selection_body_description,
        fullAddressLine = propertyValuationDetailUiModel.fullAddressLine,
    )


    // A size of 0 also fails this test, so an empty list reaches the grouped row below.
    if (propertyValuationDetailUiModel.propertiesInfoListUiModel.size == 1) {
        // first() cannot throw here because the outer check guarantees exactly one group.
        if (propertyValuationDetailUiModel.propertiesInfoListUiModel.first().cadastralInfoPropertiesUiModel.size == 1) {
            PropertySingleAddressDetailListComponent(
                cadastralInfoPropertyAddressGroupsUiModel = propertyValuationDetailUiModel.propertiesInfoListUiModel.first(),
                isAnyPropertySelected = isAnyPropertySelected,
                selectedIndex = selectedItemIndexPropertyList,
                selectedProperty = selectedProperty
            )
        }else{
            // The outer check means this list holds one group, so the loop draws one component,
            // and that component gets no selection index.
            for (property in propertyValuationDetailUiModel.propertiesInfoListUiModel) {
                PropertyAddressDetailListComponent(
                    cadastralInfoPropertyAddressGroupsUiModel = property,
                    isAnyPropertySelected = isAnyPropertySelected,
                    selectedProperty = selectedProperty
                )


            }
        }
    } else {
        // Handles two or more groups as well as an empty list.
        PropertyValuationGroupRow(
            cadastralInfoPropertyAddressGroupsUiModel = propertyValuationDetailUiModel.propertiesInfoListUiModel,
            modifier = Modifier,
            isAnyPropertySelected = isAnyPropertySelected,
            selectedRowIndex = selectedItemIndexGroupList,
            selectedProperty = selectedProperty
        )
    }

}

/**
 * Padding comes before clip and background, so the 16dp side margins stay outside the tinted
 * rounded area. The text's own 8dp padding sits inside it.
 */
@Composable
fun AddressInfoBox(addressLine: String) {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(RETheme.colors.colorPrimaryDim5),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = addressLine,
            modifier = Modifier.padding(8.dp),
            fontSize = 14.sp
        )
    }
}
