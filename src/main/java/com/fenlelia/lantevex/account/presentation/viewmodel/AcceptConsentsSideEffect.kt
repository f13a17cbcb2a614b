/*
 * A closed set of side effects for the accept-consents flow, none carrying data; as data objects,
 * each is a single instance, so a when over them can cover every case.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class AcceptConsentsSideEffect {

    data object ShowMustAcceptConsentsWarning : AcceptConsentsSideEffect()

    data object ShowRegisterNotCompleted : AcceptConsentsSideEffect()

    data object ShowFacebookEmailError : AcceptConsentsSideEffect()

    data object Loading : AcceptConsentsSideEffect()

    data object GoBack : AcceptConsentsSideEffect()

    data object GoBackFromAuthSuccess : AcceptConsentsSideEffect()

    data object ServerError : AcceptConsentsSideEffect()
}
