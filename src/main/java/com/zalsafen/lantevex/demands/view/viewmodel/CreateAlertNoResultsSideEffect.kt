/*
 * Defines a closed set of side effects: five data objects without payload and two data classes
 * carrying a demand location or navigation arguments, so a when over them can cover every case
 * without an else branch.
 */
package com.zalsafen.lantevex.demands.view.viewmodel

import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments

sealed interface CreateAlertNoResultsSideEffect {
    data object Hide : CreateAlertNoResultsSideEffect
    data object ShowLogin : CreateAlertNoResultsSideEffect
    data object ShowAlertErrorFeedback : CreateAlertNoResultsSideEffect
    data object ShowAlertErrorNoInLocationFeedback : CreateAlertNoResultsSideEffect
    data object ShowAlertDuplicatedFeedback : CreateAlertNoResultsSideEffect
    data class ShowDialogToConfirmDemandLocation(val demandLocation: DemandLocationViewModel) :
        CreateAlertNoResultsSideEffect

    data class NavToPostCreatedAlert(val args: PostCreatedAlertArguments) : CreateAlertNoResultsSideEffect
}
