/*
 * Sealed base of the detail list entries; subclasses must share this package and module, so a when
 * over it can be exhaustive.
 */
package com.zalsafen.lantevex.property.ui.model

sealed class DetailItemViewModel
