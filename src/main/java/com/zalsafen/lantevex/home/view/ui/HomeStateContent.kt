/*
 * Draws the home screen body for each HomeState and pushes side effects into state owned by the
 * activity. A HomeStateContent is built with the host activity, the screen density and two
 * MutableState holders shared with the caller. Invoking it with a state sets whether the bottom
 * sheet should hide. For the loaded state it also publishes a BottomSheetUiModel to
 * activity.bottomSheetFlow and reports the measured content height in dp. User actions go to
 * activity.viewModel or activity.authenticationWallViewModel, and the remove-favourite modal shows
 * while activity.confirmRemoveFavoriteModal is non-null.
 */
package com.zalsafen.lantevex.home.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.home.view.ui.components.NewHomeSearchComponent
import com.zalsafen.lantevex.home.view.viewmodel.HomeState

/**
 * The two MutableState holders are only written here, never read, so the caller owns them and
 * reacts to the values this class sets.
 */
class HomeStateContent(
    private val activity: HomeActivity,
    private val density: Density,
    private val shouldHideBottomSheetDelegate: MutableState<Boolean>,
    private val contentHeightDelegate: MutableState<Dp>
) {

    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * content(state).
     */
    @Composable
    operator fun invoke(state: HomeState) {
        // The Loaded branch sets the hide flag to false, and the two full-screen flows set it to
        // true.
        when (state) {
            is HomeState.Loaded -> {
                // These writes run during composition, so they repeat on every recomposition of
                // this branch, and the sheet model is rebuilt from the state's sections each time.
                shouldHideBottomSheetDelegate.value = false
                activity.bottomSheetFlow.value =
                    BottomSheetUiModel.Loaded(
                        showLoginBenefits = state.showLoginBenefits,
                        latestSearchSection = state.latestSearchSection,
                        suggestionsSection = state.suggestionsSection,
                        lantevexLifeSection = state.lantevexLifeSection,
                        geoAdvisorSection = state.geoAdvisorSection
                    )

                Column(
                    modifier = Modifier
                        .background(RETheme.colors.colorPrimaryVariant)
                        .padding(horizontal = 16.dp)
                        .onGloballyPositioned {
                            // The layout size comes in pixels and is converted with the given
                            // density. For example, 840 px at density 2.625 becomes 320 dp. The
                            // padding is horizontal only, so the measured height is the full
                            // column height.
                            val height = with(density) { it.size.toSize().height.toDp() }
                            contentHeightDelegate.value = height
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This is a fixed 88 dp header whose logo row is centred vertically.
                    Column(modifier = Modifier.height(88.dp), verticalArrangement = Arrangement.Center) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The ribbon and its 8 dp gap appear only when blackRibbon is enabled,
                            // and the logo follows them in the same row.
                            if (activity.blackRibbon.isEnabled()) {
                                Image(
                                    painter = painterResource(com.zalsafen.lantevex.home.R.drawable.lantevex_black_ribbon),
                                    contentDescription = "Lantevex Black Ribbon",
                                    modifier = Modifier.height(32.dp),
                                )
                                Spacer(8.dp)
                            }

                            Image(
                                painter = painterResource(com.zalsafen.lantevex.baseui.R.drawable.logo_lantevex_new_home),
                                contentDescription = "Logo Lantevex",
                                modifier = Modifier.height(24.dp),
                            )
                        }
                    }
                    // The search lambdas read queryType.intValue and locationBarText.value when
                    // pressed, not when composed, so they see the latest values.
                    NewHomeSearchComponent(
                        locationBarText = activity.locationBarText,
                        onPressSearchBox = {
                            activity.viewModel.onSearchBoxPressed(
                                activity.queryType.intValue,
                            )
                        },
                        onPressWrapAll = activity::setLocationBarText,
                        onPressSearch = {
                            activity.viewModel.onSearchPressed(
                                queryType = activity.queryType.intValue,
                                locationBarText = activity.locationBarText.value
                            )
                        },
                        loc = activity.queryType
                    )
                    // The modal is built only while a modal value is set. showModal is a new state
                    // starting at true each time this block composes.
                    activity.confirmRemoveFavoriteModal?.let { confirmRemoveFavoriteModalValue ->
                        val showModal = mutableStateOf(true)

                        // If a property action was recorded, its favoriteIcon is reported as
                        // unassigned from all lists before the modal is cleared.
                        val doNothingAndClose = {
                            activity.propertyActionClicked?.let {
                                activity.viewModel.onUnAssignFavoriteFromAllListsSuccess(it.favoriteIcon)
                            }
                            activity.confirmRemoveFavoriteModal = null
                        }

                        // This uses the assignation arguments captured from the modal value, so it
                        // still works after the field is set to null.
                        val deleteFromFolder = {
                            activity.viewModel.goToFavoritePartialRemove(confirmRemoveFavoriteModalValue.favoriteAssignationArguments)
                            activity.confirmRemoveFavoriteModal = null
                        }

                        // Cancel and dismiss only clear the modal and trigger no view-model call.
                        val cancel = {
                            activity.confirmRemoveFavoriteModal = null
                        }

                        val dismiss = {
                            activity.confirmRemoveFavoriteModal = null
                        }

                        LantevexConfirmRemoveFavoriteModal(
                            showModal = showModal,
                            doNothingAndClose = doNothingAndClose,
                            deleteFromFolder = deleteFromFolder,
                            cancel = cancel,
                            dismiss = dismiss
                        )
                    }

                    // AutologinCredentialsErrorModal needs the activity as its receiver, so it is
                    // called inside with(activity).
                    with(activity) { AutologinCredentialsErrorModal() }

                    // The bottom spacer lies inside the measured column, so its 24 dp counts
                    // toward the reported height.
                    Spacer(24.dp)
                }

            }
            is HomeState.ShowFacebookEmailWarning -> {
                // bottomSheetFlow is not updated in this branch, so it keeps its last published
                // value while the sheet is hidden.
                shouldHideBottomSheetDelegate.value = true
                val onHelpCenter = {
                    activity.viewModel.onFacebookEmailErrorHelpClicked()
                }
                val onGoToDiscoverNewHomes = {
                    activity.viewModel.onFacebookEmailErrorAlternativeClicked()
                }
                LantevexFacebookEmailError(
                    onHelpCenter = onHelpCenter,
                    onGoToDiscoverNewHomes = onGoToDiscoverNewHomes
                )
            }
            is HomeState.ShowAcceptRegistrationConsents -> {
                shouldHideBottomSheetDelegate.value = true
                // The request is built from the state's uid, regToken, providerName and newUser,
                // and the user's communication-permission choice is passed beside it.
                val onConfirmButtonPressed = { hasGivenCommunicationPermission: Boolean ->
                    activity.authenticationWallViewModel.onContinueAcceptConsentsPressed(
                        AcceptRegistrationConsentsRequestPresentationModel(
                            state.uid,
                            state.regToken,
                            state.providerName,
                            state.newUser
                        ),
                        hasGivenCommunicationPermission
                    )
                }
                // The labelled return only ends the lambda early with Unit, so it behaves like a
                // plain lambda that makes one call.
                val onLegalNoticePressed = OnLegalNoticePressed@{
                    activity.authenticationWallViewModel.onGoToLegalNoticePressed()
                    return@OnLegalNoticePressed
                }
                val onPrivacyPolicyPressed = OnPrivacyPolicyPressed@{
                    activity.authenticationWallViewModel.onGoToPrivacyPolicyPressed()
                    return@OnPrivacyPolicyPressed
                }
                // The consent screen gets the three callbacks, and the confirm callback receives
                // the permission boolean from the screen.
                AcceptRegistrationConsents(
                    onConfirmButtonPressed = onConfirmButtonPressed,
                    onLegalNoticePressed = onLegalNoticePressed,
                    onPrivacyPolicyPressed = onPrivacyPolicyPressed
                )
            }
        }
    }
}
