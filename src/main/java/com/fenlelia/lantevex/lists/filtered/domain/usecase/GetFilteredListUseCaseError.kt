/*
 * Defines the typed failures the use case returns; only CannotGetFilteredList carries the
 * underlying cause.
 */
package com.fenlelia.lantevex.lists.filtered.domain.usecase

sealed class GetFilteredListUseCaseError : Throwable() {
    class CannotGetFilteredList(val error: Throwable) : GetFilteredListUseCaseError()
    class UserNotLogged : GetFilteredListUseCaseError()
    class NoMoreData : GetFilteredListUseCaseError()
}
