/*
 * Fetches the current user's assets by asking GetUserService for the user and calling the
 * repository method that fits its kind. Logged users are passed to getUserAssets, and guests go to
 * getGuestUserAssets. The whole lookup runs inside the execute block inherited from UseCase.
 */
package com.zalsafen.lantevex.userAssets.domain

import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.domain.service.GetUserService
import com.zalsafen.lantevex.userAssets.data.repository.GetUserAssetsRepository
import com.zalsafen.lantevex.userAssets.domain.model.UserAssetsDomainModel

@OpenClassOnDebug
class GetUserAssetsUseCase(
    private val getUserAssetsRepository: GetUserAssetsRepository,
    private val getUserService: GetUserService
) : UseCase() {

    suspend fun getUserAssets(): UserAssetsDomainModel = execute {
        // As an expression, this when compiles only if UserLogged and UserGuest cover every type
        // getUser can return, so no else branch is needed.
        when (val user = getUserService.getUser()) {
            is UserLogged -> getUserAssetsRepository.getUserAssets(user)
            is UserGuest -> getUserAssetsRepository.getGuestUserAssets()
        }
    }
}
