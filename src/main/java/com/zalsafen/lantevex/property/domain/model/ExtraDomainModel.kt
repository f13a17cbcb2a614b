/*
 * Models a property extra as either a plain feature with a description or a feature tied to an
 * ExtrasCategory.
 */
package com.zalsafen.lantevex.property.domain.model

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory

sealed class ExtraDomainModel(
    open val feature: ExtrasType,
    private val description: String,
) {
    /**
     * The empty companion object allows extension functions on ExtraDomainModel.
     */
    companion object;

    data class Simple(
        override val feature: ExtrasType,
        val description: String,
    ) : ExtraDomainModel(feature, description)

    /**
     * Here description stays private, yet it is still passed to the base class and counted in
     * equals and copy.
     */
    @SuppressWarnings("UnusedPrivateMember")
    data class WithCategory(
        val category: ExtrasCategory,
        override val feature: ExtrasType,
        private val description: String,
    ) : ExtraDomainModel(feature, description)
}
