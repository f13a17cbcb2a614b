/*
 * Drives the screen shown after an ad is inserted. It loads the property by id, maps it to a UI
 * model, and then emits either a render state with a status banner or an error side effect.
 * onViewShown starts this flow, while the press handlers only track and navigate and never read
 * the loaded state. Exceptions thrown while loading become a generic error, while a failed or
 * unmappable result becomes a property-not-found error. The optional configuration string only
 * decides whether the improve-ad banner events are tracked.
 */
package com.zalsafen.lantevex.myproperties.view.adconfirmation

import arrow.core.Either

import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.utils.extensions.mapView
import com.zalsafen.lantevex.myProperties.domain.usecase.GetMyPropertyUseCase
import com.zalsafen.lantevex.myproperties.R
import com.zalsafen.lantevex.myproperties.view.adconfirmation.tracker.AdInsertionConfirmationTracker
import com.zalsafen.lantevex.myproperties.view.model.mapper.MyPropertyDomainViewMapper
import com.zalsafen.lantevex.navigation.myproperties.confirmation.AdInsertionConfirmationNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.HintOk
import com.zalsafen.lantevex.propertyCard.view.model.HintWarning
import com.zalsafen.lantevex.propertyCard.view.model.InReview
import com.zalsafen.lantevex.propertyCard.view.model.MyPropertyUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PendingPayment
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesListHintUiModel
import com.zalsafen.lantevex.propertyCard.view.model.Published

import timber.log.Timber

internal class AdInsertionConfirmationViewModel(
    private val getMyPropertyUseCase: GetMyPropertyUseCase,
    private val domainViewMapper: MyPropertyDomainViewMapper,
    private val adInsertionConfirmationNavigator: AdInsertionConfirmationNavigator,
    private val tracker: AdInsertionConfirmationTracker,
    private val stringProvider: StringProvider
) : BaseViewModel<Nothing, AdInsertionConfirmationSideEffects, AdInsertionConfirmationState>() {

    fun onViewShown(adId: String, configuration: String?) {
        launch {
            // ShowLoading goes out before anything else so the view shows progress during the
            // lookup; the banner impression is tracked before the fetch, so it is recorded even
            // when loading fails.
            emitSuccess(AdInsertionConfirmationState.ShowLoading)
            if (configuration != null) {
                tracker.trackImproveAdBannerShowed(configuration = configuration)
            }
            // Only exceptions thrown inside this block reach handleError; a Left result is treated
            // as not found, not as a generic error.
            try {
                when (val result = getMyPropertyUseCase.getMyProperty(adId)) {
                    is Either.Right -> {
                        val propertyViewModel = domainViewMapper.map(result.value)
                        // The mapper can return null for a domain property it cannot map, and that
                        // case is reported the same way as a Left.
                        if (propertyViewModel == null) {
                            renderError()
                        } else {
                            renderProperty(mapView { propertyViewModel })
                        }
                    }

                    is Either.Left -> renderError()
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    private fun renderProperty(myPropertyUiModel: MyPropertyUiModel) {
        // A UI model without a card cannot be rendered, so it ends as a not-found side effect
        // instead of a RenderData state.
        if (myPropertyUiModel.cardUiModel != null) {
            emitSuccess(
                AdInsertionConfirmationState.RenderData(
                    myPropertyUiModel,
                    getHintForProperty(myPropertyUiModel)
                )
            )
        } else {
            emitSideEffect(AdInsertionConfirmationSideEffects.PropertyNotFoundError)
        }
    }

    private fun renderError() {
        emitSideEffect(AdInsertionConfirmationSideEffects.PropertyNotFoundError)
    }

    /**
     * Picks the banner by status: Published and InReview give an OK hint, PendingPayment gives a
     * warning, and any other status gives no banner.
     */
    private fun getHintForProperty(propertyViewModel: MyPropertyUiModel): PropertiesListHintUiModel? =
        when (propertyViewModel) {
            is Published -> HintOk(
                description = stringProvider.getString(
                    R.string.ad_confirmation_published
                )
            )

            is InReview -> HintOk(
                description = stringProvider.getString(
                    R.string.ad_confirmation_moderation
                )
            )

            is PendingPayment -> HintWarning(
                description = stringProvider.getString(R.string.ad_confirmation_pending_payment)
            )

            else -> null
        }

    fun onAdPressed(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        adInsertionConfirmationNavigator.goToPropertyDetail(
            propertyKeyPresentationModel
        )
    }

    /**
     * Records the banner click only when a configuration was supplied, then always navigates to
     * the edit screen for the same ad id.
     */
    fun onEditAdPressed(adId: String, configuration: String?) {
        if (configuration != null) {
            tracker.trackImproveAdBannerClicked(configuration = configuration)
        }
        adInsertionConfirmationNavigator.goToEditProperty(adId)
    }

    /**
     * The Close side effect is emitted before navigating, so the view receives it before the
     * navigator goes to my properties.
     */
    fun onClosePressed() {
        emitSideEffect(AdInsertionConfirmationSideEffects.Close)
        adInsertionConfirmationNavigator.goToMyProperties()
    }

    /**
     * Logs the throwable, tells the view through GenericError, then tracks the error; only
     * exceptions from the loading flow reach here.
     */
    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        emitSideEffect(AdInsertionConfirmationSideEffects.GenericError)
        tracker.trackGenericError()
    }
}
