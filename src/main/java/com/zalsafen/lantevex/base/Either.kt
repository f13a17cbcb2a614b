/*
 * Holds either a Left or a Right value, and fold applies whichever function matches the held side.
 */
package com.zalsafen.lantevex.base

sealed class Either<out L, out R> {
    data class Left<L>(val item: L) : Either<L, Nothing>()
    data class Right<R>(val item: R) : Either<Nothing, R>()

    /**
     * The when needs no else branch because Either is sealed, so exactly one lambda produces the
     * T.
     */
    fun <T> fold(left: (L) -> T, right: (R) -> T) =
        when (this) {
            is Either.Left -> left(item)
            is Either.Right -> right(item)
        }
}
