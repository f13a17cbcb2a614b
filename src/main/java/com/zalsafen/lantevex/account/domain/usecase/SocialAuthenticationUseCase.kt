/*
 * Signs a user in through a social login, then applies a session for the returned user. A Left
 * from the repository is thrown, and the catch blocks turn a pending registration or an existing
 * login identifier into a SocialAuthenticationError that keeps the exception's registration token.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountSocialRepository
import com.zalsafen.lantevex.account.data.repository.exception.AccountPendingRegistrationException
import com.zalsafen.lantevex.account.data.repository.exception.LoginIdentifierExistsException
import com.fenlelia.lantevex.account.domain.model.SocialLoginDomainModel
import com.zalsafen.lantevex.user.domain.model.UserLogged

class SocialAuthenticationUseCase(private val accountSocialRepository: AccountSocialRepository,
                                  private val applyUserSessionUseCase: ApplyUserSessionUseCase) : UseCase() {

    suspend fun authenticateUser(socialLoginDomainModel: SocialLoginDomainModel): Either<SocialAuthenticationError, UserLogged> =
        execute {

            // Only the two exception types caught below become Left values; any other throwable,
            // including one from applyUserSession, leaves this block.
            try {

                val socialAuthenticationResult =
                    accountSocialRepository.socialAuthentication(socialLoginDomainModel)

                // A failed authentication is rethrown so it can be mapped to a domain error below
                val userLogged = when (socialAuthenticationResult) {
                    is Either.Right -> socialAuthenticationResult.value
                    is Either.Left -> throw socialAuthenticationResult.value
                }

                // The session is applied only after a Right result, before the user is wrapped and
                // returned.
                applyUserSessionUseCase.applyUserSession(userLogged)
                Either.Right(userLogged)

            }catch (e: AccountPendingRegistrationException){
                Either.Left(SocialAuthenticationError.NeedAcceptConsents(e.uid, e.regToken))
            }catch (e: LoginIdentifierExistsException){
                Either.Left(SocialAuthenticationError.NeedLinkAccounts(e.loginId, e.regToken))
            }
        }

    /**
     * Each case copies its uid or loginId and its regToken unchanged from the matching exception.
     */
    sealed class SocialAuthenticationError {
        data class NeedAcceptConsents(val uid: String, val regToken: String) : SocialAuthenticationError()
        data class NeedLinkAccounts(val loginId: String, val regToken: String) : SocialAuthenticationError()
    }
}
