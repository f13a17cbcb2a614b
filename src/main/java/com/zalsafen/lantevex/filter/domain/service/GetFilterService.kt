/*
 * Supplies the stored filter with its userId replaced by the current user's id.
 */
package com.zalsafen.lantevex.filter.domain.service

import com.zalsafen.lantevex.filter.data.repository.FilterRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserService

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetFilterService(
    private val filterRepository: FilterRepository,
    private val getUserService: GetUserService
) {

    fun getFilter(): Single<FilterDomainModel> =
        Single.zip(
            rxSingle { filterRepository.getFilter() },
            rxSingle { getUserService.getUser() },
            { filter: FilterDomainModel, user: User ->
                when (user) {
                    is UserLogged -> filter.copy(userId = user.userId)
                    is UserGuest -> filter.copy(userId = "")
                }
            }
        )
}
