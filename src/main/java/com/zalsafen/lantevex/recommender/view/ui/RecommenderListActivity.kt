/*
 * Shows a list of recommended properties under the More tab of the bottom-bar screen. An injected
 * presenter drives it by calling back through the RecommenderListView methods. onCreate inflates
 * the binding before the superclass runs, wires the toolbar, adapter and impression tracking, then
 * binds the view to the presenter. The presenter pushes the recommender id, the items, the header
 * count and which panel to show, and each panel method leaves exactly one of list, error or
 * no-data visible. The card delegate reads the stored id and opens the detail screen on a click.
 */
package com.zalsafen.lantevex.recommender.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fenlelia.spain.impressiontracker.ListItemImpressionTracker
import com.fenlelia.spain.impressiontracker.trackImpressions
import com.pelvoria.lantevex.databinding.ActivityRecommenderBinding
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.recommender.detail.view.RecommenderDetailActivity
import com.pelvoria.lantevex.v5.recommender.list.presenter.RecommenderListPresenter
import com.pelvoria.lantevex.v5.recommender.list.view.base.RecommenderListView
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.view.enterListAnimation
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.RecommenderCardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import java.text.DecimalFormat
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RecommenderListActivity : BottomBarActivity(), RecommenderListView {

    private lateinit var binding: ActivityRecommenderBinding
    /**
     * The lambda reads binding only when the base class asks for the view, so binding must already
     * be assigned by then, which is why onCreate inflates it before calling super.onCreate.
     */
    override val viewProvider: BottomBarActivity.ViewProvider.ByViewBinding = BottomBarActivity.ViewProvider.ByViewBinding { binding }
    override val tab: Tab = Tab.More

    /**
     * Empty until the presenter calls setRecommenderId; the delegate reads it through a getter, so
     * each click sends the latest value.
     */
    internal var recommenderId: String = ""
        private set
    /**
     * Built lazily on first access in createElements, after cardBaseDelegate, declared further
     * down, has been set by the constructor.
     */
    private val adapter by lazy { PropertiesAdapter(imageLoader, cardBaseDelegate) }

    internal val presenter: RecommenderListPresenter by inject()
    /**
     * The activity itself is passed as the injection parameter for the loader.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityRecommenderBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setUpToolbar(binding.recommenderToolBar.toolbarWidget)
        createElements()
        // Bound last, so presenter callbacks find the toolbar, adapter and tracker already in
        // place.
        presenter.bindView(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun createElements(): ListItemImpressionTracker<ItemViewModel> {
        // Placeholder title that setTitleHeader overwrites once a count arrives.
        binding.recommenderToolBar.toolbarWidget.title = getString(R.string.recommender_no_data_toolbar_title)
        binding.listRecommender.adapter = adapter
        // Impressions the tracker collects on this list are forwarded to the presenter.
        return binding.listRecommender.trackImpressions(this) {
            presenter.onImpressionsCollected(it)
        }
    }

    private val cardBaseDelegate = object : RecommenderCardBaseDelegate {
        override val recommenderId: String
            get() = this@RecommenderListActivity.recommenderId

        override fun onPropertyClick(propertyId: Int) {
            // The presenter is told the clicked id before the detail screen starts.
            presenter.setSelectIndex(propertyId)
            val intent = Intent(this@RecommenderListActivity, RecommenderDetailActivity::class.java)
            intent.putExtra("recommendationId", recommenderId)
            startActivity(intent)
        }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, RecommenderListActivity::class.java)
    }

    override fun setRecommenderId(id: String) {
        recommenderId = id
    }

    override fun showRecommendations(properties: List<PropertyEntryViewModel>) {
        // Replaces the whole item list and redraws everything; an empty list simply leaves the
        // list blank.
        adapter.items.clear()
        adapter.items.addAll(properties)
        adapter.notifyDataSetChanged()
    }

    override fun setTitleHeader(numAds: Int) {
        // Grouping uses the default locale's separator, so 1234567 becomes "1,234,567" in an
        // English locale and "1.234.567" in a Spanish one.
        val textNumAds = DecimalFormat("#,###,##0").format(numAds)
        val strAds = "$textNumAds ${getString(R.string.recommender_data_toolbar_title)}"
        binding.recommenderToolBar.toolbarWidget.title = strAds
    }

    override fun positionInRow(position: Int) {
        binding.listRecommender.scrollToPosition(position)
    }

    override fun showViewAsList() {
        with(binding) {
            listRecommenderDataError.visibility = View.GONE
            recommenderLayoutNodata.visibility = View.GONE
            listRecommender.visibility = View.VISIBLE
            // The entry animation runs on each call, not only the first.
            listRecommender.enterListAnimation()
        }
    }

    private fun showListAsError() {
        with(binding) {
            listRecommenderDataError.visibility = View.VISIBLE
            listRecommender.visibility = View.GONE
            recommenderLayoutNodata.visibility = View.GONE
        }
    }

    override fun showUserNoLogged() {
        with(binding) {
            recommenderLayoutNodata.visibility = View.VISIBLE
            listRecommenderDataError.visibility = View.GONE
            listRecommender.visibility = View.GONE
        }
    }

    override fun showGenericError() {
        with(binding) {
            // The error panel is filled before it is switched visible, so it never shows stale
            // text.
            listRecommenderDataError.fillDataError(
                R.drawable.illustration_error_generic,
                getString(R.string.error_generic_title),
                getString(R.string.error_generic_description)
            )
            showListAsError()
        }
    }

    override fun showInternetError() {
        with(binding) {
            listRecommenderDataError.fillDataError(
                R.drawable.illustration_error_light_smile,
                getString(R.string.connectionInternetFailedTitle),
                getString(R.string.connectionInternetFailed)
            )
            showListAsError()
        }
    }

    /**
     * Reuses the same no-data panel as the logged-out state but with the no-results illustration
     * and text.
     */
    override fun renderEmptyData() {
        renderNoResultsView()
        with(binding) {
            listRecommenderDataError.visibility = View.GONE
            listRecommender.visibility = View.GONE
        }
    }

    override fun showLoading() {
        // The progress bar is separate from the three panels, so any panel can show beneath it.
        binding.recommenderProgressBar.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.recommenderProgressBar.progressBar.visibility = View.GONE
    }

    private fun renderNoResultsView() {
        binding.recommenderLayoutNodata.render(R.drawable.illustration_no_recommended, R.string.recommender_no_data_description)
        binding.recommenderLayoutNodata.visibility = View.VISIBLE
    }
}
