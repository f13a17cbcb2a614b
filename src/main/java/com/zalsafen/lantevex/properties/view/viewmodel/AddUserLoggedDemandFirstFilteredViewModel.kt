/*
 * Loads the current filter once when the view model is created. It builds a dialog with a bold
 * summary of that filter and two buttons, records that the dialog was viewed, and emits the dialog
 * as success state. The accept button calls onAddDemandClicked with the filter captured at load
 * time. That call tracks the click and calls addDemand, then either tracks success and emits the
 * success side effect, or tracks the error and emits the error side effect. The reject and close
 * handlers only send tracking events. If loading the filter or building the dialog throws, the
 * error is logged and no state is emitted.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.fenlelia.lantevex.alerts.domain.demands.usecase.CreateAlertUseCase
import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalButtonUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalDescriptionUiModel
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.demands.view.tracker.CreateAlertTracker
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.view.model.mapper.AlertModalDescriptionViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyAlertTypeMapper
import com.zalsafen.lantevex.properties.view.tracker.AddUserLoggedDemandFirstFilteredTracker
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.OfferTypeDomainViewMapper
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.alert.AlertAddedTrackModel

import java.util.Locale

import timber.log.Timber

class AddUserLoggedDemandFirstFilteredViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val propertyAlertTypeMapper: PropertyAlertTypeMapper,
    private val createAlertUseCase: CreateAlertUseCase,
    private val createAlertTracker: CreateAlertTracker,
    private val tracker: AddUserLoggedDemandFirstFilteredTracker,
    private val stringProvider: StringProvider,
    private val alertModalDescriptionViewMapper: AlertModalDescriptionViewMapper,
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val offerTypeDomainViewMapper: OfferTypeDomainViewMapper,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper
) : BaseViewModel<Unit, AddUserLoggedDemandFirstFilteredSideEffect, AddUserLoggedDemandFirstFilteredState>() {

    init {
        launch {
            try {
                val filterDomainModel = getFilterUseCase.getFilter()
                // The lambda for the first button captures filterDomainModel, so accepting works
                // with this fetched filter rather than fetching it again.
                val dialogModalUiModel = CustomDialogModalUiModel(
                    title = stringProvider.getString(R.string.user_logged_create_first_demand_title),
                    illustration = R.drawable.illustration_alert_created,
                    description = buildCreateAlertDescription(filterDomainModel),
                    buttons = buildCreateAlertButtons(
                        { onAddDemandClicked(filterDomainModel) },
                        this@AddUserLoggedDemandFirstFilteredViewModel::onAddDemandRejected
                    ),
                    onCloseClick = this@AddUserLoggedDemandFirstFilteredViewModel::onAddDemandClosed
                )
                // The viewed event fires only after the whole model has been built without
                // throwing, and before it is emitted.
                tracker.trackUserLoggedDemandFirstFilteredSearchViewed()
                emitSuccess(
                    AddUserLoggedDemandFirstFilteredState.GetFilterUseCaseSuccess(
                        uiModel = dialogModalUiModel
                    )
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable, "Error retrieving filters after user logged first filtered search")
            }
        }
    }

    /**
     * Produces the base description, then a bold block, then the non-bold mapper text. For
     * example, if the mappers return "Rent" and "FLAT", the bold part reads "\n\nRent flat"
     * followed by the joiner and a space.
     */
    private fun buildCreateAlertDescription(filter: FilterDomainModel): CustomDialogModalDescriptionUiModel.Standard =
        CustomDialogModalDescriptionUiModel.Standard(
            text = buildAnnotatedString {
                append(
                    stringProvider.getString(R.string.user_logged_create_first_demand_description)
                )
                // pushStyle returns an index. Everything appended until pop(styleIndex) is drawn
                // in bold.
                val styleIndex = pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                // The finally block pops the bold style even when a mapper throws, and the
                // exception still reaches the init catch.
                try {
                    val offerType = offerTypeDomainViewMapper.mapToDescription(filter.offerType)
                    // Locale.ROOT keeps the lowercasing the same on every device locale.
                    val categoryType = categoryTypeDomainViewMapper.map(filter.categoryWithPurchaseType())
                        .lowercase(Locale.ROOT)

                    append("\n\n$offerType $categoryType")
                    // A subtype word is added only for home or new categories that actually carry
                    // a non-empty subtype.
                    if (filter.categoryType.isHomeOrNew && filter.categoryType.categorySubtype.isNotEmpty()) {
                        val subtype =
                            categorySubtypeDomainViewMapper.map(filter.categoryType.categorySubtype)
                                .lowercase(Locale.ROOT)
                        append(" $subtype")
                    }
                    // The joiner follows the last bold word directly, and the trailing space
                    // separates it from the non-bold remainder.
                    append("${stringProvider.getString(com.zalsafen.lantevex.filter.view.R.string.no_results_properties_alert_description_joiner)} ")
                } finally {
                    pop(styleIndex)
                }
                // This is appended after the pop, so the mapper's description is not bold.
                append(alertModalDescriptionViewMapper.mapDescription(filter))
            }
        )

    /**
     * List order sets the display order: the filled confirm button first, then the flat decline
     * button.
     */
    private fun buildCreateAlertButtons(
        onFirstButtonClick: () -> Unit,
        onSecondButtonClick: () -> Unit
    ): List<CustomDialogModalButtonUiModel> =
        listOf(
            CustomDialogModalButtonUiModel(
                text = stringProvider.getString(R.string.user_logged_create_first_demand_button_ok),
                type = LantevexButtons.Type.FILLED_LARGE,
                onClick = onFirstButtonClick
            ),
            CustomDialogModalButtonUiModel(
                text = stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.banner_feedback_no_thankyou_button),
                type = LantevexButtons.Type.FLAT_LARGE,
                onClick = onSecondButtonClick
            )
        )

    /**
     * The dialog's first button invokes this with the filter loaded in init.
     */
    fun onAddDemandClicked(filterDomainModel: FilterDomainModel) {
        launch {
            // One tracking model is built and reused for the click, success and error events, so
            // all three report the same values.
            val tracking = AlertAddedTrackModel(
                propertyAlertTypeMapper.map(
                    filterSearchType = filterDomainModel.searchType,
                    type = IconCreateAlertPresentationModel.Type.PROPERTIES
                ),
                filterDomainModel.offerType.trackingName,
                PageType.LIST.toString()
            )

            // The click events are sent before the request, so they are recorded even when
            // addDemand fails.
            trackOnAddDemandClicked(tracking)

            try {
                // userConfirmedCreation is passed as true because the user pressed the confirm
                // button.
                val userLocationArgument = CreateAlertUseCase.Arguments(userConfirmedCreation = true)

                createAlertUseCase.addDemand(userLocationArgument)

                // This line is reached only when addDemand returns normally. Any throwable goes to
                // onAddDemandError instead.
                onAddDemandSuccess(tracking)
            } catch (throwable: Throwable) {
                onAddDemandError(tracking)
            }
        }
    }

    /**
     * This only records the cancel event; no state or side effect is emitted.
     */
    private fun onAddDemandRejected() {
        tracker.trackUserLoggedDemandFirstFilteredSearchCancelClicked()
    }

    /**
     * Like the reject handler, this only records the close event.
     */
    private fun onAddDemandClosed() {
        tracker.trackUserLoggedDemandFirstFilteredSearchCloseClicked()
    }

    private fun trackOnAddDemandClicked(tracking: AlertAddedTrackModel) {
        tracker.trackUserLoggedDemandFirstFilteredSearchCreateClicked()
        createAlertTracker.trackAlertAdded(tracking)
    }

    /**
     * This starts its own launch block. It sends the success event first, then reads the filter
     * again instead of reusing the one from the click.
     */
    private fun onAddDemandSuccess(tracking: AlertAddedTrackModel) {
        launch {
            createAlertTracker.trackAlertAddedSuccess(tracking)

            val filter = getFilterUseCase.getFilter()
            // The extra new-filters event is sent only when the filter's custom ad options do not
            // contain ALL.
            if (filter.customAdOptions.contains(FilterCustomAdOptions.ALL).not()) {
                createAlertTracker.trackAlertWithNewFiltersClicked()
            }
            // The success side effect is emitted last, after every tracking call in this block.
            emitSideEffect(AddUserLoggedDemandFirstFilteredSideEffect.AddUserLoggedDemandFirstFilteredSuccess)
        }
    }

    /**
     * Unlike the success path, this runs directly inside the caller's launch block rather than
     * starting a new one.
     */
    private fun onAddDemandError(tracking: AlertAddedTrackModel) {
        createAlertTracker.trackAlertError(tracking)

        emitSideEffect(AddUserLoggedDemandFirstFilteredSideEffect.AddUserLoggedDemandFirstFilteredError)
    }

}
