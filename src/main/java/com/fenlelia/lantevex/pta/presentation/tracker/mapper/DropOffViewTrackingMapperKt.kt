/*
 * Ids of the form fields read by the drop-off mapper, and its list separator.
 */
@file:JvmName("DropOffViewTrackingMapperKt")

package com.fenlelia.lantevex.pta.presentation.tracker.mapper

const val PROPERTY_TYPE_FIELD_ID = "propertyTypeId"

const val TRANSACTION_TYPE_FIELD_ID = "transactionTypeId"

const val STRING_SEPARATOR = ","
