/*
 * A FrameLayout that inflates its own layout, gets its presenter from Koin and binds itself to it
 * in init, then shows adjacent zones in a list that snaps to the start edge. Callers set listener
 * and call loadAdjacentZones, and the presenter answers through the render, hide, error and logout
 * callbacks. Item clicks and errors go to the listener. logout casts the context to BaseActivity
 * and getLifecycle casts it to LifecycleOwner, so any other host context throws
 * ClassCastException.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.recycler.MarginItemDecorator
import com.zalsafen.lantevex.base.utils.view.showAnimated
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.demands.view.AdjacentZonesView
import com.zalsafen.lantevex.demands.view.adapter.AdjacentZonesAdapter
import com.zalsafen.lantevex.demands.view.model.AdjacentLocationViewModel
import com.zalsafen.lantevex.demands.view.presenter.AdjacentZonesPresenter
import com.zalsafen.lantevex.properties.databinding.ModuleAdjacentZonesBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AdjacentZonesViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AdjacentZonesView, KoinComponent {

    /**
     * attachToParent is true, so the layout is added to this FrameLayout while properties
     * initialize, before init runs.
     */
    private val binding =
        ModuleAdjacentZonesBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Resolved lazily, so the first lookup happens at presenter.bindView in init.
     */
    private val presenter: AdjacentZonesPresenter by inject()
    /**
     * While null, zone clicks and error reports are dropped.
     */
    var listener: Listener? = null
    private val adapter by lazy {
        AdjacentZonesAdapter()
    }

    init {
        presenter.bindView(this)
        setUpAdapter()
    }

    fun loadAdjacentZones() {
        presenter.getAdjacentZones()
    }

    private fun setUpAdapter() {
        val snapHelper = GravitySnapHelper(Gravity.START, true)
        snapHelper.attachToRecyclerView(binding.adjacentZonesList)
        binding.adjacentZonesList.adapter = adapter
        // Only the clicked item's url reaches the listener.
        adapter.setListenerOnClick { listener?.onAdjacentZoneClicked(it.url) }
        binding.adjacentZonesList.addItemDecoration(
            MarginItemDecorator(
                rightMargin = resources.getDimensionPixelSize(R.dimen.size24)
            )
        )
    }

    override fun renderAdjacentZones(
        zoneTitle: String,
        adjacentZones: List<AdjacentLocationViewModel>
    ) {
        binding.root.visibility = View.VISIBLE
        // A title that is empty or only whitespace uses the title without a zone name; any other
        // value is formatted into the string.
        binding.adjacentZonesTitle.text = if (zoneTitle.isBlank()) {
            resources.getString(com.zalsafen.lantevex.properties.R.string.properties_no_results_adjacent_zones_title_blank)
        } else {
            resources.getString(com.zalsafen.lantevex.properties.R.string.properties_no_results_adjacent_zones_title, zoneTitle)
        }
        // The list is replaced wholesale, and an empty list still leaves the module visible with
        // no items.
        adapter.items.clear()
        adapter.items.addAll(adjacentZones)
        adapter.notifyDataSetChanged()
        binding.adjacentZonesList.showAnimated()
    }

    override fun hideAdjacentLocations() {
        binding.root.visibility = View.GONE
    }

    override fun showGenericError() {
        listener?.showGenericErrorWhenRetrievingAdjacentZones()
    }

    override fun showInternetError() {
        listener?.showInternetErrorWhenRetrievingAdjacentZones()
    }

    override fun logout() {
        (context as BaseActivity).logout()
    }

    override fun getLifecycle(): Lifecycle = (context as LifecycleOwner).lifecycle

    interface Listener {
        fun onAdjacentZoneClicked(uri: String)
        fun showGenericErrorWhenRetrievingAdjacentZones()
        fun showInternetErrorWhenRetrievingAdjacentZones()
    }
}
