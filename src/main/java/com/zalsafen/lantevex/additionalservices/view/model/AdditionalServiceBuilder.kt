/*
 * Builds the display models for additional-service cards. Each build method reads a title, body
 * and button label from the injected StringProvider, picks a drawable resource id for the logo and
 * an AdditionalServicesType tag, then copies the caller's tracking context (client type,
 * transaction, sell type, province, position and page) unchanged into a new
 * AdditionalServiceUiModelInfo. The methods share no state beyond the provider, so they may be
 * called in any order and each call returns a fresh model. Only page has no default; every other
 * context argument falls back to null.
 */
package com.zalsafen.lantevex.additionalservices.view.model

import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.tracking.model.Page
import com.zalsafen.lantevex.tracking.model.SellType

/**
 * Holds no state besides the StringProvider, so one instance can serve every card; strings are
 * fetched from the provider on each call rather than cached.
 */
class AdditionalServiceBuilder(
    private val stringProvider: StringProvider
) {

    /**
     * Pairs the ic_anyvan logo with the tenant-insurance title, body and button strings and tags
     * the card TenantInsurance, so anything keyed on type sees it as that service.
     */
    fun buildAnyVanService(
        clientType: ClientType? = null,
        transaction: String? = null,
        sellType: SellType? = null,
        province: String? = null,
        position: String? = null,
        page: Page
    ): AdditionalServiceUiModel.AdditionalServiceUiModelInfo {
        val title = stringProvider.getString(R.string.additional_service_tenant_insurance_title)
        val logo = R.drawable.ic_anyvan
        val body = stringProvider.getString(R.string.additional_service_tenant_insurance_body)
        val buttonText = stringProvider.getString(R.string.additional_service_tenant_insurance_button)
        val type = AdditionalServicesType.TenantInsurance
        // marketplace stays null here, as in every builder except buildMortgageService; the
        // position argument is stored under trackPositionInDetail.
        return AdditionalServiceUiModel.AdditionalServiceUiModelInfo(
            serviceTitle = title,
            serviceLogo = logo,
            serviceBody = body,
            buttonText = buttonText,
            clientType = clientType,
            sellType = sellType,
            transaction = transaction,
            province = province,
            marketplace = null,
            trackPositionInDetail = position,
            page = page,
            type = type
        )
    }

    /**
     * Rent insurance card tagged Insurance; its button label comes from the shared
     * additional_service_insurance_button string rather than a rent-specific one, so editing that
     * string changes this button too.
     */
    fun buildInsuranceServiceForRent(
        clientType: ClientType? = null,
        transaction: String? = null,
        sellType: SellType? = null,
        province: String? = null,
        position: String? = null,
        page: Page
    ): AdditionalServiceUiModel.AdditionalServiceUiModelInfo {
        val title = stringProvider.getString(R.string.additional_service_insurance_rent_title)
        val logo = R.drawable.ic_lantevex_seguros
        val body = stringProvider.getString(R.string.additional_service_insurance_rent_body)
        val buttonText = stringProvider.getString(R.string.additional_service_insurance_button)
        val type = AdditionalServicesType.Insurance
        return AdditionalServiceUiModel.AdditionalServiceUiModelInfo(
            serviceTitle = title,
            serviceLogo = logo,
            serviceBody = body,
            buttonText = buttonText,
            clientType = clientType,
            sellType = sellType,
            transaction = transaction,
            province = province,
            marketplace = null,
            trackPositionInDetail = position,
            page = page,
            type = type
        )
    }

    /**
     * The only builder that leaves serviceLogo null and the only one that forwards a
     * MortgageMarketplace; a null marketplace passes through as it is.
     */
    fun buildMortgageService(
        clientType: ClientType? = null,
        transaction: String? = null,
        sellType: SellType? = null,
        province: String? = null,
        mortgageMarketplace: MortgageMarketplace? = null,
        position: String? = null,
        page: Page
    ): AdditionalServiceUiModel.AdditionalServiceUiModelInfo {
        val title = stringProvider.getString(R.string.additional_service_mortgage_title)
        val body = stringProvider.getString(R.string.additional_service_mortgage_body)
        val buttonText = stringProvider.getString(R.string.additional_service_mortgage_button)
        val type = AdditionalServicesType.Mortgage
        return AdditionalServiceUiModel.AdditionalServiceUiModelInfo(
            serviceTitle = title,
            serviceLogo = null,
            serviceBody = body,
            buttonText = buttonText,
            clientType = clientType,
            sellType = sellType,
            transaction = transaction,
            province = province,
            marketplace = mortgageMarketplace,
            trackPositionInDetail = position,
            page = page,
            type = type
        )
    }

    /**
     * Fiber card tagged TenantFiber, using the ic_digi_fiber logo and the tenant-fiber strings.
     */
    fun buildDigiService(
        clientType: ClientType? = null,
        transaction: String? = null,
        sellType: SellType? = null,
        province: String? = null,
        position: String? = null,
        page: Page
    ): AdditionalServiceUiModel.AdditionalServiceUiModelInfo {
        val title = stringProvider.getString(R.string.additional_service_tenant_fiber_title)
        val logo = R.drawable.ic_digi_fiber
        val body = stringProvider.getString(R.string.additional_service_tenant_fiber_body)
        val buttonText = stringProvider.getString(R.string.additional_service_tenant_fiber_button)
        val type = AdditionalServicesType.TenantFiber
        return AdditionalServiceUiModel.AdditionalServiceUiModelInfo(
            serviceTitle = title,
            serviceLogo = logo,
            serviceBody = body,
            buttonText = buttonText,
            clientType = clientType,
            sellType = sellType,
            transaction = transaction,
            province = province,
            marketplace = null,
            trackPositionInDetail = position,
            page = page,
            type = type
        )
    }
}
