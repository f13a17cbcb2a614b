/*
 * Holds the screen's single state, the ordered list of service cards to show; the list stays
 * private and is read through getAdditionalServices.
 */
package com.zalsafen.lantevex.additionalservices.view.viewmodel

import com.zalsafen.lantevex.additionalservices.view.model.AdditionalServiceUiModel

sealed class AdditionalServicesState {
    data class AdditionalServices(
        private val additionalServices: List<AdditionalServiceUiModel.AdditionalServiceUiModelInfo>
    ) : AdditionalServicesState() {
        fun getAdditionalServices(): List<AdditionalServiceUiModel.AdditionalServiceUiModelInfo> =
            additionalServices
    }
}
