/*
 * Resolves the shareable URL of a favorites list for the logged-in user and returns it as an
 * Either, so failures come back as typed errors rather than exceptions.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.fenlelia.lantevex.lists.collaborative.domain.repository.CollaborativeRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetCollaborativeUrlUseCase(
    private val repository: CollaborativeRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
) : UseCase() {

    suspend fun getCollaborativeUrl(favoritesListId: String): Either<GetCollaborativeUrlError, String> = execute {
        try {
            val user = getUserLoggedUseCase.getUserLogged()
            repository.getCollaborativeUrl(user.userId, favoritesListId).right()
        } catch (exception: UserNoLoggedThrowable) {
            GetCollaborativeUrlError.UserNotLogged.left()
        } catch (exception: Throwable) {
            GetCollaborativeUrlError.CannotGetCollaborativeUrl(exception).left()
        }
    }
}
