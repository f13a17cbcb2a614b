/*
 * Sealed subtype of MyPropertiesViewModel whose every variant carries a MyPropertyItemViewModel.
 */
package com.zalsafen.lantevex.propertyCard.view.model

sealed class MyPropertyViewModel(open val property: MyPropertyItemViewModel) : MyPropertiesViewModel()
