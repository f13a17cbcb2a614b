/*
 * Wraps one private property key, visible outside only through equals, hashCode, copy and
 * toString.
 */
package com.zalsafen.lantevex.property.domain.model

data class ViewedPropertyDomainModel (
    private val propertyKeyDomainModel: PropertyKeyDomainModel
)
