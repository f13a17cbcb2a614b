/*
 * Sealed root of the status variants, each exposing its listing data through property.
 */
package com.zalsafen.lantevex.myProperties.domain.model

sealed class MyPropertyDomainModel(open val property: MyPropertyItemDomainModel)
