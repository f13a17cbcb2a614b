/*
 * One shared PropertiesListHeader instance with no data, so every use refers to the same object.
 */
package com.zalsafen.lantevex.propertyCard.view.model

object SuggestedPropertyHeaderUiModel : PropertiesListHeader
