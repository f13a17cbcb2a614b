/*
 * An empty sealed PropertyEntryViewModel base, which lets when expressions over it be exhaustive.
 */
package com.zalsafen.lantevex.propertyCard.view.model

sealed class MyPropertiesUiModel : PropertyEntryViewModel
