/*
 * Maps a transaction type code to its tracking name; null or unknown codes give UNDEFINED.
 */
package com.fenlelia.lantevex.pta.presentation.tracker.mapper

class TransactionTypeMapper {
    fun map(transactionType: String?): String {
        return when (transactionType) {
            "1" -> "SALE"
            "3" -> "RENT"
            "4" -> "TRANSFER"
            "5" -> "SHARE"
            else -> "UNDEFINED"
        }
    }
}
