/*
 * Links a social login to an existing account using a password. On success, it applies the
 * returned user as the current session. The repository result is checked in an also block, so the
 * same Either is the value of the execute block.
 */
package com.zalsafen.lantevex.account.linkaccounts.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountSocialRepository
import com.zalsafen.lantevex.account.domain.usecase.ApplyUserSessionUseCase
import com.zalsafen.lantevex.account.linkaccounts.domain.model.LinkAccountsRequestDomainModel
import com.zalsafen.lantevex.user.domain.model.UserLogged

@OpenClassOnDebug
class LinkAccountsUseCase(private val accountSocialRepository: AccountSocialRepository, private val applyUserSessionUseCase: ApplyUserSessionUseCase) :
    UseCase() {

    suspend fun linkAccounts(apiRequest: LinkAccountsRequestDomainModel, password: String): Either<Throwable, UserLogged> =
        execute {
            accountSocialRepository.linkAccounts(apiRequest, password).also { result ->
                when (result) {
                    is Either.Left -> throw result.value
                    is Either.Right -> applyUserSessionUseCase.applyUserSession(result.value)
                }
            }
        }
}
