/*
 * Shared string constants: ids of the rent-related form fields and the transaction type field,
 * plus one transaction type value.
 */
package com.fenlelia.lantevex.pta.presentation.helpers

object PtaFormKeys {

    const val LAW_RENT_INDEX_MUNICIPALITY_AFFECTED_FIELD = "lawRentIndexMunicipalityAffected"
    const val RENT_PRICE_INDEX_FORM_FIELD = "rentPriceIndex"
    const val LAST_RENT_PRICE_FORM_FIELD = "lastRentPrice"
    const val RENT_TYPE_TRANSACTION = "3"
    const val TRANSACTION_TYPE_FIELD = "transactionTypeId"
}
