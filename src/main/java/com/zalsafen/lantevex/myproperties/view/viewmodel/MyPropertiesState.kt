/*
 * Defines what the listings screen renders: either a placeholder state or a populated list.
 */
package com.zalsafen.lantevex.myproperties.view.viewmodel

import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel

sealed class MyPropertiesState {
    object Empty : MyPropertiesState()

    data class MyProperties(
        val properties: List<MyPropertyUiModel>
    ) : MyPropertiesState()
}
