/*
 * Loads an alert shared by name and hash and lets the user save it. onViewShown validates the
 * link, asks for login when needed, fetches the demand, then saves and keeps its mapped filter and
 * publishes the name with a filter description. onCreateAlert adds the kept filter as a demand and
 * closes with success or error.
 */
package com.fenlelia.lantevex.alerts.presentation.shared.viewmodel

import com.fenlelia.lantevex.alerts.domain.demands.mapper.DemandFilterDomainMapper
import com.fenlelia.lantevex.alerts.domain.demands.service.SaveDemandService
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateDemandError
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetSharedDemandUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.searches.view.model.mapper.FilterDescriptionViewModelMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

class SharedAlertViewModel(
    private val getSharedDemandUseCase: GetSharedDemandUseCase,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val saveDemandService: SaveDemandService,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val demandFilterDomainMapper: DemandFilterDomainMapper,
    private val filterDescriptionViewModelMapper: FilterDescriptionViewModelMapper,
) : BaseViewModel<Nothing, SharedAlertSideEffect, SharedAlertUiState>() {

    /**
     * Set only by a successful load in onViewShown and read by onCreateAlert, so creation saves
     * nothing until a load has run.
     */
    private var filter: FilterDomainModel? = null

    fun onViewShown(name: String?, hash: String?) {
        launch {
            // Checked before login, so a malformed link closes at once instead of prompting for
            // login.
            if (name.isNullOrBlank() || hash.isNullOrBlank()) {
                Timber.d("The alert name and/or hash is null/blank.")
                emitSideEffect(SharedAlertSideEffect.OnCloseWithError)
                return@launch
            }
            if (!isUserLoggedUseCase.userIsLogged()) {
                emitSideEffect(SharedAlertSideEffect.OnShowLogin)
            } else {
                try {
                    val demand = getSharedDemandUseCase.getDemandOrThrow(hash)
                    // If the mapper yields null, the let block is skipped and neither a state nor
                    // a side effect is emitted.
                    filter = demandFilterDomainMapper.map(demand.filter)
                    filter?.let { sharedFilter ->
                        saveFilterUseCase.saveFilter(sharedFilter)
                        val description = filterDescriptionViewModelMapper.map(sharedFilter)
                        emitSuccess(SharedAlertUiState(name, description))
                    }
                } catch (error: Throwable) {
                    Timber.e(error)
                    emitSideEffect(SharedAlertSideEffect.OnCloseWithError)
                }
            }
        }
    }

    fun onCreateAlert() {
        launch {
            // The try is an expression, so each branch yields exactly one side effect, emitted
            // once at the end.
            val sideEffect = try {
                emitInitial()
                filter?.let { saveDemandService.addDemand(it) }
                SharedAlertSideEffect.OnCloseWithSuccess
            } catch (error: CreateDemandError) {
                // Only a Duplicated cause becomes success; other creation causes are logged and
                // reported as errors.
                if (error.errorCause == CreateDemandError.Cause.Duplicated) {
                    // The alert already exists.
                    SharedAlertSideEffect.OnCloseWithSuccess
                } else {
                    Timber.e(error)
                    SharedAlertSideEffect.OnCloseWithError
                }
            } catch (error: Throwable) {
                Timber.e(error)
                SharedAlertSideEffect.OnCloseWithError
            }
            emitSideEffect(sideEffect)
        }
    }

    /**
     * After OnShowLogin, re-runs the whole load with the same name and hash.
     */
    fun onUserLogged(name: String?, hash: String?) = onViewShown(name, hash)
}
