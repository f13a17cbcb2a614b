/*
 * Groups cadastral records under one shared address line, and is not Parcelable itself.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation.model

data class CadastralInfoPropertyAddressGroupsArguments(
    val addressLine: String,
    val cadastralInfoProperties: List<CadastralInfoPropertiesArguments>
)
