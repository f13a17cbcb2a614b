/*
 * Drives the valuation result screen. onViewShown fetches a valuation, records a tracking event
 * chosen by whether mandates came back, maps the result to a UI model and emits it as the loaded
 * state. updateConsentsAndOperation and onContactAgenciesClicked then amend that stored model; the
 * latter checks email and phone before mapping the model back to a domain mandate and sending it.
 * The remaining handlers pair a tracker call with navigation or a side effect. Anything that reads
 * the model needs a successful onViewShown first, because the model is lateinit.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel

import arrow.core.Either

import com.fenlelia.propertyvaluation.ui.components.model.LeadInfoUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.ValuationResultNavigator
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.ValuationResultUiModel
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper.ValuationResultDomainViewMapper
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.model.mapper.ValuationResultViewDomainMapper
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker.PropertyValuationResultTracker
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.PropertyValuationRequestDomainModel
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.GenerateMandateUseCase
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.GetPropertyValuationUseCase
import com.zalsafen.lantevex.propertyvaluationbase.domain.usecase.ValidateMandateDataUseCase

class ValuationResultViewModel(
    private val getPropertyValuationUseCase: GetPropertyValuationUseCase,
    private val generateMandateUseCase: GenerateMandateUseCase,
    private val validateMandateDataUseCase: ValidateMandateDataUseCase,
    private val valuationResultNavigator: ValuationResultNavigator,
    private val valuationResultViewDomainMapper: ValuationResultViewDomainMapper,
    private val valuationResultDomainViewMapper: ValuationResultDomainViewMapper,
    private val propertyDetailValuationNavigator: PropertyValuationDetailNavigator,
    private val propertyValuationResultTracker: PropertyValuationResultTracker
) : BaseViewModel<ValuationResultError, ValuationResultSideEffect, ValuationResultState>() {

    /**
     * Assigned only on a successful fetch in onViewShown. Reading it earlier throws
     * UninitializedPropertyAccessException: inside onContactAgenciesClicked that lands in the
     * first catch and becomes GenerateMandateError, but in updateConsentsAndOperation it
     * propagates.
     */
    private lateinit var valuationResultUiModel: ValuationResultUiModel
    /**
     * Kept from onViewShown for the later tracking calls and null until then.
     */
    private var source: String? = null

    fun onViewShown(
        cadastralReference: String,
        propertyValuationRequestDomainModel: PropertyValuationRequestDomainModel,
        locationLevels: Map<String, String?>,
        source: String
    ) = launch {

        // The qualifier is needed because the parameter of the same name shadows the property.
        this@ValuationResultViewModel.source = source

        when (val result = getPropertyValuationUseCase.execute(cadastralReference, propertyValuationRequestDomainModel)) {
            is Either.Left -> emitError(ValuationResultError.ErrorView(result.value.message))
            is Either.Right -> {
                // Non-null mandates selects the with-geos event and supplies the agency names, and
                // the !! below relies on this check. Otherwise the without-geos event is sent with
                // no request or agencies.
                if (result.value.mandates != null) {
                    propertyValuationResultTracker.trackPropertyResultWithGeosViewed(
                        locationLevels,
                        propertyValuationRequestDomainModel,
                        source,
                        result.value.mandates!!.agencies.map { it.name }
                    )
                } else {
                    propertyValuationResultTracker.trackPropertyResultWithoutGeosViewed(
                        locationLevels,
                        source
                    )
                }
                // The Left branch never reaches this, so after a failed fetch the model stays
                // unassigned.
                valuationResultUiModel =
                    valuationResultDomainViewMapper.map(
                        result.value,
                        propertyValuationRequestDomainModel.suggestAddress,
                        source
                    )
                emitSuccess(ValuationResultState.ViewLoaded(valuationResultUiModel))
            }
        }
    }

    fun onContactAgenciesClicked(
        leadInfoUiModel: LeadInfoUiModel,
        locationLevels: Map<String, String?>,
        qualifyingWhyQuestionsModel: String?,
        qualifyingWhenQuestionsModel: String?
    ) = launch {
        try {
            // The copy happens before validation, so a rejected email or phone still leaves the
            // entered lead data and answers in the model for the next attempt.
            valuationResultUiModel = valuationResultUiModel.copy(
                leadInfoUiModel = leadInfoUiModel,
                qualifyingWhenQuestionsModel = qualifyingWhenQuestionsModel,
                qualifyingWhyQuestionsModel = qualifyingWhyQuestionsModel
            )

            // Email is checked before phone, so only the first failing field is reported per
            // click.
            if (!validateMandateDataUseCase.validateEmail(leadInfoUiModel.email)) {
                emitSideEffect(ValuationResultSideEffect.EmailError)
                return@launch
            }

            if (!validateMandateDataUseCase.validatePhone(leadInfoUiModel.phone)) {
                emitSideEffect(ValuationResultSideEffect.PhoneError)
                return@launch
            }

            // Mapping and sending sit inside the try, so a throw from either emits
            // GenerateMandateError with the exception message and returns before any tracking.
            val generatedMandate = valuationResultViewDomainMapper.map(valuationResultUiModel)
            generateMandateUseCase.execute(generatedMandate)
        } catch (exception: Throwable) {
            emitSideEffect(ValuationResultSideEffect.GenerateMandateError(exception.message))
            return@launch
        }
        // Tracking runs in its own try, so a tracker failure after the mandate was sent still
        // emits GenerateMandateError, and MandateSent is skipped because it comes after the
        // tracking call.
        try {
            propertyValuationResultTracker.trackValuationContactClicked(
                locationLevels,
                source,
                agencies = valuationResultUiModel.agencies.map { it.name }
            )
            emitSideEffect(ValuationResultSideEffect.MandateSent)
        } catch (exception: Throwable) {
            emitSideEffect(ValuationResultSideEffect.GenerateMandateError(exception.message))
        }
    }

    /**
     * hasGeos goes only to the tracker; navigation does not depend on it.
     */
    fun onGoToPtaClicked(hasGeos: Boolean) {
        propertyValuationResultTracker.trackPTAButtonClicked(hasGeos)
        valuationResultNavigator.goToPta()
    }

    fun onMoreInfoClicked() {
        propertyValuationResultTracker.trackInfoLinkClicked()
        valuationResultNavigator.goToMoreInfo()
    }

    fun onMakeAnotherValuationClicked() {
        propertyValuationResultTracker.trackMakeAnotherValuationClicked()
        valuationResultNavigator.goToSearchPropertyForValuation()
    }

    /**
     * The url is forwarded unchanged even when null, and tracking uses the stored source.
     */
    fun onGoToPrivacyPolicy(url: String?) {
        propertyValuationResultTracker.trackPrivacyPolicyClicked(source)
        valuationResultNavigator.goToPrivacyPolicy(url)
    }

    /**
     * Exit is left to the view as a side effect, whereas onCloseEvent navigates directly.
     */
    fun onExitEvent() {
        emitSideEffect(ValuationResultSideEffect.Exit)
    }

    fun onCloseEvent() {
        propertyDetailValuationNavigator.goToSearchProperty()
    }

    /**
     * Only operation and consent change; the mandate built later in onContactAgenciesClicked picks
     * these up through the mapper.
     */
    fun updateConsentsAndOperation(
        consents: Boolean,
        operation: String
    ) {
        valuationResultUiModel = valuationResultUiModel.copy(
            operation = operation,
            consentAccepted = consents

        )
    }
}
