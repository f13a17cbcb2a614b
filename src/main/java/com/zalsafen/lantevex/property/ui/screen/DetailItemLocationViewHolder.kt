/*
 * Shows a property's location section inside a RecyclerView: a map view obtained through Koin, a
 * Compose header with the address, an optional ask-direction button, and Compose panels for geo
 * advisor service chips and area service cards. The public bind(DetailItemMapViewModel) cancels
 * earlier collectors, starts collecting the view model's state and side effects, then stores the
 * DetailMapViewModel and passes its data to viewModel.onViewLoaded. From then on, side effects
 * decide which Compose panels are visible, how the map is rebound, and which service it shows. The
 * stored detailMapViewModel is shared state, read later by the map updates and the geo advisor
 * card click.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.geoadvisor.ui.components.DetailAreaServicesHorizontalList
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorDetailCard
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.databinding.DetailLocationBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemMapViewModel
import com.zalsafen.lantevex.property.ui.model.DetailMapViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import com.zalsafen.lantevex.property.ui.view.viewmodel.DetailItemLocationSideEffect
import com.zalsafen.lantevex.property.ui.view.viewmodel.DetailItemLocationViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements KoinComponent so the fields below can use the inject delegates; instances are
 * normally created through the companion's inflate.
 */
class DetailItemLocationViewHolder(private val binding: DetailLocationBinding) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {

    /**
     * Holds the model from the latest bind and may be null. updateMapWithServices and the geo
     * advisor card click read it when they run, so they always see the current item and not the
     * one they were created for.
     */
    private var detailMapViewModel: DetailMapViewModel? = null

    /**
     * Resolved lazily with the item's context. The init block casts it to View, so the injected
     * implementation must be a View subclass.
     */
    private val detailItemMapComponent: DetailItemMapComponent by inject { parametersOf(itemView.context) }
    /**
     * Built per holder, with the root view's context as a Koin parameter; its state and sideEffect
     * flows are collected in scope.
     */
    private val viewModel: DetailItemLocationViewModel by inject { parametersOf(binding.root.context) }
    private val performanceWrapper: PerformanceWrapper by inject()
    /**
     * All collectors run here on the main dispatcher, so the UI updates they trigger happen on the
     * main thread.
     */
    private val scope = MainScope()

    /**
     * The first access to detailItemMapComponent happens inside the trace, so the measured time
     * includes creating the map view as well as attaching it.
     */
    init {
        val trace = performanceWrapper.newTrace("Initializing map in detail")
        trace.start()
        // A View can have only one parent, and addView throws IllegalStateException if the child
        // is already attached elsewhere. Detaching first avoids that if the injected instance is
        // still attached to another container.
        detachMapView()
        binding.detailLocationMapContainer.addView(detailItemMapComponent as View)
        trace.stop()
    }

    /**
     * If the map view has no parent, or its parent is not a ViewGroup, the cast gives null and
     * nothing is removed.
     */
    private fun detachMapView() {
        ((detailItemMapComponent as View).parent as? ViewGroup)?.removeView(detailItemMapComponent as View)
    }

    /**
     * A null model still clears the field, but no view is rebound, so whatever the views showed
     * before stays on screen.
     */
    private fun setDetailMapViewModel(detailMapViewModel: DetailMapViewModel?) {
        this.detailMapViewModel = detailMapViewModel
        detailMapViewModel?.let {
            bind(it)
        }
    }

