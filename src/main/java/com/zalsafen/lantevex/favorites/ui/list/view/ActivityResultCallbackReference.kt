/*
 * Exposes the activity's onActivityResultCallback as a bound one-argument function that forwards
 * each FavoritesListResult to the receiver it was built with.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import com.zalsafen.lantevex.navigation.favorites.FavoritesListResult
import kotlin.Unit
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ActivityResultCallbackReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    FavoritesListDetailActivity::class.java,
    "onActivityResultCallback",
    "onActivityResultCallback(Lcom/zalsafen/lantevex/navigation/favorites/FavoritesListResult;)V",
    0
), Function1<FavoritesListResult, Unit> {
    /**
     * The receiver must be a FavoritesListDetailActivity; otherwise the cast throws.
     */
    override fun invoke(result: FavoritesListResult) = with(receiver) {
        (this as FavoritesListDetailActivity).onActivityResultCallback(result)
    }
}
