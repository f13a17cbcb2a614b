/*
 * Drives the screen shown after an alert is saved. loadAdjacentZones reads the current filter,
 * fetches nearby zones, records a success event and stores the resulting screen model, which it
 * emits as the first state. onAdjacentCreateAlertPressed then reuses that stored model: it marks
 * one zone as in progress, creates an alert for it, and marks it done or reports an error as a
 * side effect. The remaining handlers cover leaving the screen (optionally saving a new title),
 * building a share link, and the push-permission banner and bottom sheet, each through the
 * tracker, navigators and side effects.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import android.net.Uri
import arrow.core.Either
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeAlertTitleUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAdjacentZoneAlertUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.GetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.alerts.domain.demands.usecase.SetPushNotificationsPermissionsBottomSheetSeenUseCase
import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.abtestingbase.feature.RenameAlertPostCreationFeature
import com.zalsafen.lantevex.abtestingbase.feature.TriggerPushesPermissionsFeature
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.locationCodesValue
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.app.AndroidNavigator
import com.zalsafen.lantevex.navigation.properties.PostAlertCreatedNavigator
import com.zalsafen.lantevex.navigation.property.model.PostCreatedAlertArguments
import com.zalsafen.lantevex.notifications.helper.NotificationPermissionHelper
import com.zalsafen.lantevex.properties.domain.usecase.GetAdjacentZonesUseCase
import com.zalsafen.lantevex.properties.view.model.AdjacentZoneItemUiModel
import com.zalsafen.lantevex.properties.view.model.PostAlertCreatedUiModel
import com.zalsafen.lantevex.properties.view.model.mapper.AdjacentZonesDomainUiMapper
import com.zalsafen.lantevex.properties.view.model.mapper.FilterSubtypesMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.properties.view.tracker.PostAlertCreatedTracker
import com.zalsafen.lantevex.properties.view.ui.TutorialSharedPreferences
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class PostAlertCreatedViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val createAdjacentZonesUseCase: CreateAdjacentZoneAlertUseCase,
    private val getAdjacentZonesUseCase: GetAdjacentZonesUseCase,
    private val adjacentZonesDomainUiMapper: AdjacentZonesDomainUiMapper,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper,
    private val postAlertCreatedNavigator: PostAlertCreatedNavigator,
    private val tutorialSharedPreferences: TutorialSharedPreferences,
    private val tracker: PostAlertCreatedTracker,
    private val userRepository: UserDataRepository,
    private val permissionHelper: NotificationPermissionHelper,
    private val androidNavigator: AndroidNavigator,
    private val changeAlertTitleUseCase: ChangeAlertTitleUseCase,
    private val renameAlertPostCreationFeature: RenameAlertPostCreationFeature,
    private val triggerPushesPermissionsFeature: TriggerPushesPermissionsFeature,
    private val getPushNotificationsPermissionsBottomSheetSeenUseCase: GetPushNotificationsPermissionsBottomSheetSeenUseCase,
    private val setPushNotificationsPermissionsBottomSheetSeenUseCase: SetPushNotificationsPermissionsBottomSheetSeenUseCase
) : BaseViewModel<Unit, PostAlertCreatedViewModel.PostAlertCreatedSideEffects, PostAlertCreatedViewModel.PostAlertCreatedState>() {

    /**
     * Holds the screen model that the emitted states are built from. It is set first by
     * loadAdjacentZones and later replaced by onAdjacentCreateAlertPressed, so reading it before
     * loadAdjacentZones has assigned it throws.
     */
    private lateinit var postAlertCreatedUiModel: PostAlertCreatedUiModel

    /**
     * Computes the initial screen state. A failure in the adjacent-zones call is turned into null
     * by getOrNull, so the screen is still emitted and the mapper receives null zones.
     */
    fun loadAdjacentZones(arguments: PostCreatedAlertArguments?) {
        launch {
            val filterDomainModel = getFilterUseCase.getFilter()
            // A search type with no location codes yields an empty value here rather than null.
            val locationCodes = filterDomainModel.searchType.locationCodesValue.orEmpty()
            val filterSubtypes =
                FilterSubtypesMapper.obtainFilterSubtypesOrNull(filterDomainModel.categoryType.categorySubtype)

            // The New category is reported under the Home tracking name, and every other category
            // keeps its own name.
            val categoryType = when (filterDomainModel.categoryType) {
                is CategoryType.New -> CategoryType.Home()
                else -> filterDomainModel.categoryType
            }.trackingName

            val adjacentZones = getAdjacentZonesUseCase.execute(
                combinedLocationsIds = locationCodes,
                propertyType = categoryType,
                transactionType = filterDomainModel.offerType.trackingName,
                propertySubtypes = filterSubtypes
            ).getOrNull()

            // The success event is tracked here even when no adjacent zones came back, because the
            // main alert already exists at this point.
            trackAlertAddedSuccess(filterDomainModel, arguments)

            val postAlertCreatedUiModel =
                adjacentZonesDomainUiMapper.map(filterDomainModel, adjacentZones)
            // This is true only when the caller passed custom zone text and the search description
            // contains it. For example, "Calle Mayor" inside "Pisos en Calle Mayor" gives true,
            // while a null argument or null text gives false.
            val isCustomAddress = arguments?.customZoneText?.run {
                postAlertCreatedUiModel.searchDescription.contains(this)
            } ?: false
            this@PostAlertCreatedViewModel.postAlertCreatedUiModel =
                postAlertCreatedUiModel.copy(isCustomZone = isCustomAddress)

            emitSuccess(PostAlertCreatedState.PostAlertCreated(this@PostAlertCreatedViewModel.postAlertCreatedUiModel))
        }
    }

    /**
     * Builds the alert-added event from the saved filter and the navigation arguments. Where an
     * argument is missing, the location codes fall back to the filter's values.
     */
    private fun trackAlertAddedSuccess(
        filterDomainModel: FilterDomainModel,
        arguments: PostCreatedAlertArguments?
    ) {
        // Resolves the raw alertType string to a known presentation type. An unknown name or null
        // gives null.
        val alertType = IconCreateAlertPresentationModel.Type.fromNameOrNull(
            arguments?.alertType
        )
        // An unrecognised type is reported with its raw string. A recognised type is mapped
        // against the search type, and if the mapper returns null the raw string is used instead.
        val alertTypeResult = when (alertType) {
            null -> arguments?.alertType
            else -> propertyAlertTypeMapper.map(filterDomainModel.searchType, alertType)
                ?: arguments?.alertType
        }

        tracker.trackAlertAddedSuccess(
            AlertAddedTrackModel(
                alertType = alertTypeResult,
                transactionType = filterDomainModel.offerType.trackingName,
                pageType = arguments?.pageType,
                district = arguments?.district,
                neighborhood = arguments?.neighborhood,
                locations = arguments?.locations ?: filterDomainModel.searchType.locationCodesValue,
                locationRatings = arguments?.locationRatings,
                totalRatings = arguments?.totalRatings
            )
        )

        // A second event is recorded whenever the custom ad options do not include ALL, meaning
        // the user narrowed those options.
        if (FilterCustomAdOptions.ALL !in filterDomainModel.customAdOptions) {
            tracker.trackAlertWithNewFiltersClicked()
        }
    }

    /**
     * The error event always uses the PROPERTIES alert type and leaves every other field besides
     * the transaction type at its default.
     */
    private fun trackAlertAddedError(filterDomainModel: FilterDomainModel) {
        tracker.trackAlertError(
            AlertAddedTrackModel(
                alertType = propertyAlertTypeMapper.map(
                    filterDomainModel.searchType,
                    IconCreateAlertPresentationModel.Type.PROPERTIES
                ),
                transactionType = filterDomainModel.offerType.trackingName
            )
        )
    }

    /**
     * Creates an alert for the adjacent zone at index. The index refers to the list held in
     * postAlertCreatedUiModel, so this method needs loadAdjacentZones to have run first.
     */
    fun onAdjacentCreateAlertPressed(
        index: Int,
        arguments: PostCreatedAlertArguments?
    ) {
        launch {
            val filterDomainModel = getFilterUseCase.getFilter()
            // The model is captured once before any suspension. Both the CreatingAlert and
            // AlertCreated updates are derived from this snapshot and its zone list.
            val postAlertCreatedUiModel = postAlertCreatedUiModel
            val currentAdjacentZones = postAlertCreatedUiModel.adjacentZones
            val updatedAdjacentZones =
                updateAdjacentZoneToCreatingAlert(currentAdjacentZones, index)
            this@PostAlertCreatedViewModel.postAlertCreatedUiModel =
                postAlertCreatedUiModel.copy(adjacentZones = updatedAdjacentZones)
            // The in-progress state is emitted before the network call, so the UI can show the
            // zone as loading.
            emitSuccess(PostAlertCreatedState.CreatingAlert(this@PostAlertCreatedViewModel.postAlertCreatedUiModel))

            // The name and codes are read from the list taken before the update. CreatingAlert
            // copies the same values, so they match.
            val name = currentAdjacentZones[index].name
            val locationCodes = currentAdjacentZones[index].locationCodes
            when (val result = createAdjacentZonesUseCase.addDemand(name, locationCodes)) {
                is Either.Left -> {
                    // On failure the stored model keeps the zone in its CreatingAlert form, and
                    // only the error side effect is emitted.
                    trackAlertAddedError(filterDomainModel)
                    emitSideEffect(PostAlertCreatedSideEffects.ErrorCreatingAlert)
                }

                is Either.Right -> {
                    // A success for an adjacent zone is tracked with the original screen arguments
                    // and the current filter, not with data from the chosen zone.
                    trackAlertAddedSuccess(filterDomainModel, arguments)
                    val updatedAdjacentZones =
                        updateAdjacentZoneToAlertCreated(currentAdjacentZones, index)
                    this@PostAlertCreatedViewModel.postAlertCreatedUiModel =
                        postAlertCreatedUiModel.copy(adjacentZones = updatedAdjacentZones)
                    emitSuccess(PostAlertCreatedState.AlertCreated(this@PostAlertCreatedViewModel.postAlertCreatedUiModel))
                }
            }
        }
    }

    /**
     * Returns a new list in which only the item at the given position is replaced by a
     * CreatingAlert with the same name, ad count and codes. The input list is not modified. An
     * out-of-range index throws when the item is read.
     */
    private fun updateAdjacentZoneToCreatingAlert(
        adjacentZones: List<AdjacentZoneItemUiModel>,
        adjacentZonesItemIndex: Int
    ): List<AdjacentZoneItemUiModel> {
        val updatedAdjacentZone = AdjacentZoneItemUiModel.CreatingAlert(
            name = adjacentZones[adjacentZonesItemIndex].name,
            adsCount = adjacentZones[adjacentZonesItemIndex].adsCount,
            locationCodes = adjacentZones[adjacentZonesItemIndex].locationCodes
        )

        // With three zones and adjacentZonesItemIndex 1, the result is the items at positions 0
        // and 2 unchanged with the new item between them.
        return adjacentZones.mapIndexed { index, adjacentZone ->
            if (index == adjacentZonesItemIndex) {
                updatedAdjacentZone
            } else {
                adjacentZone
            }
        }
    }

    /**
     * This mirrors updateAdjacentZoneToCreatingAlert but produces an AlertCreated item. It is
     * applied to the list taken before that update, so the zone ends up in the AlertCreated form.
     */
    private fun updateAdjacentZoneToAlertCreated(
        adjacentZones: List<AdjacentZoneItemUiModel>,
        adjacentZonesItemIndex: Int
    ): List<AdjacentZoneItemUiModel> {
        val updatedAdjacentZone = AdjacentZoneItemUiModel.AlertCreated(
            name = adjacentZones[adjacentZonesItemIndex].name,
            adsCount = adjacentZones[adjacentZonesItemIndex].adsCount,
            locationCodes = adjacentZones[adjacentZonesItemIndex].locationCodes
        )

        return adjacentZones.mapIndexed { index, adjacentZone ->
            if (index == adjacentZonesItemIndex) {
                updatedAdjacentZone
            } else {
                adjacentZone
            }
        }
    }

    /**
     * Sets the demand-view tutorial flag from whether the user already has demands before
     * navigating. Users with demands get the tutorial shown, and users without demands get it
     * hidden.
     */
    fun onModifyFiltersPressed(demandId: String) {
        val userHaveDemands = tutorialSharedPreferences.userHaveDemands()
        if (!userHaveDemands) {
            tutorialSharedPreferences.hideDemandViewTutorial()
        } else {
            tutorialSharedPreferences.showDemandViewTutorial()
        }
        postAlertCreatedNavigator.goToModifyFilters(demandId)
    }

    fun onExitEvent() {
        tracker.trackCloseAlert()
        emitSideEffect(PostAlertCreatedSideEffects.Exit)
    }

    /**
     * Runs the title change in a coroutine and then exits whatever the outcome, so exit tracking
     * and the Exit side effect always follow the attempt.
     */
    fun onExitSavingTitle(demandId: String, newTitle: String) {
        launch {
            try {
                changeAlertTitleUseCase.changeTitle(demandId, newTitle)
            } catch (e: Throwable) {
                // A failed title change does not prevent leaving the screen
            }
            onExitEvent()
        }
    }

    /**
     * The share event is tracked for every user. A link containing the user id, the demand hash
     * and the user's name is built only when the repository returns a logged-in user.
     */
    fun onShareAlertPressed(demandHashId: String) {
        launch {
            val userDataModel = userRepository.getUserData()
            val userLoggedModel = userDataModel as? UserLogged
            tracker.trackShareAlertClick()
            val alertUrl = if (userLoggedModel != null) {
                // Uri.Builder encodes the query parameter values, so names with spaces or symbols
                // stay valid in the link.
                Uri.Builder()
                    .scheme("https")
                    .authority("www.listings.example")
                    .appendPath("es")
                    .appendPath("alertemail")
                    .appendQueryParameter("userId", userLoggedModel.uid)
                    .appendQueryParameter("hash", demandHashId)
                    .appendQueryParameter("name", userLoggedModel.name)
                    .appendQueryParameter("isShareAlert", true.toString())
                    .appendQueryParameter("stc", "dis-sharealert-sharealertlist")
                    .build()
                    .toString()
            } else {
                ""
            }
            // The side effect is emitted in both branches, so the view always receives a
            // ShareAlert.
            emitSideEffect(PostAlertCreatedSideEffects.ShareAlert(alertUrl))
        }
    }

    /**
     * The banner is enabled exactly when the notification permission is not granted.
     */
    fun isPermissionBannerEnabled(): Boolean {
        return !permissionHelper.isGranted
    }

    fun onNavToSettings() {
        tracker.trackNotificationPermissionButtonClicked()
        androidNavigator.openAppSettings()
    }

    fun isRenameAlertEnabled() = renameAlertPostCreationFeature.isEnabled()

    /**
     * The answer is delivered as a side effect rather than returned, because the check runs inside
     * a coroutine.
     */
    fun shouldShowPushesPermissionsBottomSheet() {
        launch {
            // The && short-circuits, so the seen-flag use case is not invoked when the feature is
            // disabled. The result is true only when both calls return true.
            val shouldBeShown = triggerPushesPermissionsFeature.isEnabled() &&
                    getPushNotificationsPermissionsBottomSheetSeenUseCase.invoke()
            emitSideEffect(PostAlertCreatedSideEffects.ShouldShowPushPermissions(shouldBeShown))
        }
    }

    /**
     * Records the bottom sheet as viewed in tracking, then persists the seen flag through the use
     * case.
     */
    fun setPushesNotificationsPermissionsSeen() {
        launch {
            tracker.trackNotificationPermissionBottomSheetViewed()
            setPushNotificationsPermissionsBottomSheetSeenUseCase.execute()
        }
    }

    fun onActivatePermissionsClicked() {
        tracker.trackNotificationPermissionBottomSheetButtonClicked()
        postAlertCreatedNavigator.goToModifyPushNotificationsSettings()
    }

    /**
     * Every state carries the full screen model. The subtype only tells the view which phase the
     * flow is in: initial load, alert creation in progress, or creation finished.
     */
    sealed class PostAlertCreatedState {
        abstract val uiModel: PostAlertCreatedUiModel

        data class PostAlertCreated(
            override val uiModel: PostAlertCreatedUiModel
        ) : PostAlertCreatedState()

        data class CreatingAlert(
            override val uiModel: PostAlertCreatedUiModel
        ) : PostAlertCreatedState()

        data class AlertCreated(
            override val uiModel: PostAlertCreatedUiModel
        ) : PostAlertCreatedState()
    }

    /**
     * These are one-off events for the view, separate from the persistent screen state.
     */
    sealed class PostAlertCreatedSideEffects {

        object ErrorCreatingAlert : PostAlertCreatedSideEffects()
        object Exit : PostAlertCreatedSideEffects()
        data class ShareAlert(val url: String) : PostAlertCreatedSideEffects()
        /**
         * The flag carries the result of shouldShowPushesPermissionsBottomSheet, so the view must
         * check show before displaying the sheet.
         */
        data class ShouldShowPushPermissions(val show: Boolean) : PostAlertCreatedSideEffects()
    }
}
