/*
 * Lists the one-off events a create-alert button can emit: ask for login, show error or duplicate
 * feedback, navigate after creation, or confirm the demand location.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

sealed interface CreateAlertButtonSideEffect {

    data object ShowLogin : CreateAlertButtonSideEffect
    data object ShowAlertErrorFeedback : CreateAlertButtonSideEffect
    data object ShowAlertDuplicatedFeedback : CreateAlertButtonSideEffect
    data class NavToPostCreatedAlert(val args: PostCreatedAlertArguments) : CreateAlertButtonSideEffect

    data object ShowAlertErrorNoInLocationFeedback : CreateAlertButtonSideEffect

    /**
     * Carries the demand location that the confirmation dialog displays.
     */
    data class ShowDialogToConfirmDemandLocation(
        val demandLocation: DemandLocationViewModel,
    ) : CreateAlertButtonSideEffect
}
