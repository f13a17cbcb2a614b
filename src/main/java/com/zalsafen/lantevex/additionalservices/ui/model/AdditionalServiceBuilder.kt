/*
 * Builds the cards shown on the additional-services screen, each an
 * AdditionalServiceUiModelWithButton. Its title, body and button text are looked up through the
 * injected StringProvider, and its icon is a drawable resource id. Every build method looks up its
 * strings each time it is called and returns a new card. The card's type field records which
 * service it stands for, so later code can tell which service a card leads to.
 */
package com.zalsafen.lantevex.additionalservices.ui.model

import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServiceUiModel.AdditionalServiceUiModelWithButton
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServicesType.EnergySaving
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServicesType.Insurance
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServicesType.Mortgage
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServicesType.Renovation
import com.zalsafen.lantevex.base.ui.provider.StringProvider

class AdditionalServiceBuilder (
    private val stringProvider: StringProvider
) {
    /**
     * The rent and sale insurance cards share title, icon, button text and the Insurance type;
     * only the body text differs, so the type alone cannot tell them apart.
     */
    fun buildInsuranceServiceForRent() = AdditionalServiceUiModelWithButton(
        serviceTitle = stringProvider.getString(R.string.additional_service_insurance_title),
        serviceIcon = R.drawable.ic_insurance,
        serviceBody = stringProvider.getString(R.string.additional_service_insurance_rent_body),
        buttonText = stringProvider.getString(R.string.additional_service_insurance_button),
        type = Insurance)

    /**
     * This card is the same as the rent card except for the sale body string.
     */
    fun buildInsuranceServiceForSell() = AdditionalServiceUiModelWithButton(
        serviceTitle = stringProvider.getString(R.string.additional_service_insurance_title),
        serviceIcon = R.drawable.ic_insurance,
        serviceBody = stringProvider.getString(R.string.additional_service_insurance_sale_body),
        buttonText = stringProvider.getString(R.string.additional_service_insurance_button),
        type = Insurance)

    /**
     * The mortgage card is tagged Mortgage and uses the mortgage-calculator icon.
     */
    fun buildMortgageService() = AdditionalServiceUiModelWithButton(
                serviceTitle = stringProvider.getString(R.string.additional_service_mortgage_title),
                serviceIcon = R.drawable.ic_mortgage_calculator,
                serviceBody = stringProvider.getString(R.string.additional_service_mortgage_body),
                buttonText = stringProvider.getString(R.string.additional_service_mortgage_button),
                type = Mortgage)

    /**
     * The renovation and energy-saving cards follow the same pattern, each using its own title,
     * body, button and icon resources.
     */
    fun buildRenovateService() = AdditionalServiceUiModelWithButton(
        serviceTitle = stringProvider.getString(R.string.additional_service_renovate_title),
        serviceIcon = R.drawable.ic_renovation,
        serviceBody = stringProvider.getString(R.string.additional_service_renovate_body),
        buttonText = stringProvider.getString(R.string.additional_service_renovate_button),
        type = Renovation)

    fun buildEnergySavingService() = AdditionalServiceUiModelWithButton(
        serviceTitle = stringProvider.getString(R.string.additional_service_energy_title),
        serviceIcon = R.drawable.ic_energysaving,
        serviceBody = stringProvider.getString(R.string.additional_service_energy_body),
        buttonText = stringProvider.getString(R.string.additional_service_energy_button),
        type = EnergySaving)
}
