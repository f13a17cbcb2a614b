package com.zalsafen.lantevex.sharedfavoritesui.map

import androidx.compose.runtime.Composable

// Empty composable lambda shared by the favorites shared map screen.
object `ComposableSingletons$FavoritesSharedMapActivityKt` {
    /**
     * The parameter type is Nothing, so no caller can supply an argument. The body does nothing.
     */
    internal val `lambda$-498776516`: @Composable (Nothing) -> Unit = { }
}
