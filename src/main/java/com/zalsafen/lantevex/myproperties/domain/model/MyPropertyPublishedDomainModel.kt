/*
 * Published status variant, the only one carrying statistics, which default to Empty when none are
 * supplied.
 */
package com.zalsafen.lantevex.myProperties.domain.model

data class MyPropertyPublishedDomainModel(
    override val property: MyPropertyItemDomainModel,
    val statistics: MyPropertyStatisticsDomainModel = MyPropertyStatisticsDomainModel.Empty
) : MyPropertyDomainModel(property) {
    companion object;
}
