/*
 * One-shot events from address validation; the only case is a failed location lookup.
 */
package com.zalsafen.lantevex.addressvalidation.presentation

sealed class ValidateAddressSideEffect {
    data object LoadLocationError : ValidateAddressSideEffect()
}
