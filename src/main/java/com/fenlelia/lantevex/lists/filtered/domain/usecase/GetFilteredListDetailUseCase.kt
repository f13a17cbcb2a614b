/*
 * Fetches a page of the logged user's filtered list by first resolving the user id, then passing
 * it with the caller's paging, sort and filter arguments to the repository. The page comes back on
 * the right of an Either, and each failure comes back as a GetFilteredListUseCaseError on the
 * left.
 */
package com.fenlelia.lantevex.lists.filtered.domain.usecase

import arrow.core.Either
import com.fenlelia.lantevex.lists.filtered.domain.model.FilteredListDetailDomainModel
import com.fenlelia.lantevex.lists.filtered.domain.repository.FilteredListDetailRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.NoMoreDataThrowable
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetFilteredListDetailUseCase(
    private val repository: FilteredListDetailRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase
) : UseCase() {

    @Suppress("TooGenericExceptionCaught")
    suspend fun getFilteredList(
        page: Int,
        pageSize: Int,
        sort: Int,
        filterType: String
    ): Either<GetFilteredListUseCaseError, FilteredListDetailDomainModel> = execute {
        try {
            // Resolving the user first means a missing login ends the call before the repository
            // is reached.
            val userId = getUserLoggedUseCase.getUserLogged().userId

            Either.Right(repository.getFilteredList(userId, page, pageSize, sort, filterType))
        } catch (exception: UserNoLoggedThrowable) {
            Either.Left(GetFilteredListUseCaseError.UserNotLogged())
        } catch (exception: NoMoreDataThrowable) {
            Either.Left(GetFilteredListUseCaseError.NoMoreData())
        } catch (exception: Throwable) {
            Either.Left(GetFilteredListUseCaseError.CannotGetFilteredList(exception))
        }
    }
}
