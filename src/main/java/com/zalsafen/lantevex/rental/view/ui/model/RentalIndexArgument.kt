/*
 * Parcelable screen argument with an id and a pending-payment flag, both nullable, defaulting to
 * empty and false.
 */
package com.zalsafen.lantevex.rental.view.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentalIndexArgument(
    val id: String? = "",
    val isPendingPayment: Boolean? = false
) : Parcelable {
    companion object
}
