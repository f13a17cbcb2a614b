/*
 * A horizontal bar of filter, sort and map/list switch controls that passes every tap to a
 * presenter injected through Koin. The view binds itself to the presenter when it is built.
 * onViewShown must then run before the presenter calls initSortListView or initSortFavoriteView,
 * because it creates the sort adapter that those methods wrap in an OrderDialog. The
 * SecondaryBarView overrides set the bar up for map, list or favorite mode. Favorite sorting
 * leaves the bar through the listener field.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.utils.extensions.getDrawableCompat
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.databinding.ViewSecondaryBarBinding
import com.zalsafen.lantevex.properties.secondarybar.presenter.SecondaryBarPresenter
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter
import kotlin.collections.emptyList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SecondaryBarViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SecondaryBarView, KoinComponent {

    private val binding = ViewSecondaryBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The host context is cast to Activity for the injection parameter, so the view must be
     * inflated with an Activity context or the cast throws.
     */
    private val presenter: SecondaryBarPresenter by inject { parametersOf(context as Activity) }
    private var sortByAdapter: SortByPropertiesAdapter? = null
    private var orderDialog: OrderDialog? = null

    init {
        orientation = HORIZONTAL
        // Binding at construction lets the presenter call back into this view before onViewShown
        // runs.
        presenter.bindView(this)
    }

    fun onViewShown(
        secondaryBarType: SecondaryBarType,
        items: List<SortByPropertiesAdapter.SortByItem> = emptyList()
    ) {
        // The adapter is rebuilt on each call, and its callback captures secondaryBarType, so each
        // sort choice is reported with the type from the latest call.
        sortByAdapter = SortByPropertiesAdapter {
            presenter.onChangeSortValue(secondaryBarType, it)
        }
        presenter.onViewShown(secondaryBarType, items)
    }

    override fun showFilterButton() {
        binding.goToFilterButton.setOnClickListener { presenter.onGoToFilter() }
        binding.goToFilterLayout.setOnClickListener { presenter.onGoToFilter() }

        binding.goToFilterLayout.visibility = View.VISIBLE
    }

    /**
     * With no listener set, the sort value is dropped.
     */
    override fun sortFavorites(sortBy: Int) {
        listener?.sortFavorites(sortBy)
    }

    fun enableGoToMap() {
        binding.switchModeButton.isEnabled = true
    }

    fun disableGoToMap() {
        binding.switchModeButton.isEnabled = false
    }

    fun enableSort(sortBy: FilterSortBy) {
        binding.sortButton.isEnabled = true
        // Besides enabling the button, this marks sortBy.value as the checked row in the dialog's
        // list.
        updateSelectedSortBy(sortBy.value)
    }

    fun disableSort() {
        binding.sortButton.isEnabled = false
    }

    override fun initSortListView(items: List<SortByPropertiesAdapter.SortByItem>) {
        // If onViewShown has not run, sortByAdapter is null and no dialog is created. The button
        // is still shown, and showSort then does nothing. Each call replaces the stored dialog
        // with a new one.
        sortByAdapter?.let { adapter ->
            adapter.setItems(items)
            orderDialog = OrderDialog(context, adapter)
        }
        binding.sortButton.setOnClickListener { presenter.onSelectSort() }
        binding.sortButton.visibility = View.VISIBLE
    }

    override fun initBarForMapView() {
        binding.switchModeButton.setText(R.string.switchSearchTypeBar_list)
        binding.switchModeButton.isEnabled = true
        binding.spaceSwitchModeButton.visibility = View.GONE
        binding.switchModeButton.icon = context.getDrawableCompat(R.drawable.ic_icons_bold_list_bullets)
        // In map mode the button is labelled for the list and switches back to properties.
        binding.switchModeButton.setOnClickListener { presenter.onSwitchModeToProperties() }
    }

    override fun initBarForListView() {
        // Unlike initBarForMapView, this does not re-enable the switch button, so an earlier
        // disableGoToMap stays in effect.
        binding.switchModeButton.setText(R.string.switchSearchTypeBar_map)
        binding.spaceSwitchModeButton.visibility = View.VISIBLE
        binding.switchModeButton.icon = context.getDrawableCompat(com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_pin)
        binding.switchModeButton.setOnClickListener { presenter.onSwitchModeToMap() }
    }

    override fun initSortMapView() {
        binding.sortButton.visibility = View.GONE
    }

    override fun initSortFavoriteView(items: List<SortByPropertiesAdapter.SortByItem>) {
        // Favorite mode hides the filter entry, always enables sort, and points the switch button
        // at the favorite map.
        binding.goToFilterLayout.visibility = View.GONE

        sortByAdapter?.let { adapter ->
            adapter.setItems(items)
            orderDialog = OrderDialog(context, adapter)
        }
        binding.sortButton.isEnabled = true
        binding.sortButton.setOnClickListener { presenter.onSelectSort() }
        binding.switchModeButton.setText(R.string.switchSearchTypeBar_map)
        binding.switchModeButton.isEnabled = true
        binding.spaceSwitchModeButton.visibility = View.GONE
        binding.switchModeButton.icon = context.getDrawableCompat(com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_pin)
        binding.switchModeButton.setOnClickListener { presenter.onSwitchModeToFavoriteMap() }
    }

    override fun showSort() {
        orderDialog?.show()
    }

    override fun hideSort() {
        // This dismisses only the dialog made by the latest init call.
        orderDialog?.dismiss()
    }

    override fun updateSelectedSortBy(sortBy: Int) {
        sortByAdapter?.setCheckedSortBy(sortBy)
        // The full refresh redraws every row, so the old checked mark is cleared along with
        // setting the new one.
        sortByAdapter?.notifyDataSetChanged()
    }

    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override fun showInternetError() {
    }

    override fun showGenericError() {
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    fun initBadgeApplyFilter(badge: Int) {
        presenter.onBadgeApplyFilter(badge)
    }

    override fun showBadgeFiltersApplied(badge: Int) {
        binding.badgeFilters.visibility = View.VISIBLE
        // The count is shown as plain digits, so a badge of 3 reads "3".
        binding.badgeFilters.text = "$badge"
    }

    override fun hideBadgeFiltersApplied() {
        binding.badgeFilters.visibility = View.GONE
    }

    var listener: Listener? = null

    interface Listener {
        fun sortFavorites(sortBy: Int)
    }
}
