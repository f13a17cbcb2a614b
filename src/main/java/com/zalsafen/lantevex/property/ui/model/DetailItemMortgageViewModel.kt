/*
 * Carries what a mortgage detail item needs: a property key, the mortgage marketplace, the client
 * type, the sell type and a transaction string. Equality, hash and text form cover all five, so
 * instances built from the same values are interchangeable.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.tracking.model.SellType

class DetailItemMortgageViewModel(
    private val propertyKey: PropertyKeyPresentationModel,
    val marketplace: MortgageMarketplace,
    val clientType: ClientType,
    val sellType: SellType,
    val transaction: String
) : DetailItemViewModel() {

    /**
     * Checks fields in declaration order and stops at the first difference. The private
     * propertyKey takes part like the public fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailItemMortgageViewModel) return false

        if (propertyKey != other.propertyKey) return false
        if (marketplace != other.marketplace) return false
        if (clientType != other.clientType) return false
        if (sellType != other.sellType) return false
        if (transaction != other.transaction) return false

        return true
    }

    /**
     * Folds the same five fields with factor 31. None is nullable, so no null branch is needed,
     * and equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = propertyKey.hashCode()
        result = 31 * result + marketplace.hashCode()
        result = 31 * result + clientType.hashCode()
        result = 31 * result + sellType.hashCode()
        result = 31 * result + transaction.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailItemMortgageViewModel(propertyKey=$propertyKey, marketplace=$marketplace, " +
            "clientType=$clientType, sellType=$sellType, transaction=$transaction)"
    }
}
