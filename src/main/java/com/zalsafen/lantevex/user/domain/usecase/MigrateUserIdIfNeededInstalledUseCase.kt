/*
 * Repairs a logged user's stored userId when it contains letters by fetching the extended user
 * from the API and taking its legacyId. It reads the stored user and checks the id. It then calls
 * getUserExtended with userUId, falling back to userId, and copies legacyId into the same
 * UserLogged subtype. It saves the result only if the new id passes the same check. Each failure
 * logs through UserIdNotRecoveredLogger and leaves storage untouched; success is logged just
 * before saving.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.datasource.api.UserApiClient
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import kotlin.coroutines.cancellation.CancellationException

class MigrateUserIdIfNeededInstalledUseCase(
    private val userDataRepository: UserDataRepository,
    private val userApiClient: UserApiClient
) : UseCase(), MigrateUserIdIfNeededUseCase {

    override suspend fun migrateUserIfNeeded() {
        execute {
            // Nothing is migrated when the stored data is not a UserLogged.
            val userLogged = (userDataRepository.getUserData() as? UserLogged) ?: return@execute

            // An id needs repair when it contains any letter, as in "ab12"; all-digit ids such as
            // "123" and empty ids are left alone.
            if (!hasInvalidSdrn(userLogged)) return@execute

            // Try with the uid first and fall back to the current id
            val extendedUserDto = try {
                userApiClient.getUserExtended(
                    userLogged.authenticationToken,
                    userLogged.userUId
                )
            } catch (firstAttemptError: Throwable) {
                // Cancellation is rethrown so the coroutine can stop instead of being treated as
                // an API failure and retried.
                if (firstAttemptError is CancellationException) throw firstAttemptError
                try {
                    userApiClient.getUserExtended(
                        userLogged.authenticationToken,
                        userLogged.userId
                    )
                } catch (secondAttemptError: Throwable) {
                    if (secondAttemptError is CancellationException) throw secondAttemptError
                    UserIdNotRecoveredLogger.log(
                        reason = UserIdNotRecoveredLogger.Reason.ApiCallFailed,
                        message = "uid(${userLogged.userUId}) id(${userLogged.userId})",
                        e = secondAttemptError
                    )
                    return@execute
                }
            }

            // Each branch keeps the original subtype and all its other fields, replacing only
            // userId.
            val extendedUserDtoWithId = when (userLogged) {
                is UserLogged.Validated -> userLogged.copy(
                    userId = extendedUserDto.legacyId
                )
                is UserLogged.WithoutPhone -> userLogged.copy(
                    userId = extendedUserDto.legacyId
                )
                is UserLogged.WithPhone -> userLogged.copy(
                    userId = extendedUserDto.legacyId
                )
            }

            // The id from the server must pass the same letter check; an id with letters is logged
            // and never saved.
            if (hasInvalidSdrn(extendedUserDtoWithId)) {
                UserIdNotRecoveredLogger.log(
                    reason = UserIdNotRecoveredLogger.Reason.IdFromServerNotValid,
                    message = "id from server: ${extendedUserDtoWithId.userId}"
                )
                return@execute
            }

            UserIdRecoveredLogger.log()
            userDataRepository.save(extendedUserDtoWithId)
        }
    }

    private fun hasInvalidSdrn(user: UserLogged): Boolean = user.userId.any { char ->
        char.isLetter()
    }
}
