/*
 * Custom layout shown when a property search has no results: it inflates its binding, gets its
 * presenter from Koin with the hosting Activity, and shows filter chips the presenter sends.
 * Callers run render() so the presenter is bound before onViewShown. renderFilters,
 * hideClearFilter and refreshSearch are the View entry points the presenter uses. Tapping a chip
 * asks the presenter to remove that filter and drops the chip at once, while the clear control
 * defers entirely to the presenter. Error, logout and lifecycle handling cast the context to the
 * host activity types.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.chip.Chip
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.filter.view.model.FilterChipViewModel
import com.zalsafen.lantevex.properties.databinding.ViewNoResultsPropertiesBinding
import com.zalsafen.lantevex.properties.view.presenter.PropertiesNoResultsPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PropertiesNoResultsViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PropertiesNoResultsView, KoinComponent {

    /**
     * Set by the host and notified by refreshSearch; when null, the refresh request is dropped.
     */
    var listener: Listener? = null

    /**
     * Passes this view as the parent, so the inflated views belong to this layout from
     * construction.
     */
    private val binding = ViewNoResultsPropertiesBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Lazy, so it is resolved on first use in bindView; the cast throws ClassCastException if the
     * view was built with a non-Activity context.
     */
    private val presenter: PropertiesNoResultsPresenter by inject { parametersOf(context as Activity) }

    /**
     * The order matters: the presenter is bound before the click listener and before onViewShown,
     * so it already has a view when it starts.
     */
    fun render() {
        bindView()
        bindEvents()
        presenter.onViewShown()
    }

    fun bindView() {
        presenter.bindView(this)
    }

    private fun bindEvents() {
        binding.txtClearFilters.setOnClickListener { presenter.onClearFilters() }
    }

    override fun showGenericError() {
        Timber.e("Error show Properties No Result view")
        context.toast(context.getString(R.string.error_generic_title))
    }

    fun showClearFilter() {
        binding.txtClearFilters.visibility = VISIBLE
        binding.noResultsFiltersChipGroup.visibility = VISIBLE
    }

    override fun hideClearFilter() {
        binding.txtClearFilters.visibility = GONE
        binding.noResultsFiltersChipGroup.visibility = GONE
    }

    /**
     * Always makes the clear control and chip group visible, then rebuilds the chips; an empty
     * list leaves the group visible but empty.
     */
    override fun renderFilters(filters: List<FilterChipViewModel>) {
        val chipGroup = binding.noResultsFiltersChipGroup
        showClearFilter()

        // Clearing first keeps repeated calls from stacking duplicate chips.
        chipGroup.removeAllViews()
        filters.forEach { model ->
            val chip = Chip(ContextThemeWrapper(chipGroup.context, R.style.ChipStyle_Medium))
            chip.text = model.label
            // The model is stored on the tag so the click handler reads back this chip's own
            // filter.
            chip.tag = model
            chip.setOnClickListener {
                presenter.removeFilter(chip.tag as FilterChipViewModel)
                // Removing the chip here updates the group without waiting for another
                // renderFilters call.
                chipGroup.removeView(chip)
            }

            chipGroup.addView(chip)
        }
    }

    /**
     * Only forwards to the listener; the new search runs wherever the host handles
     * onFilterRemoved.
     */
    override fun refreshSearch() {
        listener?.onFilterRemoved()
    }

    override fun showInternetError() {
        Timber.w("Error show Properties No Result view")
        context.toast(context.getString(R.string.connectionInternetFailedTitle))
    }

    /**
     * Throws ClassCastException if the context is not a BaseActivity.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Taken from the host context, so this view shares its owner's lifecycle; a context that is
     * not a LifecycleOwner throws on access.
     */
    override val lifecycle: Lifecycle get() = (context as LifecycleOwner).lifecycle

    interface Listener {
        fun onFilterRemoved()
    }
}
