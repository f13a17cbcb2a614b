/*
 * Signs a user in with a username and password, then refreshes the user's local state on success.
 * It fetches favorites, clears matched properties, zeroes the matches notification counter and
 * registers for push notifications.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.account.domain.model.mapper.LoginDomainMapper
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler

class LoginUseCase(
    private val accountRepository: AccountRepository,
    private val favoritesRepository: FavoritesRepository,
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler,
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository,
    private val loginDomainMapper: LoginDomainMapper = LoginDomainMapper()
) : UseCase() {

    /**
     * The credentials are mapped into a login request and handed to the account repository, and
     * the outcome is passed through the inherited execute wrapper.
     */
    suspend fun login(userName: String, password: String): Either<Throwable, UserLogged> = execute {
        val userLogged = loginDomainMapper.map(userName, password)
            .run { accountRepository.login(this) }

        // The follow-up steps run only for a successful login. Because apply returns its receiver,
        // the caller gets the repository's UserLogged unchanged.
        userLogged.map {
            it.apply {
                favoritesRepository.getFavorites(this)
                matchedPropertiesRepository.clearMatchedProperties()
                // Resetting to 0 keeps the counter in line with the matched properties that were
                // just cleared.
                notificationCountersRepository.saveMatchesNotificationCounter(0)
                // Here it and this are the same UserLogged, so push registration uses the
                // logged-in user's id.
                pushNotificationSubscriptionHandler.registerNotifications(
                    it.userId
                )
            }
        }
    }
}
