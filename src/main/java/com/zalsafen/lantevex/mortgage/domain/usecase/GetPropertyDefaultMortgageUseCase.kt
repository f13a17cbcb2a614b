/*
 * Builds a default mortgage estimate for one property from its key. It fetches the property's
 * details and derives fixed-rate conditions from its price, with the default term, savings and
 * rate. It passes those conditions to the calculation service and, on success, wraps the result
 * with a marketplace link and a small property card. The whole sequence runs inside the inherited
 * execute block and returns an Either, so a calculation failure reaches the caller as a
 * MortgageError.
 */
package com.zalsafen.lantevex.mortgage.domain.usecase

import arrow.core.Either

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.mortgage.domain.model.Mortgage
import com.zalsafen.lantevex.mortgage.domain.model.MortgageConditions
import com.zalsafen.lantevex.mortgage.domain.model.MortgageError
import com.zalsafen.lantevex.mortgage.domain.model.MortgagePropertyInfo
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgageMarketplaceMapper
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgagePosition
import com.zalsafen.lantevex.mortgage.domain.service.CalculatePropertyMortgageService
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.domain.model.Price
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel
import com.zalsafen.lantevex.property.domain.service.GetPropertyDetailService

class GetPropertyDefaultMortgageUseCase(
    private val calculatePropertyMortgageService: CalculatePropertyMortgageService,
    private val getPropertyDetailService: GetPropertyDetailService,
    private val mortgageMarketplaceMapper: MortgageMarketplaceMapper
) : UseCase() {

    /**
     * Declared as an operator so callers can invoke the use case directly with a property key.
     */
    suspend operator fun invoke(
        propertyKey: PropertyKeyDomainModel
    ): Either<MortgageError, Mortgage> = execute {
        val propertyDetailDomainModel = getPropertyDetailService.getProperty(PropertyRequestDomainModel.Standard(propertyKey))
        val mortgageCondition = propertyDetailDomainModel.toMortgageConditions()
        // The mapping runs only for a successful calculation, so the marketplace link and property
        // card are built only after the calculation succeeds.
        calculatePropertyMortgageService.invoke(mortgageCondition)
            .map { Mortgage(it, propertyDetailDomainModel.toMortgageMarketplace(), propertyDetailDomainModel.toPropertyInfo()) }
    }

    /**
     * The URL comes from mapping the property's mortgage product with position UP, and the title
     * reuses the property title.
     */
    private fun PropertyDetailDomainModel.toMortgageMarketplace(): MortgageMarketplace {
        return MortgageMarketplace(
            url = mortgageMarketplaceMapper.map(mortgageProduct, MortgagePosition.UP),
            title = title
        )
    }

    private fun PropertyDetailDomainModel.toMortgageConditions(): MortgageConditions.Fixed {
        // The price is wrapped once so the same value feeds both propertyPrice and the savings
        // default derived from it.
        val mortgagePrice = Price(price.price)
        return MortgageConditions.Fixed(
            propertyPrice = mortgagePrice,
            years = MortgageConditions.Years.default,
            savings = MortgageConditions.Savings.getDefaultFromPrice(mortgagePrice),
            interestRate = MortgageConditions.InterestRate.defaultFixed
        )
    }

    /**
     * The photo is the first image URL from the media list at EXTRA_SMALL size.
     */
    private fun PropertyDetailDomainModel.toPropertyInfo() =
        MortgagePropertyInfo(
            propertyKey = propertyKey,
            photo = mediaList.getFirstImageUrlOrEmpty(MediaSize.EXTRA_SMALL),
            title = title
        )

}
