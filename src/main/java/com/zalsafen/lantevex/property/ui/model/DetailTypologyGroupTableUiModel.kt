/*
 * Models one group of typology rows with a category, a title, a subtitle and its rows. The sealed
 * base declares open properties that both variants override, so callers read type, title, subtitle
 * and items without checking the variant.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.property.ui.DetailTypologyTableUiModel

sealed class DetailTypologyGroupTableUiModel(
    open val type: CategoryType,
    open val title: String,
    open val subtitle: String,
    open val items: List<DetailTypologyTableUiModel>
) {
    /**
     * The caller supplies any category type here.
     */
    data class Product(
        override val type: CategoryType,
        override val title: String,
        override val subtitle: String,
        override val items: List<DetailTypologyTableUiModel>
    ) : DetailTypologyGroupTableUiModel(type, title, subtitle, items)

    /**
     * The category is always a new CategoryType.New(), so callers cannot choose it.
     */
    data class Property(
        override val title: String,
        override val subtitle: String,
        override val items: List<DetailTypologyTableUiModel>
    ) : DetailTypologyGroupTableUiModel(CategoryType.New(), title, subtitle, items)
}
