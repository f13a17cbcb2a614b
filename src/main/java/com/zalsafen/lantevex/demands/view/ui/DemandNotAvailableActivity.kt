package com.zalsafen.lantevex.demands.view.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.view.showAnimated
import com.zalsafen.lantevex.demands.view.DemandNotAvailableView
import com.zalsafen.lantevex.demands.view.presenter.DemandNotAvailablePresenter
import com.zalsafen.lantevex.propertyCard.adapter.PropertyRecommendationsAdapter
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import com.zalsafen.lantevex.savedsearchui.databinding.DemandNotAvailableActivityBinding
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("NonConstantResourceId")
@Suppress("detekt:TooManyFunctions", "detekt:SpreadOperator")
class DemandNotAvailableActivity : BaseActivity(), DemandNotAvailableView {

    companion object {
        private const val NOT_AVAILABLE_DEMAND_ID_KEY = "notAvailableDemandId"

        fun getIntent(context: Context, savedSearchId: String): Intent =
            Intent(
                context,
                DemandNotAvailableActivity::class.java
            ).apply {
                // The id is stored as a String extra under this key, and renderView reads it back
                // with getStringExtra under the same key.
                putExtra(NOT_AVAILABLE_DEMAND_ID_KEY, savedSearchId)
            }
    }

    /**
     * Koin resolves this lazily on first use and passes this activity as the definition parameter,
     * so the loader is bound to the activity.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }
    private val presenter: DemandNotAvailablePresenter by inject()

    /**
     * Created on first access in setUpAdapter, which is also the first point where imageLoader is
     * resolved.
     */
    private val adapter: PropertyRecommendationsAdapter by lazy {
        PropertyRecommendationsAdapter(imageLoader)
    }

    /**
     * Null until onCreate inflates it; the methods below use safe calls, so a view callback
     * arriving while it is null changes nothing.
     */
    private var binding: DemandNotAvailableActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DemandNotAvailableActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setUpToolbar(
            binding!!.demandNotAvailableToolbar.toolbarWidget
        )

        // The presenter is bound before renderView asks it for recommendations, so it has a view
        // to report results to.
        presenter.bindView(this)

        setUpAdapter()
        renderView()
    }

    /**
     * Returns true for every item, so all menu selections count as handled here, and only the home
     * (up) button closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    private fun setUpAdapter() {
        // Snaps the horizontal recommendation list so an item lines up with the start edge after
        // scrolling.
        GravitySnapHelper(
            Gravity.START,
            true
        ).attachToRecyclerView(binding?.demandRecommendationsRecyclerView)
        binding?.demandRecommendationsRecyclerView?.adapter = adapter
        // Clicks on a recommendation are passed to the presenter with the item's view model.
        adapter.setListenerOnClick { onItemSelected ->
            with(onItemSelected) {
                presenter.onRecommendationItemSelected(this)
            }
        }
    }

    private fun renderView() {
        binding?.newSearchButton?.setOnClickListener {
            presenter.onNewSearchPressed()
        }
        // If the extra is missing, no request is made and the screen keeps the layout's initial
        // visibility, because showLoading is never triggered.
        intent?.let { safeIntent ->
            val demandId = safeIntent.getStringExtra(NOT_AVAILABLE_DEMAND_ID_KEY)
            if (demandId != null) {
                presenter.getRecommendations(demandId)
            }
        }
    }

    /**
     * Keeps the "not available" title and icon but swaps the recommendation title and list for the
     * empty-state layout.
     */
    override fun renderEmptyDemandRecommendations() {
        binding?.apply {
            progressBarLayout.progressBar.isVisible = false
            notAvailableTitle.isVisible = true
            notAvailableIcon.isVisible = true
            demandRecommendationsTitle.isGone = true
            demandRecommendationsRecyclerView.isGone = true
            demandRecommendationsEmpty.emptyRecommendationsLayout.isVisible = true
        }
    }

    /**
     * Hides every content view so only the progress bar shows until one of the render methods
     * runs.
     */
    override fun showLoading() {
        binding?.apply {
            progressBarLayout.progressBar.isVisible = true
            notAvailableTitle.isGone = true
            notAvailableIcon.isGone = true
            demandRecommendationsTitle.isGone = true
            demandRecommendationsRecyclerView.isGone = true
            demandRecommendationsEmpty.emptyRecommendationsLayout.isGone = true
        }
    }

    /**
     * Replaces the adapter's whole list and redraws every row; an empty list still takes this path
     * and shows an empty carousel, not the empty-state layout.
     */
    override fun renderDemandRecommendations(propertyRecommendations: List<PropertyRecommendationItemViewModel>) {
        adapter.items.clear()
        adapter.items.addAll(propertyRecommendations)
        adapter.notifyDataSetChanged()

        binding?.apply {
            progressBarLayout.progressBar.isVisible = false
            notAvailableTitle.isVisible = true
            notAvailableIcon.isVisible = true
            demandRecommendationsTitle.isVisible = true
            demandRecommendationsRecyclerView.isVisible = true
            demandRecommendationsRecyclerView.showAnimated()
            demandRecommendationsEmpty.emptyRecommendationsLayout.isGone = true
        }
    }

    /**
     * Generic errors have no separate UI and show the same empty state as a result with no
     * recommendations.
     */
    override fun showGenericError() {
        renderEmptyDemandRecommendations()
    }

    /**
     * Internet errors also fall back to the empty state, so the user cannot tell them apart from
     * an empty result.
     */
    override fun showInternetError() {
        renderEmptyDemandRecommendations()
    }
}
