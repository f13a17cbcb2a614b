/*
 * Shows the user's favorite properties as a paged list on a bottom-bar screen, acting as the view
 * that FavoritesPresenter drives. onCreate binds the presenter and calls onLoad; onStart and a
 * UserLogged event ask it to refresh through onViewShown, and it answers through the render and
 * show callbacks below. The list, the error panel, the no-data layout and the not-logged layout
 * share the screen, and private helpers decide which of them is visible. Card actions, scroll
 * paging and impression tracking go back to the presenter through cardBaseDelegate,
 * endlessScrollListener and trackImpressions.
 */
package com.zalsafen.lantevex.favorites.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.spain.impressiontracker.trackImpressions
import com.pelvoria.lantevex.databinding.ActivityFavoritesBinding
import com.pelvoria.lantevex.lantevex.R
import com.pelvoria.lantevex.v5.base.view.recyclerView.EndlessScrollListener
import com.zalsafen.lantevex.base.ui.bottombar.Tab
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.view.ViewAnimationExtensions
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.favorites.detail.view.ui.FavoritePropertyDetailActivity
import com.zalsafen.lantevex.favorites.view.FavoritesView
import com.zalsafen.lantevex.favorites.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.favorites.view.model.FavoritesArguments
import com.zalsafen.lantevex.favorites.view.presenter.FavoritesPresenter
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegateAdapter
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.ui.adapter.HeaderDecoration
import com.zalsafen.lantevex.user.domain.model.UserLogged
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FavoritesActivity : BottomBarActivity(), FavoritesView {

    internal val presenter by inject<FavoritesPresenter>()

    private val imageLoader by inject<ImageLoader> { parametersOf(this) }
    /**
     * Lazy, so it is built on first use in onCreate, after the field initializers have run and
     * cardBaseDelegate below already holds its object.
     */
    internal val adapter by lazy { PropertiesAdapter(imageLoader, cardBaseDelegate) }

    override val tab = Tab.Favorites

    private lateinit var binding: ActivityFavoritesBinding
    /**
     * The lambda reads the lateinit binding each time it runs, so any call before binding is
     * assigned throws UninitializedPropertyAccessException.
     */
    override val viewProvider = BottomBarActivity.ViewProvider.ByViewBinding { binding }

    override val navigationContext: Context get() = super<FavoritesView>.navigationContext

    /**
     * The cast assumes the RecyclerView already has a LinearLayoutManager when
     * endlessScrollListener is first built; any other manager throws ClassCastException.
     */
    private fun getLayoutManager() = binding.favoriteList.layoutManager as LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the base class can already reach the views through
        // viewProvider during its own setup.
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // The view is bound before onLoad so that presenter callbacks made during loading have a
        // target.
        presenter.bindView(this)
        presenter.onLoad()

        initFavoritesRecycler()
    }

    private fun initFavoritesRecycler() {
        binding.favoriteList.addOnScrollListener(endlessScrollListener)
        binding.favoriteList.adapter = adapter
        binding.favoriteList.trackImpressions(this) { impressions -> presenter.onImpressionsCollected(impressions) }
    }

    override fun onStart() {
        super.onStart()

        presenter.onViewShown()
    }

    override fun eventReceived(event: Any) {
        super.eventReceived(event)

        // After a login the not-logged or error panels are cleared and the list is reloaded as if
        // the screen had just been shown.
        if (event is UserLogged) {
            showInitialLayoutStatus()
            presenter.onViewShown()
        }
    }

    override fun goToPropertyDetail() {
        startActivity(Intent(this@FavoritesActivity, FavoritePropertyDetailActivity::class.java))
    }

    /**
     * Removes the card at the raw position carried by the Index.
     */
    override fun removeFavoriteItem(index: Index) {
        adapter.remove(index.value)
    }

    /**
     * Replaces rather than appends, then scrolls to the selected item; an indexSelected of 7 puts
     * position 7 in view.
     */
    override fun renderFavoritesFirstPage(favorites: List<ItemViewModel.Property>, indexSelected: Index) {
        adapter.items.clear()
        showViewAsList()
        updateList(favorites)
        binding.favoriteList.scrollToPosition(indexSelected.value)
    }

    /**
     * Appends to the current items and redraws the whole list, so it serves both the first page
     * after clearing and later pages.
     */
    private fun updateList(list: List<ItemViewModel.Property>) =
        with(adapter) {
            items.addAll(list)
            notifyDataSetChanged()
        }

    /**
     * Adds a header decoration whose title uses the plural form matching header.count.
     */
    override fun renderHeader(header: FavoriteHeaderViewModel) {
        HeaderDecoration.attach(
            binding.favoriteList,
            R.layout.view_header_title,
            R.plurals.TitleFavoritesList,
            header.count
        )
    }

    private fun showViewAsList() {
        showInitialLayoutStatus()
        ViewAnimationExtensions.enterListAnimation(binding.favoriteList)
    }

    override fun showUserNotLoggedError() = renderNotLoggedView()

    override fun showLoading() {
        binding.favoritesProgressBar.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.favoritesProgressBar.progressBar.visibility = View.GONE
    }

    override fun showGenericError() {
        // Base UI resources: error icon, error_generic_title, error_generic_description
        binding.favoriteListError.fillDataError(
            2131231030,
            getString(2131886493),
            getString(2131886492)
        )
        showListAsError()
    }

    override fun showInternetError() {
        // Base UI resources: connection icon, connectionInternetFailedTitle, connectionInternetFailed
        binding.favoriteListError.fillDataError(
            2131231036,
            getString(2131886225),
            getString(2131886224)
        )
        showListAsError()
    }

    /**
     * Hides the list too, so only the no-data layout stays visible.
     */
    override fun renderEmptyData() {
        renderNoResultsView()
        binding.favoriteListError.visibility = View.GONE
        binding.favoriteList.visibility = View.GONE
        binding.favoritePropertiesLayoutNotlogged.visibility = View.GONE
    }

    /**
     * Tells the scroll listener to stop asking for more pages once the presenter reports the last
     * one.
     */
    override fun lastPageIsShown() = endlessScrollListener.stopLoading()

    override fun renderFavoritesPaginated(favorites: List<ItemViewModel.Property>) {
        updateList(favorites)
    }

    private fun renderNoResultsView() {
        // The listener is set again on every render; each time it replaces the one before.
        binding.favoritePropertiesLayoutNodata.setClickListener {
            presenter.onEmptyViewCTAPressed()
        }
        binding.favoritePropertiesLayoutNodata.visibility = View.VISIBLE
    }

    /**
     * Hides the list, error and no-data views so the not-logged layout is the only content shown.
     */
    private fun renderNotLoggedView() {
        binding.favoritePropertiesLayoutNotlogged.render(
            R.drawable.ic_favorites_empty_not_logged,
            R.string.not_logged_favorites_notify_price_drop,
            R.string.we_will_let_you_know_new_photos,
            R.string.not_logged_favorites_save_your_favourite_ads
        )
        binding.favoritePropertiesLayoutNotlogged.visibility = View.VISIBLE
        binding.favoriteListError.visibility = View.GONE
        binding.favoriteList.visibility = View.GONE
        binding.favoritePropertiesLayoutNodata.visibility = View.GONE
    }

    /**
     * Hides every other content view so the error panel shown by the two error methods is alone on
     * screen.
     */
    private fun showListAsError() {
        binding.favoriteListError.visibility = View.VISIBLE
        binding.favoritePropertiesLayoutNodata.visibility = View.GONE
        binding.favoritePropertiesLayoutNotlogged.visibility = View.GONE
        binding.favoriteList.visibility = View.GONE
    }

    /**
     * Resets to the list-only state: the list is visible and the error, no-data and not-logged
     * views are hidden.
     */
    private fun showInitialLayoutStatus() {
        binding.favoriteListError.visibility = View.GONE
        binding.favoritePropertiesLayoutNodata.visibility = View.GONE
        binding.favoritePropertiesLayoutNotlogged.visibility = View.GONE
        binding.favoriteList.visibility = View.VISIBLE
    }

    private val endlessScrollListener: EndlessScrollListener by lazy {
        object : EndlessScrollListener(getLayoutManager()) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The next page starts at the number of items already shown; with 20 cards loaded
                // it asks for Index(20). The page and totalItemsCount arguments are not used.
                val index = Index(adapter.itemCount)
                presenter.onScrolledAnotherPage(FavoritesArguments.Standard(index))
            }
        }
    }

    /**
     * Turns card events into presenter calls; every position except the property click is wrapped
     * in Index first.
     */
    private val cardBaseDelegate: CardBaseDelegateAdapter =
        object : CardBaseDelegateAdapter {
            override fun onPropertyClick(position: Int) = presenter.onPropertyClick(position)

            override fun onFavoriteUnchecked(position: Int) =
                presenter.onFavoriteUnchecked(Index(position))

            override fun discardProperty(position: Int) =
                presenter.onDiscardProperty(Index(position))

            override fun onSharePressed(share: PropertyIconShareViewModel) =
                presenter.onSharePressed(share)
        }
}
