/*
 * Drives the profile settings screen. When the screen is shown it loads the logged user, then
 * consents, then takeout status, and publishes a UserLoaded success state that later steps copy
 * and emit again. Click handlers either navigate through the router or call use cases, folding
 * each Either result into tracking events and an Error side effect on failure. getTakeout reads
 * the current state and casts it, so it depends on a UserLoaded success having been emitted
 * earlier. Consent changes run one at a time under a mutex.
 */
package com.fenlelia.lantevex.profile.presentation

import com.fenlelia.lantevex.account.domain.model.throwable.InternalServerErrorThrowable
import com.fenlelia.lantevex.domain.usecases.ChangeConsentUseCase
import com.fenlelia.lantevex.domain.usecases.CreateTakeoutUseCase
import com.fenlelia.lantevex.domain.usecases.DeleteAccountUseCase
import com.fenlelia.lantevex.domain.usecases.GetConsentsUseCase
import com.fenlelia.lantevex.domain.usecases.GetTakeoutFileUrlUseCase
import com.fenlelia.lantevex.domain.usecases.GetTakeoutUseCase
import com.fenlelia.lantevex.profile.presentation.mappers.ConsentsPresentationMapper
import com.fenlelia.lantevex.profile.presentation.mappers.TakeoutPresentationMapper
import com.fenlelia.lantevex.profile.presentation.tracking.DeleteAccountTracker
import com.fenlelia.lantevex.profile.presentation.tracking.ProfileSettingsTracker
import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent
import com.fenlelia.lantevex.profile.router.ProfileSettingsRouter
import com.fenlelia.lantevex.profile.ui.models.ConsentUiModel
import com.fenlelia.lantevex.profile.ui.models.TakeoutUiModel
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.account.domain.usecase.LogoutUseCase
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Only side effects and the PreferencesState carried in the base UiState are used. Every async
 * handler runs through the base launch.
 */
