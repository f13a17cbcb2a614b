/*
 * Screen state for address validation: only success, carrying the resolved address.
 */
package com.zalsafen.lantevex.addressvalidation.presentation

import com.zalsafen.lantevex.addressvalidation.view.model.AddressUIModel

sealed class ValidateAddressState {
    data class Success(val address: AddressUIModel): ValidateAddressState()
}