    /**
     * Notifies the view model first, then fills the header only when an address exists. Last, it
     * enables the layout according to openMapEnabled, which onMapPressed checks before opening the
     * map.
     */
    private fun bind(detailMapViewModel: DetailMapViewModel) {
        viewModel.onViewLoaded(
            combinedLocations = detailMapViewModel.locations,
            offerType = detailMapViewModel.offerType,
            isNewConstruction = detailMapViewModel.isNewConstruction,
            propertyMapViewModel = detailMapViewModel.propertyMapViewModel
        )

        // The when is exhaustive over ShowPoi. For example, ZONE gives the zone info line and
        // hides the address title, STREET gives the street info line and keeps the title, and
        // STREET_NUMBER or UNDEFINED add no info line.
        val zoneInfoText = when (detailMapViewModel.propertyMapViewModel.showPoi) {
            ShowPoi.STREET -> itemView.context.getString(R.string.property_poi_street_level_info)
            ShowPoi.ZONE -> itemView.context.getString(R.string.property_poi_zone_level_info)
            ShowPoi.STREET_NUMBER, ShowPoi.UNDEFINED -> null
        }

        detailMapViewModel.address?.let { address ->
            bind(
                address = address,
                isTitleGone = detailMapViewModel.propertyMapViewModel.showPoi == ShowPoi.ZONE,
                zoneInfoText = zoneInfoText,
                propertyMapViewModel = detailMapViewModel.propertyMapViewModel,
                isNewConstruction = detailMapViewModel.isNewConstruction,
                askAddressButtonVisible = detailMapViewModel.askAddressButtonVisible
            )
        }

        // Turning off both flags makes the layout inert, and the isEnabled check in onMapPressed
        // also ignores map taps that come through the component's listener.
        binding.detailLocationLayout.isEnabled = detailMapViewModel.openMapEnabled
        binding.detailLocationLayout.isClickable = detailMapViewModel.openMapEnabled
    }

