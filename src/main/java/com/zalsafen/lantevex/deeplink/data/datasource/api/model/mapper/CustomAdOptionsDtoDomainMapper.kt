package com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions

class CustomAdOptionsDtoDomainMapper {

    /**
     * Takes the four ad flags, already turned into booleans by the caller from the deep-link
     * parameters.
     */
    fun map(
        hasVideosOrTourVirtual: Boolean,
        hasPriceDrop: Boolean,
        isBankFlats: Boolean,
        hasSubsidies: Boolean
    ): List<FilterCustomAdOptions> {
        // No option is added for any of the flags, so the result is always empty.
        val result = emptyList<FilterCustomAdOptions>()

        if (hasVideosOrTourVirtual) FilterCustomAdOptions.Companion
        if (hasPriceDrop) FilterCustomAdOptions.Companion
        if (isBankFlats) FilterCustomAdOptions.Companion
        if (hasSubsidies) FilterCustomAdOptions.Companion

        return result
    }
}
