/*
 * Pairs each TransactionType name except UNDEFINED with a numeric id; every string equals a
 * constant's name, so TransactionType.valueOfOrDefault resolves it, but ids are not ordinals,
 * since RENT has ordinal 2 and id 3.
 */
@file:JvmName("TransactionTypeKt")

package com.fenlelia.lantevex.base.properties.data.datasource.api.model

internal const val SALE_TRANSACTION_TYPE_ID = 1

internal const val SALE_TRANSACTION_TYPE = "SALE"

internal const val RENT_TRANSACTION_TYPE_ID = 3

internal const val RENT_TRANSACTION_TYPE = "RENT"

internal const val TRANSFER_TRANSACTION_TYPE_ID = 4

internal const val TRANSFER_TRANSACTION_TYPE = "TRANSFER"

internal const val SHARE_TRANSACTION_TYPE_ID = 5

internal const val SHARE_TRANSACTION_TYPE = "SHARE"

internal const val RENT_WITH_OPTION_TO_BUY_TRANSACTION_TYPE_ID = 7

internal const val RENT_WITH_OPTION_TO_BUY_TRANSACTION_TYPE = "RENT_WITH_OPTION_TO_BUY"

internal const val HOLIDAY_RENTAL_TRANSACTION_TYPE_ID = 8

internal const val HOLIDAY_RENTAL_TRANSACTION_TYPE = "HOLIDAY_RENTAL"
