/*
 * Loads the stored map type into the view, then saves the view's current choice when the user
 * accepts and closes the screen. Each operation runs in a coroutine from BaseCoroutinesPresenter,
 * and every view call is skipped while no view is attached.
 */
package com.zalsafen.lantevex.interestPoints.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.interestPoints.domain.usecase.GetMapTypeUseCase
import com.zalsafen.lantevex.interestPoints.domain.usecase.SaveMapTypeUseCase
import com.zalsafen.lantevex.interestPoints.view.InterestPointsView

class InterestPointsPresenter(
    private val getMapTypeUseCase: GetMapTypeUseCase,
    private val saveMapTypeUseCase: SaveMapTypeUseCase
) : BaseCoroutinesPresenter<InterestPointsView>() {

    fun onLoad() {
        launch {
            try {
                view?.onSelectedMapTypeReceived(getMapTypeUseCase.getMapType())
            } catch (e: Throwable) {
                view?.showErrorRecoveryMapType()
                // The error is shown first and then rethrown, so the coroutine still fails.
                throw e
            }
        }
    }

    /**
     * The mapType is read from the view at press time; with no view attached, nothing is saved.
     */
    fun onAcceptPressed() = view?.let { saveMapType(it.mapType) } ?: Unit

    private fun saveMapType(mapType: Int) {
        launch {
            try {
                saveMapTypeUseCase.saveMapType(mapType)
                // The screen closes only after the save returns without throwing.
                view?.close()
            } catch (e: Throwable) {
                view?.showErrorSaveSelectedData()
                throw e
            }
        }
    }

    fun onUpPressed() = view?.close() ?: Unit
}
