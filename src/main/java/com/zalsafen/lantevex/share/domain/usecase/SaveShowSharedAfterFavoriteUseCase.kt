/*
 * Writes the show-again flag through the repository inside the base UseCase's execute, and exposes
 * the same write as an RxJava Completable.
 */
package com.zalsafen.lantevex.share.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.share.data.repository.ShareAfterFavoriteRepository
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable

class SaveShowSharedAfterFavoriteUseCase(
    private val shareAfterFavoriteRepository: ShareAfterFavoriteRepository,
) : UseCase() {

    suspend fun saveShowAgain(showAgain: Boolean) = execute {
        shareAfterFavoriteRepository.saveShowAgain(showAgain = showAgain)
    }

    /**
     * rxCompletable is cold: nothing is written until subscription, and each subscription runs the
     * write again before completing.
     */
    fun saveShowAgainRx(showAgain: Boolean): Completable = rxCompletable {
        saveShowAgain(showAgain)
    }
}
