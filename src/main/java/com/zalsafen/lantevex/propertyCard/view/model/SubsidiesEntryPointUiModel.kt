/*
 * Stateless singleton list entry; because it is a data object, toString prints its name.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data object SubsidiesEntryPointUiModel : PropertyEntryViewModel
