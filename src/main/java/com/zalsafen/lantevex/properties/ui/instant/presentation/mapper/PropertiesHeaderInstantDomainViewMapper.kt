/*
 * Extends the shared properties header mapper with the commuting-time top bar title, read through
 * the same StringProvider it passes to the parent.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.mapper

import com.fenlelia.lantevex.commutingtime.presentation.instant.R
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesHeaderDomainViewMapper

class PropertiesHeaderInstantDomainViewMapper(
    private val stringProvider: StringProvider,
    categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
) : PropertiesHeaderDomainViewMapper(stringProvider, categoryTypeDomainViewMapper) {

    /**
     * The string is resolved on each call rather than cached.
     */
    fun commutingTimeTitle(): String = stringProvider.getString(R.string.topbar_title)
}
