/*
 * Bundles up to four optional additional services with the client type, sale type, transaction,
 * province and mortgage marketplace as one detail list item. The services are private and are
 * exposed only as a filtered list. The hand-written equals, hashCode and toString cover all nine
 * constructor values, much as a data class would, so two items with the same content compare
 * equal.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServiceUiModel
import com.zalsafen.lantevex.base.domain.enums.ClientType
import com.zalsafen.lantevex.mortgage.domain.model.MortgageMarketplace
import com.zalsafen.lantevex.tracking.model.SellType

class DetailItemAdditionalServicesViewModel(
    private val mortgageService: AdditionalServiceUiModel? = null,
    private val renovateService: AdditionalServiceUiModel? = null,
    private val energyService: AdditionalServiceUiModel? = null,
    private val insuranceService: AdditionalServiceUiModel? = null,
    val clientType: ClientType,
    val sellType: SellType,
    val transaction: String,
    val province: String,
    val marketplace: MortgageMarketplace? = null
) : DetailItemViewModel() {

    /**
     * Null services are dropped and the order is fixed as mortgage, insurance, renovate, energy,
     * which differs from the constructor order. Given only energy and mortgage, the result is
     * [mortgage, energy]. With no services it is empty.
     */
    fun getActiveServicesList(): List<AdditionalServiceUiModel> =
        listOfNotNull<AdditionalServiceUiModel>(mortgageService, insuranceService, renovateService, energyService)

    /**
     * Compares the private services as well, so items offering different services are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailItemAdditionalServicesViewModel) return false

        if (mortgageService != other.mortgageService) return false
        if (renovateService != other.renovateService) return false
        if (energyService != other.energyService) return false
        if (insuranceService != other.insuranceService) return false
        if (clientType != other.clientType) return false
        if (sellType != other.sellType) return false
        if (transaction != other.transaction) return false
        if (province != other.province) return false
        if (marketplace != other.marketplace) return false

        return true
    }

    /**
     * Each step multiplies by 31 and a null adds 0. Any value added to equals must also be added
     * here to keep the two consistent.
     */
    override fun hashCode(): Int {
        var result = mortgageService?.hashCode() ?: 0
        result = 31 * result + (renovateService?.hashCode() ?: 0)
        result = 31 * result + (energyService?.hashCode() ?: 0)
        result = 31 * result + (insuranceService?.hashCode() ?: 0)
        result = 31 * result + clientType.hashCode()
        result = 31 * result + sellType.hashCode()
        result = 31 * result + transaction.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + (marketplace?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the private services too, so they show up in logs.
     */
    override fun toString(): String {
        return "DetailItemAdditionalServicesViewModel(mortgageService=$mortgageService, renovateService=$renovateService, " +
            "energyService=$energyService, insuranceService=$insuranceService, clientType=$clientType, " +
            "sellType=$sellType, transaction=$transaction, province=$province, marketplace=$marketplace)"
    }

}
