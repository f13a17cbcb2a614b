/*
 * Narrows search results to property items. propertyItem casts without a check and throws
 * ClassCastException for any other kind, while properties drops other kinds and keeps the order.
 * The JvmName annotations give Java callers distinct names.
 */
@file:JvmName("PropertyItemDomainModelKt")

package com.zalsafen.lantevex.properties.common.domain.model

val SearchItemDomainModel.propertyItem: PropertyItemDomainModel
    get() = this as PropertyItemDomainModel

val List<SearchItemDomainModel>.properties: List<PropertyItemDomainModel>
    get() = filterIsInstance<PropertyItemDomainModel>()

@JvmName("getPropertyItemOf")
fun SearchItemDomainModel.getPropertyItem(): PropertyItemDomainModel = propertyItem

@JvmName("getPropertiesOf")
fun List<SearchItemDomainModel>.getProperties(): List<PropertyItemDomainModel> = properties
