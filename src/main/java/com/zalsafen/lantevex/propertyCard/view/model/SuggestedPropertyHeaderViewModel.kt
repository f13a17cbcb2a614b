/*
 * Singleton PropertiesListHeader that carries no data; all uses share one instance.
 */
package com.zalsafen.lantevex.propertyCard.view.model

object SuggestedPropertyHeaderViewModel : PropertiesListHeader
