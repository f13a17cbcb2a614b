/*
 * Sends user attributes to an attribute tracker. It first loads either the user's assets or the
 * current user, then picks an id and name by guest or logged-in type. Each public method starts
 * its own coroutine and returns at once. Any failure inside that coroutine is logged and not
 * passed to the caller.
 */
package com.zalsafen.lantevex.user.attributes.sender

import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.tracking.AttributeTracker
import com.zalsafen.lantevex.tracking.model.TransactionUserAttribute
import com.zalsafen.lantevex.user.domain.usecase.GetUserUseCase
import com.zalsafen.lantevex.userAssets.domain.GetUserAssetsUseCase
import com.zalsafen.lantevex.userAssets.domain.model.UserAssetsDomainModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

@OpenClassOnDebug
class UserCustomAttributesInstalledTracker(
    private val getUserAssetsUseCase: GetUserAssetsUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val attributeTracker: AttributeTracker
) : UserCustomAttributesTracker {

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so one failed launch does not
     * cancel later ones.
     */
    private val scope = MainScope()

    override fun trackUserAssets() {
        scope.launch {
            // Errors from the fetch or from the tracker itself end up in sendError, so callers
            // never see them.
            try {
                val userAssets = getUserAssetsUseCase.getUserAssets()
                trackCustomAttributes(userAssets)
            } catch (throwable: Throwable) {
                sendError(throwable)
            }
        }
    }

    private fun trackCustomAttributes(userAssets: UserAssetsDomainModel) {
        when (userAssets) {
            is UserAssetsDomainModel.Guest -> {
                // A guest has no identity, so an empty id and a null name are sent along with the
                // attributes built from its assets.
                attributeTracker.track(
                    "",
                    null,
                    userAssets.toTrackAttributes()
                )
            }
            is UserAssetsDomainModel.Logged -> {
                // For a logged-in user, the id and name are wrapped types, unwrapped through id
                // and value.
                attributeTracker.track(
                    userAssets.userId.id,
                    userAssets.userName.value,
                    userAssets.toTrackAttributes()
                )
            }
        }
    }

    override fun trackTransaction(transaction: String) {
        scope.launch {
            try {
                val user = getUserUseCase.getUser()
                trackUserTransaction(user, transaction)
            } catch (throwable: Throwable) {
                sendError(throwable)
            }
        }
    }

    private fun trackUserTransaction(user: User, transaction: String) {
        when (user) {
            is UserGuest -> {
                // A transaction is always sent as a one-item attribute list, using the same empty
                // id and null name as for a guest.
                attributeTracker.track(
                    "",
                    null,
                    listOf(TransactionUserAttribute(transaction))
                )
            }
            is UserLogged -> {
                // Here the user's id and name are plain values and are passed as they are.
                attributeTracker.track(
                    user.userId,
                    user.userName,
                    listOf(TransactionUserAttribute(transaction))
                )
            }
        }
    }

    private fun sendError(throwable: Throwable) {
        // Logs at error level with the throwable attached, then drops it.
        Timber.e(throwable, "Error in Braze")
    }
}
