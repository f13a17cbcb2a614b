/*
 * Declares an empty deprecated class with no members or behaviour.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

@Deprecated("")
class AgencyPropertiesDomainMapper
