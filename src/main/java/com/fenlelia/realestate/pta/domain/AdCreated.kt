package com.fenlelia.realestate.pta.domain

data class AdCreated(
    val id: String? = "",
    val isPendingPayment: String? = "",
    val lawRentIndexMunicipalityAffected: Boolean,
) {
    /**
     * Only a case-insensitive "true" counts; a null value is false.
     */
    fun getIsPendingPayment(): Boolean = "true".equals(isPendingPayment, ignoreCase = true)
}
