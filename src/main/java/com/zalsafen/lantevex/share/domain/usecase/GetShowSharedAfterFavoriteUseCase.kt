/*
 * Reads the show-again flag through the repository inside the base UseCase's execute. It also
 * offers the same read as an RxJava Single.
 */
package com.zalsafen.lantevex.share.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.share.data.repository.ShareAfterFavoriteRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class GetShowSharedAfterFavoriteUseCase(
    private val shareAfterFavoriteRepository: ShareAfterFavoriteRepository,
) : UseCase() {

    suspend fun getShowAgain(): Boolean = execute {
        shareAfterFavoriteRepository.getShowAgain()
    }

    /**
     * rxSingle is cold: each subscription starts a new coroutine that runs the read and emits its
     * result or error.
     */
    fun getShowAgainRx(): Single<Boolean> = rxSingle {
        getShowAgain()
    }
}
