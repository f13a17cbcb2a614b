/*
 * Converts an AgencyIdArgument into an AgencyIdDomainModel by wrapping its value unchanged.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.properties.domain.model.AgencyIdDomainModel

internal fun AgencyIdArgument.toDomain(): AgencyIdDomainModel = AgencyIdDomainModel(value)