    @Suppress("LongParameterList")
    private fun bind(
        address: DetailMapViewModel.Address,
        isTitleGone: Boolean,
        zoneInfoText: String?,
        propertyMapViewModel: PropertyMapViewModel,
        isNewConstruction: Boolean,
        askAddressButtonVisible: Boolean
    ) {
        // Each call to setContent replaces the previous composition of the header, so a rebound
        // holder shows only the new address.
        binding.detailLocationHeader.setContent {
            RETheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(vertical = 24.dp),
                        thickness = 1.dp,
                        color = RETheme.colors.colorOutline
                    )
                    Text(
                        text = stringResource(id = R.string.property_map_title),
                        modifier = Modifier.semantics {
                            // Marks the section title as a heading so that accessibility services
                            // can jump to it.
                            heading()
                        },
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.title2
                    )
                    Spacer(modifier = Modifier.padding(top = 24.dp))
                    // isTitleGone is true only for ShowPoi.ZONE; in that case the subtitle follows
                    // the section title directly.
                    if (!isTitleGone) {
                        Text(
                            text = address.title.trim(),
                            color = RETheme.colors.colorOnBackground,
                            style = RETheme.typography.body
                        )
                        Spacer(modifier = Modifier.padding(top = 4.dp))
                    }
                    Text(
                        text = address.subtitle,
                        color = RETheme.colors.colorOnSurfaceDim2,
                        style = RETheme.typography.small
                    )
                    Spacer(modifier = Modifier.padding(top = 4.dp))
                    // zoneInfoText is null for STREET_NUMBER and UNDEFINED, so no info line is
                    // drawn in those cases.
                    zoneInfoText?.let { text ->
                        Text(
                            text = text,
                            color = RETheme.colors.colorOnBackground,
                            style = RETheme.typography.small
                        )
                    }
                }
            }
        }

        if (askAddressButtonVisible) {
            binding.detailLocationAskDirection.setContent {
                RETheme {
                    LantevexButtons.OutlinedLargeButton(
                        text = stringResource(id = R.string.property_map_ask_direction),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        onClick = remember(this, propertyMapViewModel, isNewConstruction) {
                            {
                                // The map model and the flag captured at this bind are forwarded.
                                // The remember keys recreate the lambda only when the holder, the
                                // model or the flag changes.
                                viewModel.onUserAsksForDirectionClicked(propertyMapViewModel, isNewConstruction)
                            }
                        }
                    )
                }
            }
            // Reported each time the button is bound as visible, which happens once per bind with
            // askAddressButtonVisible set to true.
            viewModel.onUserAsksForDirectionShown(isNewConstruction)
        }
    }

    /**
     * Both the map component's click listener and the services update route taps here, so
     * openMapEnabled controls every path that opens the map.
     */
    private fun onMapPressed(propertyMapViewModel: PropertyMapViewModel) {
        if (!binding.detailLocationLayout.isEnabled) return
        viewModel.onClickOpenMap(propertyMapViewModel)
    }

    /**
     * The order matters: old collectors are cancelled before new ones start, and the collectors
     * are launched before the model is handed to the view model.
     */
    fun bind(detailItemMapViewModel: DetailItemMapViewModel) {
        // A recycled holder is bound many times. Without this call, each bind would add another
        // pair of collectors, and every event would be handled once per earlier bind.
        scope.coroutineContext.cancelChildren()
        observeState()
        observeSideEffects()
        setDetailMapViewModel(detailItemMapViewModel.detailMapViewModel)
    }

    /**
     * Each side effect maps to exactly one view method. The show events reveal a Compose panel,
     * and the visibility events hide it and rebind the plain map.
     */
    private fun observeSideEffects() {
        scope.launch {
            viewModel.sideEffect.collect { event ->
                when (event) {
                    is DetailItemLocationSideEffect.OnAreaServicesPager -> {
                        showAreaServicesPager(event.services, event.areaServices, event.state)
                    }

                    is DetailItemLocationSideEffect.OnAreaServicesPagerVisibility -> {
                        hideAreaServicesPager(event.propertyMapViewModel)
                    }

                    is DetailItemLocationSideEffect.OnGeoAdvisorServices -> {
                        showGeoAdvisorServices(
                            services = event.services,
                            isNewConstruction = event.isNewConstruction,
                            propertyMapViewModel = event.propertyMapViewModel,
                            state = event.state
                        )
                    }

                    is DetailItemLocationSideEffect.OnGeoAdvisorServicesVisibility -> {
                        hideGeoAdvisorServices(event.propertyMapViewModel)
                    }

                    is DetailItemLocationSideEffect.OnGeoAdvisorRating -> {
                        showGeoAdvisorRating(event.offerType, event.isNewConstruction)
                    }

                    is DetailItemLocationSideEffect.OnUpdateMapWithServices -> {
                        updateMapWithServices(event.servicesUiModel)
                    }
                }
            }
        }
    }

    private fun observeState() {
        scope.launch {
            // CustomError and GenericError share the generic toast, NetworkError shows the
            // connection toast, UnauthorizedError logs out, and Initial and Success change nothing
            // here.
            viewModel.state.collect { uiState ->
                when (uiState) {
                    is BaseViewModel.UiState.Error.CustomError,
                    BaseViewModel.UiState.Error.GenericError -> showGenericError()

                    BaseViewModel.UiState.Error.NetworkError -> showInternetError()
                    BaseViewModel.UiState.Error.UnauthorizedError -> logout()
                    BaseViewModel.UiState.Initial -> Unit
                    is BaseViewModel.UiState.Success -> Unit
                }
            }
        }
    }

    /**
     * The description is shown only for sale offers. On click, the locations are read from the
     * field at that moment and may be null if the current item has no map model.
     */
    private fun showGeoAdvisorRating(offerType: OfferType, isNewConstruction: Boolean) {
        binding.geoAdvisorBanner.setContent {
            RETheme {
                GeoAdvisorDetailCard(
                    isDescriptionVisible = offerType == OfferType.Sale,
                    onClick = remember(this, isNewConstruction) {
                        {
                            viewModel.onGoToGeoAdvisor(detailMapViewModel?.locations, isNewConstruction)
                        }
                    },
                )
            }
        }
    }

    /**
     * Rebinds the map, puts the first chip's service on it, and then shows the chip group. A later
     * chip selection goes through viewModel.onNewServiceSelected with the composition's own
     * coroutine scope.
     */
    private fun showGeoAdvisorServices(
        services: GeoAdvisorServicesUiModel,
        isNewConstruction: Boolean,
        propertyMapViewModel: PropertyMapViewModel,
        state: SingleSelectionChipGroupState<GeoAdvisorServicesUiModel.ServiceUiModel>
    ) {
        bindMap(propertyMapViewModel)
        val chipItems = getChipItems(services)
        // With an empty chip list, firstOrNull gives null and the map is updated with no service.
        updateMapWithServices(chipItems.firstOrNull()?.chipValue)

        binding.detailGeoServicesComposeView.apply {
            visibility = View.VISIBLE
            setContent {
                RETheme {
                    val coroutineScope = rememberCoroutineScope()
                    @Suppress("kotlin:S6318")
                    SingleSelectionChipGroupComposeComponent(
                        items = chipItems,
                        state = state,
                        modifier = Modifier.padding(top = 24.dp),
                        onSelectionChanged = remember(this@DetailItemLocationViewHolder, services, isNewConstruction, coroutineScope) {
                            {
                                viewModel.onNewServiceSelected(
                                    services = services,
                                    service = it,
                                    isNewConstruction = isNewConstruction,
                                    scope = coroutineScope
                                )
                            }
                        }
                    )

                    SideEffect {
                        // SideEffect runs after every successful composition. For example, with
                        // chips [A, B] and no current selection, it launches state.update(A); once
                        // a selection exists, later compositions do nothing here.
                        if (state.current == null && chipItems.isNotEmpty()) {
                            coroutineScope.launch {
                                state.update(chipItems.first())
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The pager index of a card is used to look up services.orderedServicesForUi, so areaServices
     * must be in the same order and no longer than that list. An index past its end would throw
     * IndexOutOfBoundsException.
     */
    private fun showAreaServicesPager(
        services: GeoAdvisorServicesUiModel,
        areaServices: List<DetailAreaServicesUiModel>,
        state: PagerState
    ) {
        binding.detailAreaServicesComposeView.apply {
            visibility = View.VISIBLE
            setContent {
                RETheme {
                    val coroutineScope = rememberCoroutineScope()
                    DetailAreaServicesHorizontalList(
                        services = areaServices,
                        onCardChange = remember(this@DetailItemLocationViewHolder, services, coroutineScope) {
                            {
                                viewModel.onNewServiceSelectedFromCard(
                                    service = services.orderedServicesForUi[it],
                                    scope = coroutineScope
                                )
                            }
                        },
                        state = state,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
            }
        }
    }

    /**
     * Passes null for the second argument and routes map clicks through onMapPressed, so the
     * enabled check in that method still applies.
     */
    private fun bindMap(propertyMapViewModel: PropertyMapViewModel) {
        detailItemMapComponent.bind(
            propertyMapViewModel = propertyMapViewModel,
            null,
            onClickListener = {
                onMapPressed(propertyMapViewModel)
            }
        )
    }

    /**
     * Does nothing while detailMapViewModel is null. A null service is passed on to the component
     * as it is.
     */
    private fun updateMapWithServices(servicesUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?) {
        (detailMapViewModel?.propertyMapViewModel)?.let { propertyViewModel ->
            detailItemMapComponent.updateServices(propertyViewModel, servicesUiModel) {
                onMapPressed(propertyViewModel)
            }
        }
    }

    /**
     * Hides the pager and rebinds the map with the plain model given by the event.
     */
    private fun hideAreaServicesPager(propertyMapViewModel: PropertyMapViewModel) {
        binding.detailAreaServicesComposeView.apply {
            visibility = View.GONE
            bindMap(propertyMapViewModel)
        }
    }

    /**
     * Hides the chip group and rebinds the map with the plain model given by the event.
     */
    private fun hideGeoAdvisorServices(propertyMapViewModel: PropertyMapViewModel) {
        binding.detailGeoServicesComposeView.apply {
            visibility = View.GONE
            bindMap(propertyMapViewModel)
        }
    }

    /**
     * mapNotNull drops null services, so there can be fewer chips than services. For example, [A,
     * null, B] gives two chips, and chip positions then no longer match list indices.
     */
    private fun getChipItems(services: GeoAdvisorServicesUiModel): List<ChipItemUiModel<GeoAdvisorServicesUiModel.ServiceUiModel>> {
        return services.orderedServicesForUi.mapNotNull {
            getChipItem(it)
        }
    }

    /**
     * Each chip uses the service title as its label and the service itself as its value, which is
     * what onSelectionChanged receives.
     */
    private fun getChipItem(serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?): ChipItemUiModel<GeoAdvisorServicesUiModel.ServiceUiModel>? {
        return if (serviceUiModel == null) {
            null
        } else {
            ChipItemUiModel(
                text = serviceUiModel.title,
                chipValue = serviceUiModel
            )
        }
    }

    /**
     * Shown as a toast because the holder has no error view of its own.
     */
    private fun showGenericError() {
        itemView.context.toast(BaseUiR.string.error_generic_title)
    }

    private fun showInternetError() {
        itemView.context.toast(BaseUiR.string.connectionInternetFailedTitle)
    }

    /**
     * Assumes the item's context is a BaseActivity; with any other context the cast throws
     * ClassCastException.
     */
    private fun logout() {
        (itemView.context as BaseActivity).logout()
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself; the parent is
         * used only for the context and layout parameters.
         */
        fun inflate(parent: ViewGroup): DetailItemLocationViewHolder {
            val binding = DetailLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DetailItemLocationViewHolder(binding)
        }
    }
}
