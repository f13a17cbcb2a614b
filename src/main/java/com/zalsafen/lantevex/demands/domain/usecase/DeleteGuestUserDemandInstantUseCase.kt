/*
 * Satisfies guest-user demand deletion by passing the base execute an empty block, so nothing is
 * deleted here.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.fenlelia.realestate.domain.UseCase

class DeleteGuestUserDemandInstantUseCase : UseCase(), DeleteGuestUserDemandUseCase {

    override suspend fun deleteGuestUserDemandByDeviceToken() {
        execute { }
    }

}
