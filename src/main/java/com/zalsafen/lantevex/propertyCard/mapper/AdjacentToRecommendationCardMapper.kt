/*
 * Holds a StringProvider and a DateMapper as private properties; the class declares no members of
 * its own.
 */
package com.zalsafen.lantevex.propertyCard.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper

class AdjacentToRecommendationCardMapper(
    private val stringProvider: StringProvider,
    private val dateMapper: DateMapper,
)
