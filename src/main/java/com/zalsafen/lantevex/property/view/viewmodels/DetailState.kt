/*
 * Detail screen state; its only case holds a loaded property detail model.
 */
package com.zalsafen.lantevex.property.view.viewmodels

import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel

public sealed class DetailState {
    public data class Success(val property: PropertyDetailViewModel) : DetailState()
}
