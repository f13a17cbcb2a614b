/*
 * Parcelable argument carrying an id and a pending-payment flag; any() builds one with the flag
 * set to false.
 */
package com.fenlelia.lantevex.pta.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentalIndexArgument(
    val id: String? = "",
    val isPendingPayment: Boolean? = false
) : Parcelable {
    companion object {
        fun any(id: String) = RentalIndexArgument(
            id = id,
            isPendingPayment = false
        )
    }
}
