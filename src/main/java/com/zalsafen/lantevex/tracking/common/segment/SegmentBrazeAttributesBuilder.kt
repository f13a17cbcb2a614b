/*
 * Builds the user tracking model asynchronously. build starts a coroutine in this object's own
 * main scope, fetches the current user and then the user's assets, maps a guest or a logged-in
 * user to a model and passes it to the callback. Failures are logged and swallowed, so the
 * callback may never run.
 */
package com.zalsafen.lantevex.tracking.common.segment

import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.common.segment.model.UserAttributesTrackingModel
import com.zalsafen.lantevex.user.domain.service.GetUserService
import com.zalsafen.lantevex.userAssets.domain.GetUserAssetsUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SegmentBrazeAttributesBuilder(
    private val getUserService: GetUserService,
    private val getUserAssetsUseCase: GetUserAssetsUseCase,
    private val logMessageTracker: LogMessageTracker
) {

    /**
     * Created with the object and shared by every build call; MainScope runs the coroutines on the
     * main dispatcher, so onBuilt is invoked there.
     */
    private val scope = MainScope()

    fun build(onBuilt: (UserAttributesTrackingModel) -> Unit) {
        scope.launch {
            try {
                // The two fetches run one after the other, and a failure in the first skips the
                // second.
                val user = getUserService.getUser()
                val userAssets = getUserAssetsUseCase.getUserAssets()
                // A guest gets an empty userId and a null userName but still carries its asset
                // attributes.
                val model = when (user) {
                    is UserGuest ->
                        UserAttributesTrackingModel(
                            userId = "",
                            userName = null,
                            attributes = userAssets.toTrackAttributes()
                        )
                    is UserLogged.WithoutPhone, is UserLogged.WithPhone, is UserLogged.Validated -> {
                        // All three listed subtypes are UserLogged, so user is smart-cast to it.
                        val userLogged = user
                        UserAttributesTrackingModel(
                            userId = userLogged.userId,
                            userName = userLogged.userName,
                            attributes = userAssets.toTrackAttributes()
                        )
                    }
                }
                onBuilt(model)
            } catch (throwable: Throwable) {
                // Any Throwable, cancellation of the scope included, ends here without calling
                // onBuilt; the error goes both to the debug message tracker and to Timber.
                logMessageTracker.trackDebugMessage("Error while accessing user attributes: $throwable")
                Timber.e(throwable, "Silenced error")
            }
        }
    }
}
