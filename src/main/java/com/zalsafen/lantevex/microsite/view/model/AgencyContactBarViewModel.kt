/*
 * Immutable pair of agency phone and email shown in the contact bar.
 */
package com.zalsafen.lantevex.microsite.view.model

data class AgencyContactBarViewModel(
    val phone: String,
    val email: String
) {
    companion object
}
