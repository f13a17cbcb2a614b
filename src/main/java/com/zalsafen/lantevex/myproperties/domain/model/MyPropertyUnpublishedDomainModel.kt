/*
 * Unpublished status variant, wrapping the shared listing data in property.
 */
package com.zalsafen.lantevex.myProperties.domain.model

data class MyPropertyUnpublishedDomainModel(
    override val property: MyPropertyItemDomainModel
) : MyPropertyDomainModel(property) {
    companion object;
}
