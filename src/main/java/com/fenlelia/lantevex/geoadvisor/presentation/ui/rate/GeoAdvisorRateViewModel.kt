/*
 * Drives a rating screen. onLoad records the combined-locations string, tracks the screen view,
 * fetches data for that string and emits the mapped UI model. onSendPressed stores the submitted
 * model, then either opens login for a logged-out user or maps the model to its domain form, sends
 * it and re-emits the model with the success-dialog flag set. onLoad must run before anything
 * reads combinedLocations.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.rate

import com.fenlelia.lantevex.geoadvisor.domain.usecase.GetGeoAdvisorUseCase
import com.fenlelia.lantevex.geoadvisor.domain.usecase.SendGeoAdvisorRatingUseCase
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorRateDomainUiMapper
import com.fenlelia.lantevex.geoadvisor.presentation.mapper.GeoAdvisorRateUiDomainMapper
import com.fenlelia.lantevex.geoadvisor.presentation.tracking.GeoAdvisorRateTracker
import com.fenlelia.lantevex.geoadvisor.router.GeoAdvisorRateNavigator
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRateUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

public class GeoAdvisorRateViewModel(
    private val getGeoAdvisorRateUiUseCase: GetGeoAdvisorUseCase,
    private val sendGeoAdvisorRatingUseCase: SendGeoAdvisorRatingUseCase,
    private val geoAdvisorRateDomainUiMapper: GeoAdvisorRateDomainUiMapper,
    private val geoAdvisorRateUiDomainMapper: GeoAdvisorRateUiDomainMapper,
    private val navigator: GeoAdvisorRateNavigator,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val tracker: GeoAdvisorRateTracker,
) : BaseViewModel<Nothing, Nothing, GeoAdvisorRateUiModel>() {

    /**
     * lateinit: showScreen reads this only after onLoad assigns it in the same coroutine; a read
     * before that assignment would throw.
     */
    private lateinit var combinedLocations: String

    // Rating kept while the user is asked to log in
    private var geoAdvisorRateUiModel: GeoAdvisorRateUiModel? = null

    public fun onLoad(combinedLocations: String) {
        launch {
            this@GeoAdvisorRateViewModel.combinedLocations = combinedLocations
            showScreen()
        }
    }

    private suspend fun showScreen() {
        tracker.trackScreenShown()
        val geoAdvisorUiModel = getGeoAdvisorRateUiUseCase.execute(combinedLocations)
        emitSuccess(geoAdvisorRateDomainUiMapper.map(geoAdvisorUiModel))
    }

    public fun onSendPressed(model: GeoAdvisorRateUiModel) {
        launch {

            this@GeoAdvisorRateViewModel.geoAdvisorRateUiModel = model

            // A logged-out user only gets the login screen; nothing is tracked or sent on that
            // path.
            if (!isUserLoggedUseCase.userIsLogged()) {
                navigator.showLogin()
            } else {
                this@GeoAdvisorRateViewModel.geoAdvisorRateUiModel?.let {
                    tracker.trackRatePressed()

                    val geoAdvisorPostRating =
                        geoAdvisorRateUiDomainMapper.map(it)

                    // The location key comes from the submitted model, not from the field that
                    // onLoad sets.
                    sendGeoAdvisorRatingUseCase.execute(
                        it.combinedLocations,
                        geoAdvisorPostRating
                    )


                    // Reached only after the send returns. If the send throws, showSuccessDialog is not
                    // emitted and the finished-dialog event is not tracked.
                    emitSuccess(it.copy(showSuccessDialog = true))

                    tracker.trackDialogFinishedViewed()
                }
            }
        }
    }

    public fun onFinishPressed() {
        // This only records the event; closing the screen happens elsewhere.
        tracker.trackScreenClosed()
    }
}
