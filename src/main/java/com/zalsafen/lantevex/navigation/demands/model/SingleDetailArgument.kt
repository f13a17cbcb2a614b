/*
 * Wraps one property key as the argument for opening a single detail.
 */
package com.zalsafen.lantevex.navigation.demands.model

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

data class SingleDetailArgument(
    val propertyKey: PropertyKeyPresentationModel
)
