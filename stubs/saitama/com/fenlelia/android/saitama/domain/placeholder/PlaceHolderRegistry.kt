/*
 * Stand-in for the Saitama advertising SDK's PlaceHolderRegistry (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.placeholder

import androidx.compose.runtime.Composable

object PlaceHolderRegistry {
    private val placeHolders = mutableMapOf<String, @Composable (PlaceHolder.ProductType) -> Unit>()

    fun add(configurationId: String, placeHolder: @Composable (PlaceHolder.ProductType) -> Unit) {
        placeHolders[configurationId] = placeHolder
    }

    fun get(configurationId: String): (@Composable (PlaceHolder.ProductType) -> Unit)? = placeHolders[configurationId]
}
