/*
 * Side effects that an alert edition screen emits once: a successful update, an unexpected error,
 * or an over-municipality-level error.
 */
package com.fenlelia.lantevex.alerts.presentation.edition

sealed class AlertEditionSideEffect {

    data object UpdateSuccess : AlertEditionSideEffect()
    data object UnexpectedError : AlertEditionSideEffect()
    data object OverMunicipalityLevelError : AlertEditionSideEffect()

}
