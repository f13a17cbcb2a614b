/*
 * Logs a user in through the account repository. Only when the result is a Right does it prepare
 * per-user state: it fetches favourites for that user, clears matched properties, resets the
 * matches notification counter and registers push notifications under the user id. The
 * repository's Either is returned unchanged because also passes its receiver through.
 */
package com.zalsafen.lantevex.account.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.account.data.repository.AccountRepository
import com.zalsafen.lantevex.account.domain.model.mapper.LoginDomainMapper
import com.zalsafen.lantevex.favorite.data.repository.FavoritesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler.PushNotificationSubscriptionHandler
import com.zalsafen.lantevex.user.domain.model.UserLogged

class LoginUseCase(
    private val accountRepository: AccountRepository,
    private val favoritesRepository: FavoritesRepository,
    private val pushNotificationSubscriptionHandler: PushNotificationSubscriptionHandler,
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository,
    private val loginDomainMapper: LoginDomainMapper = LoginDomainMapper()
) : UseCase() {
    suspend fun login(userName: String, password: String): Either<Throwable, UserLogged> =
        execute {
            accountRepository
                .login(loginDomainMapper.map(userName, password))
                .also {
                    // orNull gives the Right value, or null when login failed, so a failure skips
                    // every follow-up step.
                    val userLogged = it.orNull()
                    if (userLogged != null) {
                        favoritesRepository.getFavorites(userLogged)
                        matchedPropertiesRepository.clearMatchedProperties()
                        // Stores zero alongside the matched properties cleared just above.
                        notificationCountersRepository.saveMatchesNotificationCounter(0)

                        pushNotificationSubscriptionHandler.registerNotifications(userLogged.userId)
                    }
                }
        }
}
