/*
 * Exposes a contract that opens a favorite property's detail from its key and yields an optional
 * result.
 */
package com.zalsafen.lantevex.navigation.favorites

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface FavoritePropertyDetailNavigation {
    val contract: ActivityResultContract<PropertyKeyPresentationModel, FavoritePropertyDetailResultCallback?>
}
