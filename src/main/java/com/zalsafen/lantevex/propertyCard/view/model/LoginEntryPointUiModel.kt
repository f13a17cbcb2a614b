/*
 * A member-less singleton PropertyEntryViewModel, so every use shares one instance.
 */
package com.zalsafen.lantevex.propertyCard.view.model

object LoginEntryPointUiModel : PropertyEntryViewModel
