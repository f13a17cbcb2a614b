/*
 * Represents a property detail screen that is either still loading or holds one loaded property
 * ready to display.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

sealed class SingleDetailState {
    object Loading : SingleDetailState()
    data class Success(val property: PropertyDetailViewModel) : SingleDetailState()
}
