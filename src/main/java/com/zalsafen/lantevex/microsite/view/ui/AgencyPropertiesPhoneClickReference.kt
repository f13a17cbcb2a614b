/*
 * A (String) -> Unit function object that forwards each phone string unchanged to
 * AgencyPropertiesViewModel.onPhoneClick.
 */
package com.zalsafen.lantevex.microsite.view.ui

import com.zalsafen.lantevex.microsite.view.viewmodel.AgencyPropertiesViewModel

internal class AgencyPropertiesPhoneClickReference(
    private val receiver: AgencyPropertiesViewModel
) : (String) -> Unit {

    override fun invoke(phone: String) {
        receiver.onPhoneClick(phone)
    }
}
