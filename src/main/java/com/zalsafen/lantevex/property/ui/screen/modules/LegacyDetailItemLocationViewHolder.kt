/*
 * Shows a property's location inside a RecyclerView row. The row holds an embedded map view, an
 * address header, an optional ask-for-directions button, a geo-advisor banner, service chips and
 * an area-services pager. Data enters through bind(DetailItemMapViewModel), which stores the
 * DetailMapViewModel and passes its locations and flags to the presenter. The presenter then calls
 * back through the DetailItemMapView methods to show or hide the geo sections and to redraw the
 * map. The stored model is shared state that updateMapWithServices and the banner click read
 * later, so until bind runs they do nothing or pass null. The Koin injections are lazy and are
 * first resolved in init.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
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
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel.ServiceUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R as baseuiR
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
 * Implements DetailItemMapView so the presenter can drive this row, and KoinComponent so its
 * collaborators can be injected.
 */
class LegacyDetailItemLocationViewHolder(
    private val binding: DetailLocationBinding
) : RecyclerView.ViewHolder(binding.root), DetailItemMapView, KoinComponent {

    /**
     * Stays null until the first bind with a non-null model; updateMapWithServices and the
     * geo-advisor card click read it whenever they run.
     */
    private var detailMapViewModel: DetailMapViewModel? = null

    /**
     * The component must also be a View, because init and detachMapView cast it; any other
     * implementation throws ClassCastException on construction.
     */
    private val detailItemMapComponent by inject<DetailItemMapComponent>{ parametersOf(context) }
    private val presenter by inject<DetailItemMapPresenter> { parametersOf(binding.root.context) }
    private val performanceWrapper by inject<PerformanceWrapper>()

    /**
     * The lazy map component is first resolved inside detachMapView, so the trace measures
     * injection and attaching together.
     */
    init {
        val trace = performanceWrapper.newTrace("Initializing map in detail")
        trace.start()

        // A view can have only one parent, and addView throws IllegalStateException if the
        // injected view is still attached elsewhere, so it is detached first.
        detachMapView()
        binding.detailLocationMapContainer.addView(detailItemMapComponent as View)
        // Registers this holder with the presenter before any bind, so presenter callbacks have a
        // target.
        presenter.bindView(this)

        trace.stop()
    }

    /**
     * The safe cast makes this a no-op when the view has no parent.
     */
    private fun detachMapView() {
        ((detailItemMapComponent as View).parent as? ViewGroup)?.removeView(detailItemMapComponent as View)
    }

    /**
     * A null value clears the stored model but leaves the rendered UI untouched; a non-null value
     * renders it.
     */
    private fun setDetailMapViewModel(value: DetailMapViewModel?) {
        detailMapViewModel = value
        value?.run { bind(value) }
    }

    companion object {
        /**
         * Passes false for attachToParent because RecyclerView attaches item views itself.
         */
        fun inflate(parent: ViewGroup): LegacyDetailItemLocationViewHolder {
            val binding = DetailLocationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LegacyDetailItemLocationViewHolder(binding)
        }
    }

    /**
     * Hands the presenter the data first, then renders the header and finally sets whether the map
     * opens on tap.
     */
    private fun bind(viewModel: DetailMapViewModel) {
        presenter.onViewLoaded(
            viewModel.locations,
            viewModel.offerType,
            viewModel.isNewConstruction,
            viewModel.propertyMapViewModel
        )

        // ZONE and STREET each add an explanatory line under the address; STREET_NUMBER and
        // UNDEFINED add none. Because the when is exhaustive, a new ShowPoi value will not compile
        // until it is mapped here.
        val zoneInfoText = when (viewModel.propertyMapViewModel.showPoi) {
            ShowPoi.ZONE -> context.getString(R.string.property_poi_zone_level_info)
            ShowPoi.STREET -> context.getString(R.string.property_poi_street_level_info)
            ShowPoi.UNDEFINED,
            ShowPoi.STREET_NUMBER -> null
        }

        // The header and the directions button are only rendered when an address exists.
        viewModel.address?.also {
            // The address title is hidden only for ShowPoi.ZONE, where the zone info line is shown
            // instead.
            bind(
                it,
                viewModel.propertyMapViewModel.showPoi == ShowPoi.ZONE,
                zoneInfoText,
                viewModel.propertyMapViewModel,
                viewModel.isNewConstruction,
                viewModel.askAddressButtonVisible
            )
        }

        // onMapPressed checks isEnabled, so with openMapEnabled false, taps on the map are ignored
        // as well.
        with(binding.detailLocationLayout) {
            isEnabled = viewModel.openMapEnabled
            isClickable = viewModel.openMapEnabled
        }
    }

    private fun bind(
        address: DetailMapViewModel.Address,
        isTitleGone: Boolean,
        zoneInfoText: String?,
        propertyMapViewModel: PropertyMapViewModel,
        isNewConstruction: Boolean,
        askAddressButtonVisible: Boolean
    ) {
        // setContent replaces the previous composition, so each bind redraws the whole header.
        binding.detailLocationHeader.setContent {
            RETheme {
                Column {
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 24.dp),
                        thickness = 1.dp,
                        color = RETheme.colors.colorOutline
                    )
                    Text(
                        text = stringResource(R.string.property_map_title),
                        modifier = Modifier.semantics { heading() },
                        color = RETheme.colors.colorOnBackground,
                        style = RETheme.typography.title2
                    )
                    Spacer(Modifier.padding(top = 24.dp))
                    if (isTitleGone.not()) {
                        Text(
                            text = address.title.trim(),
                            color = RETheme.colors.colorOnBackground,
                            style = RETheme.typography.body
                        )
                        Spacer(Modifier.padding(top = 4.dp))
                    }
                    Text(
                        text = address.subtitle,
                        color = RETheme.colors.colorOnSurfaceDim2,
                        style = RETheme.typography.small
                    )
                    Spacer(Modifier.padding(top = 4.dp))
                    zoneInfoText?.let {
                        Text(
                            text = it,
                            color = RETheme.colors.colorOnBackground,
                            style = RETheme.typography.small
                        )
                    }
                }

            }
        }

        // The button is composed only when visible.
        if (askAddressButtonVisible) {
            binding.detailLocationAskDirection.setContent {
                RETheme {
                    LantevexButtons.OutlinedLargeButton(
                        onClick = {
                            presenter.onUserAsksForDirectionClicked(
                                propertyMapViewModel,
                                isNewConstruction
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        text = stringResource(R.string.property_map_ask_direction)
                    )
                }
            }
            // Called outside the composition, so the shown event fires once per bind rather than
            // on every recomposition.
            presenter.onUserAsksForDirectionShown(isNewConstruction)
        }
    }

    /**
     * Gate shared by every map click lambda, so an open-map request only reaches the presenter
     * while the layout is enabled.
     */
    private fun onMapPressed(propertyMapViewModel: PropertyMapViewModel) {
        if (binding.detailLocationLayout.isEnabled) {
            presenter.onClickOpenMap(propertyMapViewModel)
        }
    }

    /**
     * Public entry point used when the adapter binds this row.
     */
    fun bind(detailItemMapViewModel: DetailItemMapViewModel) {
        setDetailMapViewModel(detailItemMapViewModel.detailMapViewModel)
    }

    override fun showGeoAdvisorRating(
        rating: GeoAdvisorRatingUiModel?,
        offerType: OfferType,
        isNewConstruction: Boolean
    ) {
        binding.geoAdvisorBanner.setContent {
            RETheme {
                // The description is visible only for sale offers. The click reads
                // detailMapViewModel at tap time, so it sends the latest bound locations, or null
                // if nothing is bound.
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
        state: SingleSelectionChipGroupState<ServiceUiModel>
    ) {
        // The map is first reset with no service, then redrawn with the first chip's service. For
        // example, orderedServicesForUi of [null, A, B] gives chips [A, B], so the map shows A;
        // with no chips it is updated with null.
        bindMap(propertyMapViewModel)
        val chips = getChipItems(services)
        val firstService = chips.firstOrNull()?.chipValue
        updateMapWithServices(firstService)
        binding.detailGeoServicesComposeView.apply {
            visibility = View.VISIBLE
            setContent {
                RETheme {
                    val scope = rememberCoroutineScope()

                    SingleSelectionChipGroupComposeComponent(
                        items = chips,
                        onSelectionChanged = {
                            presenter.onNewServiceSelected(services, it, isNewConstruction, scope)
                        },
                        modifier = Modifier
                            .padding(top = 24.dp),
                        state = state
                    )

                    // Preselect the first chip while nothing is selected yet
                    SideEffect {
                        // SideEffect runs after every recomposition, so the null check keeps this
                        // from overriding a chip the user already picked. The emptiness check keeps
                        // first() from throwing when there are no chips.
                        if (state.current == null && chips.isNotEmpty()) {
                            // Runs in the composition's coroutine scope so the state change
                            // happens outside the SideEffect body.
                            scope.launch {
                                state.update(chips.first())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * onCardChange passes a page index into services.orderedServicesForUi, so areaServices must be
     * in the same order. A page index past the end of that list throws IndexOutOfBoundsException.
     */
    override fun showAreaServicesPager(
        services: GeoAdvisorServicesUiModel,
        areaServices: List<DetailAreaServicesUiModel>,
        state: PagerState
    ) {
        binding.detailAreaServicesComposeView.apply {
            visibility = View.VISIBLE
            setContent {
                RETheme {
                    val scope = rememberCoroutineScope()
                    DetailAreaServicesHorizontalList(
                        modifier = Modifier.padding(vertical = 8.dp),
                        services = areaServices,
                        state = state,
                        onCardChange = {
                            presenter.onNewServiceSelectedFromCard(
                                services.orderedServicesForUi[it],
                                scope
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Binds the map without any service. Its click callback goes through onMapPressed, so the
     * enabled gate applies.
     */
    private fun bindMap(propertyMapViewModel: PropertyMapViewModel) {
        detailItemMapComponent.bind(
            propertyMapViewModel = propertyMapViewModel,
            serviceUiModel = null,
        ) {
            onMapPressed(propertyMapViewModel)
        }
    }

    /**
     * Uses the stored model's PropertyMapViewModel, not one passed by the caller, and does nothing
     * until a model has been bound.
     */
    override fun updateMapWithServices(servicesUiModel: ServiceUiModel?) {
        detailMapViewModel?.propertyMapViewModel?.run {
            detailItemMapComponent.updateServices(
                propertyMapViewModel = this,
                servicesUiModel = servicesUiModel
            ) {
                onMapPressed(this)
            }
        }
    }

    /**
     * Null entries are dropped, so chips keep the list order minus the gaps, while the pager
     * indexes the unfiltered list.
     */
    private fun getChipItems(services: GeoAdvisorServicesUiModel) =
        services.orderedServicesForUi.mapNotNull { getChipItem(it) }

    private fun getChipItem(serviceUiModel: ServiceUiModel?): ChipItemUiModel<ServiceUiModel>? =
        serviceUiModel?.let {
            ChipItemUiModel(
                it.title,
                it
            )
        }

    /**
     * Hiding the chips also rebinds the map with no service, clearing any service drawn on it.
     */
    override fun hideGeoAdvisorServices(propertyMapViewModel: PropertyMapViewModel) {
        binding.detailGeoServicesComposeView.visibility = View.GONE
        bindMap(propertyMapViewModel)
    }

    /**
     * Same as hiding the chips: the map is rebound without a service.
     */
    override fun hideAreaServicesPager(propertyMapViewModel: PropertyMapViewModel) {
        binding.detailAreaServicesComposeView.visibility = View.GONE
        bindMap(propertyMapViewModel)
    }

    /**
     * Both error methods show a short toast with a shared string from the base UI resources.
     */
    override fun showGenericError() = context.toast(baseuiR.string.error_generic_title)

    override fun showInternetError() = context.toast(baseuiR.string.connectionInternetFailedTitle)

    /**
     * Requires the row's context to be a BaseActivity; any other context throws ClassCastException
     * here.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Resolved on each access from the hosting context, which must implement LifecycleOwner.
     */
    override val lifecycle: Lifecycle get() = (context as LifecycleOwner).lifecycle
}
