/*
 * Turns a latitude/longitude pair into an address for the validation screen and reports the user's
 * choices to ad-insertion tracking. loadLocation maps the coordinates to their domain form and
 * runs a reverse geocoding lookup inside launch. The result becomes either a success state or an
 * error side effect. The three tracking methods only pass on the sharing flag and change no state.
 */
package com.zalsafen.lantevex.addressvalidation.presentation

import com.fenlelia.lantevex.pta.presentation.tracker.AdInsertionTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.addressvalidation.view.mapper.AddressDomainViewMapper
import com.zalsafen.lantevex.location.domain.usecase.GetReverseGeocodingLocationUseCase
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper

class ValidateAddressViewModel(
    private val getReverseGeocodingLocationUseCase: GetReverseGeocodingLocationUseCase,
    private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
    private val addressDomainViewMapper: AddressDomainViewMapper,
    private val adInsertionTracker: AdInsertionTracker,
) : BaseViewModel<Nothing, ValidateAddressSideEffect, ValidateAddressState>() {

    fun onShown() {
        emitInitial()
    }

    fun loadLocation(
        latitude: Double,
        longitude: Double,
    ) {
        launch {
            // The coordinates go through the view-to-domain mapper before the use case runs. The
            // result is then folded: a failure emits LoadLocationError as a one-shot side effect
            // instead of replacing the shown state, and a success is mapped back to the UI model
            // and emitted as Success.
            getReverseGeocodingLocationUseCase
                .getReverseGeocodingLocation(coordinateViewDomainMapper.map(latitude, longitude))
                .fold(
                    { emitSideEffect(ValidateAddressSideEffect.LoadLocationError) },
                    {
                        emitSuccess(
                            ValidateAddressState.Success(
                                addressDomainViewMapper.mapToView(it)
                            )
                        )
                    }
                )
        }
    }

    fun onAddressValidated(isSharingContent : Boolean) {
        adInsertionTracker.trackConfirmPublication(isSharingContent = isSharingContent)
    }

    fun cancelAddressValidation(isSharingContent: Boolean) {
        adInsertionTracker.trackModifyAddress(isSharingContent = isSharingContent)
    }

    fun closeAddressValidation(isSharingContent: Boolean) {
        adInsertionTracker.trackCloseModifyAddress(isSharingContent = isSharingContent)
    }
}
