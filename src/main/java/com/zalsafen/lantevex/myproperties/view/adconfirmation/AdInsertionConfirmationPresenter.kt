/*
 * Loads one of the user's own ads after it is inserted, and shows a confirmation list or an error
 * on the attached view. onViewShown runs the use case in a coroutine and maps a successful result
 * through domainViewMapper. renderProperty then puts a status hint and a header before the
 * property. A Left result and a null mapping both end in the not-found error, while thrown
 * exceptions go to handleError. View calls are null-aware, so results that arrive after the view
 * is gone change no UI.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation

import arrow.core.Either
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.base.utils.extensions.mapView
import com.zalsafen.lantevex.myProperties.domain.model.MyPropertiesErrorDomainModel
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertyUseCase
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.view.adconfirmation.tracker.AdInsertionConfirmationTracker
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyDomainViewMapper
import com.zalsafen.lantevex.navigation.myproperties.confirmation.AdInsertionConfirmationNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.HintOk
import com.zalsafen.lantevex.propertyCard.view.model.HintWarning
import com.zalsafen.lantevex.propertyCard.view.model.InReview
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PendingPayment
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesListHintUiModel
import com.zalsafen.lantevex.propertyCard.view.model.Published
import timber.log.Timber

class AdInsertionConfirmationPresenter(
    private val getMyPropertyUseCase: GetMyPropertyUseCase,
    private val domainViewMapper: MyPropertyDomainViewMapper,
    private val adInsertionConfirmationNavigator: AdInsertionConfirmationNavigator,
    private val tracker: AdInsertionConfirmationTracker,
    private val stringProvider: StringProvider
) : BaseCoroutinesPresenter<AdInsertionConfirmationView>() {

    /**
     * Loading is shown before the request, and only the success path hides it here, through
     * renderProperty.
     */
    fun onViewShown(adId: String) {
        launch {
            view?.showLoading()

            try {
                // A Right whose mapping returns null is treated as UnknownStatus, so both that
                // case and any Left show the property-not-found error.
                getMyPropertyUseCase.getMyProperty(adId).let {
                    when (it) {
                        is Either.Right ->
                            domainViewMapper.map(it.value)?.let { model -> renderProperty(mapView { model }) }
                                ?: renderError(MyPropertiesErrorDomainModel.UnknownStatus)
                        is Either.Left -> renderError(it.value)
                    }
                }

            } catch (exception: Exception) {
                // Exceptions thrown inside the coroutine by the use case or the mapper end here as
                // a generic error instead of propagating.
                handleError(exception)
            }
        }
    }

    private fun renderProperty(propertyViewModel: MyPropertyUiModel) {
        view?.hideLoading()
        // The order is hint, header, property. listOfNotNull drops the hint when
        // getHintForProperty returns null, so a status other than the three handled gives just the
        // header and the property.
        view?.renderData(
            listOfNotNull(
                getHintForProperty(propertyViewModel),
                MyPropertiesHeaderUiModel(stringProvider.getString(R.string.ad_confirmation_title)),
                propertyViewModel
            )
        )
    }

    private fun renderError(unknownStatus: MyPropertiesErrorDomainModel) {
        view?.showPropertyNotFoundError()
    }

    /**
     * Published and InReview get an OK hint, PendingPayment gets a warning hint, and every other
     * status gets none.
     */
    private fun getHintForProperty(propertyViewModel: MyPropertyUiModel): PropertiesListHintUiModel? {
        return when (propertyViewModel) {
            is Published -> HintOk(stringProvider.getString(R.string.ad_confirmation_published))
            is InReview -> HintOk(stringProvider.getString(R.string.ad_confirmation_moderation))
            is PendingPayment -> HintWarning(stringProvider.getString(R.string.ad_confirmation_pending_payment))
            else -> null
        }
    }

    fun onAdPressed(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        adInsertionConfirmationNavigator.goToPropertyDetail(propertyKeyPresentationModel)
    }

    /**
     * The view is closed before navigating to the my-properties list.
     */
    fun onClosePressed() {
        view?.close()
        adInsertionConfirmationNavigator.goToMyProperties()
    }

    /**
     * Logs the exception, shows a generic error and records it with the tracker.
     */
    private fun handleError(exception: Throwable) {
        Timber.e(exception)
        view?.showGenericError()
        tracker.trackGenericError()
    }
}
