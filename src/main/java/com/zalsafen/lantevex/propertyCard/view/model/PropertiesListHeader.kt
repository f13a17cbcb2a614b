/*
 * Marker interface that lets header models appear among property list entries.
 */
package com.zalsafen.lantevex.propertyCard.view.model

interface PropertiesListHeader : PropertyEntryViewModel
