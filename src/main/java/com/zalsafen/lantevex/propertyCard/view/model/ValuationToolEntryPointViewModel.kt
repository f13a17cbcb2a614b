/*
 * Stateless singleton PropertyEntryViewModel; it holds no fields, so every use is the same object.
 */
package com.zalsafen.lantevex.propertyCard.view.model

object ValuationToolEntryPointViewModel : PropertyEntryViewModel
