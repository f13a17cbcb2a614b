/*
 * Stateless singleton PropertyEntryViewModel; it carries no data, so all references share one
 * instance.
 */
package com.zalsafen.lantevex.propertyCard.view.model

object LoginEntryPointViewModel : PropertyEntryViewModel
