/*
 * Shows a property's location as one RecyclerView row: a map, the address, a directions button and
 * optional service chips, service cards and a rating banner. On creation the holder gets a
 * presenter and a map component from Koin, places the map view in its container and registers
 * itself with the presenter as its view. bind(DetailItemMapViewModel) stores the detail map model
 * and passes its locations, offer type and map data to presenter.onViewLoaded. The
 * DetailItemMapView overrides below are the calls the presenter can make back into the row to show
 * or hide the Compose sections, redraw the map and report errors. The stored model is shared state
 * that later callbacks read when they run.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.ShowPoi
import com.fenlelia.lantevex.geoadvisor.ui.components.DetailAreaServicesHorizontalList
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorDetailCard
import com.fenlelia.lantevex.geoadvisor.ui.components.model.DetailAreaServicesUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRatingUiModel
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.databinding.DetailLocationBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemMapViewModel
import com.zalsafen.lantevex.property.ui.model.DetailMapViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailItemMapPresenter
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import com.zalsafen.lantevex.property.ui.view.DetailItemMapView
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Plays two roles: the RecyclerView row, and the view the presenter drives through
 * DetailItemMapView; KoinComponent is what lets the inject delegates below resolve.
 */
class DetailItemLocationViewHolder(private val binding: DetailLocationBinding) : RecyclerView.ViewHolder(binding.root),
    DetailItemMapView, KoinComponent {

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun inflate(parent: ViewGroup): DetailItemLocationViewHolder {
            val binding = DetailLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DetailItemLocationViewHolder(binding)
        }
    }

    /**
     * Resolved lazily on first use, which happens in init for the setup trace.
     */
    private val performanceWrapper: PerformanceWrapper by inject()

    /**
     * Null until bind receives a non-null model; the rating click and updateMapWithServices read
     * it when they run, so they see whatever model was bound last.
     */
    private var detailMapViewModel: DetailMapViewModel? = null

    /**
     * Built with the root view's context as its Koin parameter; init passes this holder to it
     * through bindView.
     */
    internal val presenter: DetailItemMapPresenter by inject {
        parametersOf(binding.root.context)
    }

    /**
     * Cast to View wherever it is added or removed, so the injected instance must be a View or the
     * cast throws.
     */
    private val detailItemMapComponent: DetailItemMapComponent by inject {
        parametersOf(context)
    }

    /**
     * The trace measures only the map setup; the detach must come before addView, which throws if
     * the child still has a parent.
     */
    init {
        val trace = performanceWrapper.newTrace("Initializing map in detail")
        trace.start()
        // Takes the map view out of any earlier parent, such as a container it was added to
        // before.
        detachMapView()
        binding.detailLocationMapContainer.addView(detailItemMapComponent as View)
        presenter.bindView(this)
        trace.stop()
    }

    private fun detachMapView() {
        ((detailItemMapComponent as View).parent as? ViewGroup)?.removeView(detailItemMapComponent as View)
    }

    /**
     * A null model clears the stored reference but leaves the views as they were last bound.
     */
    private fun setDetailMapViewModel(detailMapViewModel: DetailMapViewModel?) {
        this.detailMapViewModel = detailMapViewModel
        detailMapViewModel?.let {
            bind(it)
        }
    }

    /**
     * Hands the data to the presenter first, then wires the button and fills in the static address
     * views from the same model.
     */
    private fun bind(mapViewModel: DetailMapViewModel) {
        presenter.onViewLoaded(
            mapViewModel.locations,
            mapViewModel.offerType,
            mapViewModel.isNewConstruction,
            mapViewModel.propertyMapViewModel
        )
        // The listener captures this model, so a rebound row replaces it with the new one.
        binding.detailLocationAskDirection.setOnClickListener {
            presenter.onUserAsksForDirectionClicked(
                mapViewModel.propertyMapViewModel,
                mapViewModel.isNewConstruction
            )
        }

        // Only STREET and ZONE have a description; for STREET_NUMBER and UNDEFINED the text view
        // keeps its previous text.
        val descriptionRes = when (mapViewModel.propertyMapViewModel.showPoi) {
            ShowPoi.STREET -> R.string.property_poi_street_level_info
            ShowPoi.ZONE -> R.string.property_poi_zone_level_info

            ShowPoi.STREET_NUMBER,
            ShowPoi.UNDEFINED -> null
        }
        descriptionRes?.let {
            binding.detailLocationAddressZoneInfo.setText(it)
        }

        // Visibility comes from showZoneInfoText alone, whether or not a description was set
        // above.
        binding.detailLocationAddressZoneInfo.isVisible = mapViewModel.showZoneInfoText

        mapViewModel.address?.let {
            // At ZONE level the title is hidden and only the subtitle shows.
            bind(it, mapViewModel.propertyMapViewModel.showPoi == ShowPoi.ZONE)
        }

        // Both flags are set; onMapPressed checks isEnabled, so map taps are ignored when
        // openMapEnabled is false.
        binding.detailLocationLayout.isEnabled = mapViewModel.openMapEnabled
        binding.detailLocationLayout.isClickable = mapViewModel.openMapEnabled

        // Tells the presenter the directions button is visible; this code does not change the
        // button's own visibility.
        if (mapViewModel.askAddressButtonVisible) {
            presenter.onUserAsksForDirectionShown(mapViewModel.isNewConstruction)
        }
    }

    private fun bind(address: DetailMapViewModel.Address, isTitleGone: Boolean) {
        if (isTitleGone) {
            binding.detailLocationAddressTitle.visibility = View.GONE
            binding.detailLocationAddressBottomMargin.visibility = View.GONE
        } else {
            // Leading and trailing whitespace is trimmed, so "  Main St " is shown as "Main St".
            binding.detailLocationAddressTitle.text = address.title.trim()
            binding.detailLocationAddressTitle.visibility = View.VISIBLE
            binding.detailLocationAddressBottomMargin.visibility = View.VISIBLE
        }

        // The subtitle is set in both branches, even when the title is hidden.
        binding.detailLocationAddress.text = address.subtitle
    }

    /**
     * Called from the map's click callbacks, so taps follow the last openMapEnabled value.
     */
    private fun onMapPressed(propertyMapViewModel: PropertyMapViewModel) {
        if (binding.detailLocationLayout.isEnabled) {
            presenter.onClickOpenMap(propertyMapViewModel)
        }
    }

    fun bind(detailItemMapViewModel: DetailItemMapViewModel) {
        setDetailMapViewModel(detailItemMapViewModel.detailMapViewModel)
    }

    override fun showGeoAdvisorRating(
        rating: GeoAdvisorRatingUiModel?,
        offerType: OfferType,
        isNewConstruction: Boolean
    ) {
        // Replaces the banner's Compose content; the description shows only for Sale offers.
        binding.geoAdvisorBanner.setContent {
            RETheme {
                GeoAdvisorDetailCard(
                    isDescriptionVisible = offerType == OfferType.Sale,
                    onClick = {
                        presenter.onGoToGeoAdvisor(detailMapViewModel?.locations, isNewConstruction)
                    }
                )
            }
        }
    }

    override fun showGeoAdvisorServices(
        services: GeoAdvisorServicesUiModel,
        isNewConstruction: Boolean,
        propertyMapViewModel: PropertyMapViewModel,
        state: SingleSelectionChipGroupState<GeoAdvisorServicesUiModel.ServiceUiModel>
    ) {
        // Null services are dropped, so the chip list can be shorter than orderedServicesForUi.
        val chipItems: List<ChipItemUiModel<GeoAdvisorServicesUiModel.ServiceUiModel>> = getChipItems(services)
        // The map is rebound first, then given the first service, or null when there are no chips,
        // to match the chip that the SideEffect selects.
        bindMap(propertyMapViewModel)
        updateMapWithServices(chipItems.firstOrNull()?.chipValue)

        binding.detailGeoServicesComposeView.isVisible = true
        binding.detailGeoServicesComposeView.setContent {
            RETheme {
                val coroutineScope = rememberCoroutineScope()
                SingleSelectionChipGroupComposeComponent(
                    items = chipItems,
                    onSelectionChanged = { selectedChip ->
                        presenter.onNewServiceSelected(
                            services = services,
                            model = selectedChip,
                            isNewConstruction = isNewConstruction,
                            coroutineScope = coroutineScope
                        )
                    },
                    modifier = Modifier.padding(top = 16.dp),
                    state = state
                )

                // SideEffect runs after every composition, so while no chip is selected it selects
                // the first one, the same service the map was given above. With an empty chip
                // list, nothing is selected.
                SideEffect {
                    if (state.current == null && chipItems.isNotEmpty()) {
                        coroutineScope.launch {
                            state.update(
                                value = chipItems.first()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the pager's Compose content; the PagerState comes from the caller.
     */
    override fun showAreaServicesPager(
        services: GeoAdvisorServicesUiModel,
        areaServices: List<DetailAreaServicesUiModel>,
        state: PagerState
    ) {
        binding.detailAreaServicesComposeView.isVisible = true
        binding.detailAreaServicesComposeView.setContent {
            RETheme {
                val coroutineScope = rememberCoroutineScope()
                DetailAreaServicesHorizontalList(
                    modifier = Modifier.padding(vertical = 8.dp),
                    services = areaServices,
                    state = state,
                    onCardChange = { index ->
                        presenter.onNewServiceSelectedFromCard(
                            model = services.orderedServicesForUi[index],
                            coroutineScope = coroutineScope
                        )
                    }
                )
            }
        }
    }

    /**
     * Rebinds the map with no services; its click callback goes through onMapPressed.
     */
    private fun bindMap(propertyMapViewModel: PropertyMapViewModel) {
        detailItemMapComponent.bind(propertyMapViewModel, null) {
            onMapPressed(propertyMapViewModel)
        }
    }

    /**
     * Does nothing until a model has been bound; a null service is passed on to the map component
     * unchanged.
     */
    override fun updateMapWithServices(servicesUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?) {
        detailMapViewModel?.let { detailMapViewModel ->
            detailMapViewModel.propertyMapViewModel?.let {
                detailItemMapComponent.updateServices(it, servicesUiModel) {
                    onMapPressed(it)
                }
            }
        }
    }

    /**
     * For example, [a, null, b] gives two chips, a and b.
     */
    private fun getChipItems(services: GeoAdvisorServicesUiModel) =
        services.orderedServicesForUi.mapNotNull { getChipItem(it) }

    private fun getChipItem(
        serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?
    ) = serviceUiModel?.let {
        ChipItemUiModel(
            text = it.title,
            chipValue = it
        )
    }

    /**
     * Hiding the chips also redraws the map without service markers.
     */
    override fun hideGeoAdvisorServices(propertyMapViewModel: PropertyMapViewModel) {
        binding.detailGeoServicesComposeView.isVisible = false
        bindMap(propertyMapViewModel)
    }

    /**
     * Hiding the pager redraws the map the same way as hiding the chips.
     */
    override fun hideAreaServicesPager(propertyMapViewModel: PropertyMapViewModel) {
        binding.detailAreaServicesComposeView.isVisible = false
        bindMap(propertyMapViewModel)
    }

    /**
     * Both error messages are toasts shown on the row's context.
     */
    override fun showGenericError() {
        toast(context, com.zalsafen.lantevex.baseui.R.string.error_generic_title)
    }

    override fun showInternetError() {
        toast(context, com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Taken from the row's context, which must be a LifecycleOwner or the cast throws.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

}
