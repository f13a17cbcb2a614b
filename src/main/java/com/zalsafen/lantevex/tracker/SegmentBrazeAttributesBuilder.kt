/*
 * Fetches the current user and their assets, combines them into a tracking model and hands it to
 * the callback. The build call subscribes by itself and returns nothing, so the model only reaches
 * the caller through onBuilt.
 */
package com.zalsafen.lantevex.tracker

import com.zalsafen.lantevex.base.utils.extensions.subscribeIoAndLog
import com.zalsafen.lantevex.tracker.model.UserAttributesTrackingModel
import com.zalsafen.lantevex.user.domain.model.UserGuest
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserService
import com.zalsafen.lantevex.userAssets.domain.GetUserAssetsUseCase
import io.reactivex.rxjava3.core.Single

class SegmentBrazeAttributesBuilder(
    private val getUserService: GetUserService,
    private val getUserAssetsUseCase: GetUserAssetsUseCase
) {

    fun build(onBuilt: (UserAttributesTrackingModel) -> Unit) {
        // Zip waits for one value from each source, and if either source fails, the callback is
        // not invoked. Guests get empty strings for their ID and name, but still get asset
        // attributes.
        Single.zip(
            getUserService.getUserRx(),
            getUserAssetsUseCase.getUserAssetsRx(),
            { user, assets ->

                when (user) {
                    is UserGuest -> onBuilt(
                        UserAttributesTrackingModel(
                            "",
                            "",
                            assets.toTrackAttributes()
                        )
                    )

                    is UserLogged.WithoutPhone,
                    is UserLogged.WithPhone,
                    is UserLogged.Validated -> {
                        // The cast holds because all three branches are UserLogged subtypes, and
                        // the resulting smart cast also gives access to userName.
                        onBuilt(
                            UserAttributesTrackingModel(
                                (user as UserLogged).userId,
                                user.userName,
                                assets.toTrackAttributes()
                            )
                        )
                    }
                }
            }
        ).subscribeIoAndLog()
    }
}
