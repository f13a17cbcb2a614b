/*
 * Data for a mortgage shortcut entry: marketplace, client type, sell type and transaction string;
 * propertyKey is private, yet it still counts in equals, hashCode, copy and toString.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.tracking.model.SellType

data class DetailItemShortcutMortgageViewModel(
    private val propertyKey: PropertyKeyPresentationModel,
    val marketplace: MortgageMarketplace,
    val clientType: ClientType,
    val sellType: SellType,
    val transaction: String
) : DetailItemViewModel()
