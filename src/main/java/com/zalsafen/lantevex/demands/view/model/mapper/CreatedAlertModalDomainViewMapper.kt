/*
 * Declares a mapper that holds a string provider and an alert modal description mapper, and
 * defines no methods of its own.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.view.model.mapper.AlertModalDescriptionViewMapper

class CreatedAlertModalDomainViewMapper(
    private val stringProvider: StringProvider,
    private val alertModalDescriptionViewMapper: AlertModalDescriptionViewMapper
)
