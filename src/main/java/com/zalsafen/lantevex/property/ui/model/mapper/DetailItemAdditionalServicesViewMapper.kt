/*
 * Adapts a property detail domain model into the additional-services UI model by pulling out
 * offer, client, purchase and province data and handing them, together with a mortgage marketplace
 * entry, to DetailAdditionalServicesBuilder, which does the actual assembly.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgageMarketplaceMapper
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgagePosition
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemAdditionalServicesUiModel
import com.zalsafen.lantevex.property.ui.view.model.DetailAdditionalServicesBuilder
import com.zalsafen.lantevex.tracking.model.Page

class DetailItemAdditionalServicesViewMapper(
    private val mortgageMarketplaceMapper: MortgageMarketplaceMapper,
    private val detailAdditionalServicesBuilder: DetailAdditionalServicesBuilder,
    private val stringProvider: StringProvider
) {

    /**
     * The mortgage product is mapped for MortgagePosition.DOWN and paired with a localised title;
     * the builder separately receives the literal "down" and Page.DETAIL, so changing the
     * placement means touching both the enum value and the literal.
     */
    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel
    ): DetailItemAdditionalServicesUiModel = detailAdditionalServicesBuilder.build(
        propertyDetailDomainModel.propertyKey.offerType,
        propertyDetailDomainModel.clientType,
        propertyDetailDomainModel.propertyKey.offerType.trackingName,
        propertyDetailDomainModel.purchaseType.toSellType(),
        propertyDetailDomainModel.tracking.province.name,
        MortgageMarketplace(
            mortgageMarketplaceMapper.map(
                propertyDetailDomainModel.mortgageProduct,
                MortgagePosition.DOWN
            ),
            stringProvider.getString(R.string.additional_service_mortgage_title)
        ),
        "down",
        Page.DETAIL
    )
}
