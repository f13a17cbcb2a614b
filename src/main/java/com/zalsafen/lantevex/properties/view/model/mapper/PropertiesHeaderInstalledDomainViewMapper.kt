/*
 * Supplies the commuting-time header description from the commuting-time top bar title string and
 * leaves all other header mapping to the base class. It keeps its own stringProvider reference
 * because the base one is private.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.commutingtime.presentation.installed.R
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper

class PropertiesHeaderInstalledDomainViewMapper(
    private val stringProvider: StringProvider,
    categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper
) : PropertiesHeaderDomainViewMapper(stringProvider, categoryTypeDomainViewMapper) {

    override fun commutingTimeTitle() = stringProvider.getString(R.string.topbar_title)
}
