/*
 * Copies the total row count and current index from the domain list position into the view model
 * unchanged.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyListPositionViewModel

object PropertyListPositionDomainViewMapper {

    fun map(propertyListPosition: PropertyListPositionDomainModel) =
        PropertyListPositionViewModel(
            totalRows = propertyListPosition.totalRows,
            currentIndex = propertyListPosition.currentIndex
        )
}
