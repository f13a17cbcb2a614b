/*
 * Stateless singleton list entry; because it is a plain object, toString uses the default
 * class-and-hash form.
 */
package com.zalsafen.lantevex.propertyCard.view.model

object ValuationToolEntryPointUiModel : PropertyEntryViewModel
