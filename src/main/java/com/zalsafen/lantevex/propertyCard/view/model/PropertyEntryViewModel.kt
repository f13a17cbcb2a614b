/*
 * Declares an empty marker interface that entry view models can share as a type.
 */
package com.zalsafen.lantevex.propertyCard.view.model

interface PropertyEntryViewModel
