/*
 * Returns the stored filter with its userId set from the current user: a logged-in user's id, or
 * an empty string for a guest.
 */
package com.zalsafen.lantevex.filter.domain.usecase

import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.user.domain.service.GetUserService

class GetFilterUseCase(
    private val filterRepository: FilterRepository,
    private val getUserService: GetUserService
) : UseCase() {

    suspend fun getFilter(): FilterDomainModel =
        execute {
            val filter = filterRepository.getFilter()
            // The when is the block's result, so userId comes from the user at read time, whatever
            // userId the saved filter held.
            when (val user = getUserService.getUser()) {
                is UserLogged -> filter.copy(userId = user.userId)
                is UserGuest -> filter.copy(userId = "")
            }
        }
}
