/*
 * Models a titled group of typology rows shown with an icon, in one of two variants. A product
 * group takes its category and icon from the caller. A property group fixes both: it passes a
 * fresh `CategoryType.New()` and the double-bed drawable to the parent.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.base.domain.enums.CategoryType
import com.zalsafen.lantevex.baseui.R

sealed class DetailTypologyGroupUiModel(
    private val type: CategoryType,
    open val title: String,
    open val icon: Int,
    open val items: List<DetailTypologyUiModel>
) {

    /**
     * Redeclares `type` as public because the parent's `type` is private.
     */
    data class Product(
        val type: CategoryType,
        override val title: String,
        override val icon: Int,
        override val items: List<DetailTypologyUiModel>
    ) : DetailTypologyGroupUiModel(type, title, icon, items)

    /**
     * Keeps `rooms` only in this subclass; the parent never receives it.
     */
    data class Property(
        val rooms: String,
        override val title: String,
        override val items: List<DetailTypologyUiModel>
    ) : DetailTypologyGroupUiModel(
        type = CategoryType.New(),
        title = title,
        icon = R.drawable.ic_icons_bold_double_bed,
        items = items
    )

}
