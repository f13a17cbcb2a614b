/*
 * Id of the only field whose image-picker items get property-type icons.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

internal const val PROPERTY_TYPE_FIELD = "propertyTypeId"
