/*
 * Holds the state of one filter control as a sealed set of variants, so a `when` over them can
 * cover every case. Each variant pairs the choices offered with what is currently selected.
 * Unknown carries no data.
 */
package com.zalsafen.lantevex.filter.view.model

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.filter.domain.model.RentalDurationType

@Deprecated("")
sealed class IndividualFilterUiModel() {
    data class RangeSelection(
        val selectionOptions: Map<String, Int>,
        val from: String,
        val to: String,
    ) : IndividualFilterUiModel()

    /**
     * The options carry Int values, while selectedOptions holds ExtrasType entries rather than
     * those Ints.
     */
    data class MultipleSelection(
        val options: List<ItemSelection>,
        val selectedOptions: List<ExtrasType>
    ) : IndividualFilterUiModel()

    data class MultipleOrAllSelection(
        val options: List<ItemType>,
        val selectedOptions: List<CategorySubtype>
    ) : IndividualFilterUiModel()

    /**
     * current is a single Int, unlike the list-based variants.
     */
    data class NumberSelection(
        val selectionOptions: Map<String, Int>,
        val selectionExactOptions: Map<String, Int>,
        val current: Int,
        val isExactSelection: Boolean
    ) : IndividualFilterUiModel()

    /**
     * The options carry String values, while selectedOptions holds RentalDurationType entries.
     */
    data class RentalTypeSelection(
        val options: List<ItemTypeString>,
        val selectedOptions: List<RentalDurationType>,
    ) : IndividualFilterUiModel()

    data object Unknown : IndividualFilterUiModel()

    data class ItemType(val text: String, val value: Int)
    data class ItemSelection(val image: String, val text: String, val value: Int)
    data class ItemTypeString(val text: String, val value: String)
}
