/*
 * Sealed base that makes its subclasses PropertyEntryViewModel variants within one closed
 * hierarchy.
 */
package com.zalsafen.lantevex.propertyCard.view.model

sealed class MyPropertiesViewModel : PropertyEntryViewModel
