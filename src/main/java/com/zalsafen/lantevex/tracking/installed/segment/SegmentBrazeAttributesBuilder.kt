/*
 * Loads the current user and then the user's assets, and passes a `UserAttributesTrackingModel` to
 * the caller's callback. `build` returns at once while the work runs in this object's `MainScope`,
 * so the callback runs on the main thread. Guests get an empty id and no name, and logged-in users
 * get their own. On any failure a debug message is logged and the callback is not called.
 */
package com.zalsafen.lantevex.tracking.installed.segment

import com.zalsafen.lantevex.tracking.DebugMessageTracker
import com.zalsafen.lantevex.tracking.installed.segment.model.UserAttributesTrackingModel
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserService
import com.zalsafen.lantevex.userAssets.domain.GetUserAssetsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SegmentBrazeAttributesBuilder(
    private val getUserService: GetUserService,
    private val getUserAssetsUseCase: GetUserAssetsUseCase,
    private val debugMessageTracker: DebugMessageTracker
) {

    private val scope: CoroutineScope = MainScope()

    fun build(onBuilt: (UserAttributesTrackingModel) -> Unit) {
        scope.launch {
            try {
                val user = getUserService.getUser()

                val userAssets = getUserAssetsUseCase.getUserAssets()

                // This `when` is used as an expression with no else, so the compiler requires it
                // to cover every user type. A new subtype must be added here.
                val userAttributesTrackingModel = when (user) {
                    is UserGuest -> UserAttributesTrackingModel(
                        userId = "",
                        userName = null,
                        attributes = userAssets.toTrackAttributes()
                    )

                    is UserLogged.WithoutPhone,
                    is UserLogged.WithPhone,
                    is UserLogged.Validated -> UserAttributesTrackingModel(
                        userId = user.userId, userName = user.userName,
                        attributes = userAssets.toTrackAttributes()
                    )
                }

                onBuilt(userAttributesTrackingModel)
            } catch (throwable: Throwable) {
                debugMessageTracker.trackDebugMessage("Error while accessing user attributes: $throwable")
                Timber.e(throwable, "Silenced error")
            }
        }
    }
}
