/*
 * Fetches a collaboration token's status for the logged-in user, following the same steps as
 * accepting: resolve the user id, ask the repository, then wrap the outcome in an Either. Unlike
 * accepting, it keeps the caught throwable for unexpected failures rather than collapsing them
 * into one fixed case.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborativeTokenStatusDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.repository.CollaborativeRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetCollaborativeTokenStatusUseCase(
    private val repository: CollaborativeRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : UseCase() {
    suspend fun getCollaborativeTokenStatus(
        token: String
    ): Either<GetCollaborativeTokenStatusError, CollaborativeTokenStatusDomainModel> =
        execute {
            try {
                // A UserNoLoggedThrowable here skips the repository call and yields UserNotLogged.
                val userId = getUserLoggedUseCase.getUserLogged().userId
                val status = repository.getCollaborativeStatus(userId, token)
                Either.Right(status)
            } catch (error: UserNoLoggedThrowable) {
                Either.Left(GetCollaborativeTokenStatusError.UserNotLogged)
            } catch (error: Throwable) {
                Either.Left(GetCollaborativeTokenStatusError.CannotGetCollaborativeTokenStatus(error))
            }
        }
}
