/*
 * Holds the state of the valuation form as Compose snapshot state, so writes to any field
 * recompose the screens that read it. The instance is meant to be changed in place through its
 * state holders, not replaced. Text answers start as empty strings, the property type starts as
 * Flat and the user intention starts as Sell.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlelia.propertyvaluation.ui.components.model.PropertyCharacteristicsType
import com.fenlelia.propertyvaluation.ui.components.model.PropertySelectedUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.ui.components.screens.FeaturesChipModel

/**
 * A data class copy passes these same state objects along, so a write made through the copy also
 * shows in the original.
 */
data class ValuationInfoUiModel(
    val propertySelectedUiModel: MutableState<PropertySelectedUiModel> = mutableStateOf(PropertySelectedUiModel()),
    val propertyType: MutableState<PropertyCharacteristicsType> = mutableStateOf(PropertyCharacteristicsType.Flat),
    val surface: MutableState<String> = mutableStateOf(""),
    val rooms: MutableState<String> = mutableStateOf(""),
    val bathrooms: MutableState<String> = mutableStateOf(""),
    val lastRenovation: MutableState<String> = mutableStateOf(""),
    val conservationStatus: MutableState<String> = mutableStateOf(""),
    val features: SnapshotStateList<ChipItemUiModel<FeaturesChipModel>> = mutableStateListOf(),
    val userIntention: MutableState<ValuationReasonKeys> = mutableStateOf(ValuationReasonKeys.Sell),
    val floor: MutableState<String> = mutableStateOf(""),
    val selectedWhenReason: MutableState<String> = mutableStateOf(""),
    val selectedWhyReason: MutableState<String> = mutableStateOf(""),
    val sellWithAgencyReason: MutableState<String> = mutableStateOf("")
)