class ProfileSettingsViewModel(
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val profileSettingsTracker: ProfileSettingsTracker,
    private val profileSettingsRouter: ProfileSettingsRouter,
    private val getConsentsUseCase: GetConsentsUseCase,
    private val consentsPresentationMapper: ConsentsPresentationMapper,
    private val changeConsentUseCase: ChangeConsentUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val deleteAccountTracker: DeleteAccountTracker,
    private val logoutUseCase: LogoutUseCase,
    private val getTakeoutUseCase: GetTakeoutUseCase,
    private val takeoutPresentationMapper: TakeoutPresentationMapper,
    private val createTakeoutUseCase: CreateTakeoutUseCase,
    private val getTakeoutFileUrlUseCase: GetTakeoutFileUrlUseCase,
) : BaseViewModel<Nothing, PreferencesSideEffect, PreferencesState>() {

    // Serializes consent changes so that concurrent clicks are handled one at a time
    private val consentMutex = Mutex()

    /**
     * The view event is tracked before any loading starts, so it is recorded even if a later use
     * case fails.
     */
    fun onViewShown() {
        launch {
            profileSettingsTracker.trackAccountSettingsViewed()
            val userLogged = getUserLoggedUseCase.getUserLogged()
            // Only a Validated user has a phone. Any other UserLogged subtype leaves phone null.
            var userLoaded = PreferencesState.UserLoaded(
                name = userLogged.name,
                email = userLogged.userName,
                phone = (userLogged as? UserLogged.Validated)?.phone
            )

            // loadConsents emits a success state in both of its branches, and getTakeout relies on
            // that. Keep this call before getTakeout.
            loadConsents(userLogged, userLoaded)

            getTakeout(userLogged)
        }
    }

    /**
     * Requires state.value to already be a Success holding UserLoaded, or the cast throws. On
     * failure only an Error side effect is sent, so the consents already shown stay on screen.
     */
    private suspend fun getTakeout(userLogged: UserLogged) {
        getTakeoutUseCase.execute(userId = userLogged.userId).fold(
            ifRight = { takeout ->
                emitSuccess(
                    ((state.value as BaseViewModel.UiState.Success<PreferencesState>).data as PreferencesState.UserLoaded)
                        .copy(takeoutUiModel = takeoutPresentationMapper.mapToUiModel(takeout))
                )
            },
            ifLeft = {
                emitSideEffect(sideEffect = PreferencesSideEffect.Error)
            }
        )
    }

    /**
     * A consent failure still emits userLoaded, without consents and with no error side effect.
     * The screen renders the user data either way.
     */
    private suspend fun loadConsents(userLogged: UserLogged, userLoaded: PreferencesState.UserLoaded) {
        getConsentsUseCase.execute(userId = userLogged.userId).fold(
            ifRight = { consents ->
                emitSuccess(
                    userLoaded.copy(
                        consents = consentsPresentationMapper.mapToPresentation(consents)
                    )
                )
            },
            ifLeft = {
                emitSuccess(userLoaded)
            }
        )
    }

    /**
     * Navigation-only handlers. They call no use case and leave the state unchanged.
     */
    fun onValidatePhoneClick() {
        profileSettingsRouter.goToPhoneValidation()
    }

    fun onCheckAlertsClick() {
        profileSettingsRouter.goToMyAlerts()
    }

    fun onHowWeManageYourDataClick() {
        profileSettingsRouter.goToHowWeManageYourData()
    }

    fun onTakeoutClick(takeoutUiModel: TakeoutUiModel) {
        launch {
            val userLogged = getUserLoggedUseCase.getUserLogged()
            // A Completed takeout already has a file, so this branch fetches a download URL for
            // its requestId and filename. Any other takeout state starts a new request instead.
            if (takeoutUiModel is TakeoutUiModel.Completed) {
                getTakeoutFileUrlUseCase.execute(
                    userId = userLogged.userId,
                    requestId = takeoutUiModel.requestId,
                    filename = takeoutUiModel.filename
                ).fold(
                    ifRight = { url ->
                        profileSettingsTracker.trackDownloadDataSuccess()
                        profileSettingsRouter.goToDownloadTakeout(url)
                    },
                    ifLeft = {
                        profileSettingsTracker.trackDownloadDataClickedError()
                        emitSideEffect(sideEffect = PreferencesSideEffect.Error)
                    }
                )
            } else {
                // After a request is created, getTakeout reloads the takeout so the UI shows the
                // new request's status. The created value itself is ignored.
                createTakeoutUseCase.execute(userId = userLogged.userId).fold(
                    ifLeft = {
                        profileSettingsTracker.trackRequestDownloadDataClickedError()
                        emitSideEffect(sideEffect = PreferencesSideEffect.Error)
                    },
                    ifRight = {
                        profileSettingsTracker.trackDownloadDataClicked()
                        getTakeout(userLogged)
                    }
                )
            }
        }
    }

    fun onConsentMoreInfoClicked() {
        profileSettingsRouter.goToPrivacyPolicy()
    }

    /**
     * Mapping to the domain model happens inside the lock, so each click's consent is handled in
     * the order the clicks acquire it.
     */
    fun onConsentClicked(consent: ConsentUiModel) {
        launch {
            // A second click suspends here until the previous change has finished.
            consentMutex.withLock {
                val consentDomainModel = consentsPresentationMapper.mapToDomain(consent)

                // Any exception thrown inside this block, from getUserLogged, tracking or the
                // change call, turns the result into a failure. That failure is reported below as
                // UNLOGGED_USER.
                val resultCatching = runCatching {
                    val userLogged = getUserLoggedUseCase.getUserLogged()

                    profileSettingsTracker.trackMyAccountSettingsOptionsClicked(consentDomainModel)

                    // On success nothing is emitted. The state is not updated to reflect the new
                    // consent value.
                    changeConsentUseCase.execute(userId = userLogged.userId, consent = consentDomainModel).fold(
                        ifRight = {
                        },
                        ifLeft = {
                            when (it.throwable) {
                                is InternalServerErrorThrowable -> {
                                    profileSettingsTracker.trackMyAccountSettingsOptionsError(
                                        consent = consentDomainModel,
                                        errorReason = MyAccountSettingsEvent.MyAccountSettingsOptionsError.ErrorReason.SERVER_ERROR
                                    )
                                }

                                else -> {
                                    profileSettingsTracker.trackMyAccountSettingsOptionsError(
                                        consent = consentDomainModel,
                                        errorReason = MyAccountSettingsEvent.MyAccountSettingsOptionsError.ErrorReason.NETWORK_ERROR
                                    )
                                }
                            }
                        }
                    )
                }

                // A Left result does not throw, so resultCatching still succeeds and the failure
                // is tracked only once, in the branch above.
                if (resultCatching.isFailure) {
                    profileSettingsTracker.trackMyAccountSettingsOptionsError(
                        consent = consentDomainModel,
                        errorReason = MyAccountSettingsEvent.MyAccountSettingsOptionsError.ErrorReason.UNLOGGED_USER
                    )
                }
            }
        }
    }

    fun onDeleteProfileClick() {
        launch {
            // The click is tracked before the user is fetched, so it is recorded even when
            // deletion later fails.
            deleteAccountTracker.trackDeleteUserAccountClicked()
            val userLogged = getUserLoggedUseCase.getUserLogged()

            // Logout runs only after deletion succeeds. OnAccountDeleted and the success event
            // require both steps to succeed. If deletion succeeds but logout fails, only the Error
            // side effect is sent.
            deleteAccountUseCase.execute(userLogged.userId).fold(
                ifLeft = {
                    deleteAccountTracker.trackDeleteUserAccountError()
                    emitSideEffect(sideEffect = PreferencesSideEffect.Error)
                },
                ifRight = {
                    logoutUseCase.logout().fold(
                        ifRight = {
                            deleteAccountTracker.trackDeleteUserAccountSuccess()
                            emitSideEffect(PreferencesSideEffect.OnAccountDeleted)
                        },
                        ifLeft = {
                            emitSideEffect(sideEffect = PreferencesSideEffect.Error)
                        }
                    )
                }
            )
        }
    }
}
