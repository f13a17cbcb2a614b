/*
 * Shows the signed-in user's favourite properties as a paged list, with sorting, an item count
 * header, and loading, error, empty and signed-out states. A presenter injected with this activity
 * drives the screen: lifecycle, scroll, click, sort and activity-result events go to it, and it
 * calls back into the FavoritesView methods here to render rows and switch layouts. Row changes go
 * through the shared PropertiesAdapter, whose item count is also the start index for the next
 * page. Each state method hides the layouts of the other states, so only one of list, error,
 * no-data or not-logged is visible at a time.
 */
package com.zalsafen.lantevex.favorites.ui.list.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.spain.impressiontracker.trackImpressions
import com.pelvoria.lantevex.v5.base.view.recyclerView.EndlessScrollListener
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.utils.view.enterListAnimation
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.favorites.ui.databinding.ActivityFavoritesBinding
import com.zalsafen.lantevex.favorites.ui.detail.view.model.FavoritePropertyArgument
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoriteHeaderViewModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesArguments
import com.zalsafen.lantevex.favorites.ui.list.view.presenter.FavoritesPresenter
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.properties.secondarybar.view.OrderDialog
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarType
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarViewComponent
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegateAdapter
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.fotocasaui.R as LantevexUiR

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FavoritesActivity : BottomBarActivity(), FavoritesView,
    SecondaryBarViewComponent.Listener {

    /**
     * Created in initSortListView; stays null until the presenter calls it, so show and dismiss go
     * through safe calls.
     */
    private var orderDialog: OrderDialog? = null
    private val sortByAdapter = SortByPropertiesAdapter(::onChangeSortValue)
    private val presenter: FavoritesPresenter by inject { parametersOf(this) }
    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    /**
     * Lazy so that building it reads cardBaseDelegate after construction, since cardBaseDelegate
     * is declared further down; an eager initializer here would run before that field is set.
     */
    private val adapter by lazy {
        PropertiesAdapter(
            imageLoader,
            cardBaseDelegate
        )
    }
    /**
     * Casts whatever manager the list has; if it is not a LinearLayoutManager, reading this
     * throws.
     */
    private val layoutManager: LinearLayoutManager
        get() = binding.favoriteList.layoutManager as LinearLayoutManager

    private lateinit var binding: ActivityFavoritesBinding
    override val tab = Tab.Favorites
    /**
     * The lambda reads the lateinit binding when called, so it only works once onCreate has
     * assigned binding.
     */
    override val viewProvider = ViewProvider.ByViewBinding { binding }

    /**
     * Lazy because it needs layoutManager, and so binding; it is first built in
     * initFavoritesRecycler after binding exists.
     */
    private val endlessScrollListener by lazy {
        object : EndlessScrollListener(layoutManager) {
            /**
             * The next page starts at the number of rows already shown, not at currentPage: with
             * 20 rows loaded the request carries Index(20).
             */
            override fun onLoadMore(currentPage: Int, totalItemsCount: Int, view: RecyclerView) {
                val index = Index(adapter.itemCount)
                presenter.onScrolledAnotherPage(FavoritesArguments.Paginated(index = index))
            }
        }
    }

    private val cardBaseDelegate = object : CardBaseDelegateAdapter() {
        // Only the position is forwarded; the banner flag is not passed to the presenter.
        override fun onPropertyClick(position: Int, clickedOnPromotionBanner: Boolean) {
            presenter.onPropertyClick(position)
        }

        override fun onFavoriteUnchecked(position: Int) {
            presenter.onFavoriteUnchecked(Index(position))
        }

        override fun discardProperty(position: Int) {
            presenter.onDiscardProperty(Index(position))
        }

        override fun onSharePressed(presentationModel: PropertyIconSharePresentationModel, adapterPosition: Int) {
            presenter.onSharePressed(presentationModel)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 returns a property argument to check, and 20001 returns a map result; any
        // other code goes to the base activity.
        when (requestCode) {
            3 -> checkIsFavorite(data)
            20001 -> {
                // Other result codes from the favorites map are ignored
                when (resultCode) {
                    20002 ->
                        removedFavoriteFromMap()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Acts only when the intent has the FavoritePropertyArgument extra with isFavorite set to
     * false; then that row's position is handled as an unchecked favourite. A null intent, a
     * missing extra, a null flag or true all do nothing.
     */
    private fun checkIsFavorite(data: Intent?) {
        data?.let {
            val propertyArgument = it.getParcelableExtra<FavoritePropertyArgument>(
                "EXTRA_FAVORITE_PROPERTY"
            )

            propertyArgument?.isFavorite?.let { isFavorite ->
                if (!isFavorite) {
                    presenter.onFavoriteUnchecked(Index(propertyArgument.position))
                }
            }
        }
    }

    private fun removedFavoriteFromMap() {
        presenter.onRemoveFavoriteFromMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is assigned before super.onCreate so that viewProvider can return it if the base
        // class reads it there.
        binding = ActivityFavoritesBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        presenter.bindView(this)
        // onLoad runs before the list is set up; render calls made in it still work, because the
        // lazy adapter is built on first use and attached just after.
        presenter.onLoad()
        initFavoritesRecycler()
    }

    /**
     * Keeps one dialog over the shared sortByAdapter and draws a Compose sort button that opens
     * it.
     */
    override fun initSortListView(items: List<SortByPropertiesAdapter.SortByItem>) {
        sortByAdapter.setItems(items)
        orderDialog = OrderDialog(this, sortByAdapter)
        binding.favoritesSortButton.setContent {
            LantevexTheme {
                LantevexButtons.OutlinedMediumButton(
                    onClick = { orderDialog?.show() },
                    text = resources.getString(R.string.ordenar),
                    icon = R.drawable.ic_icons_bold_sort_2
                )
            }
        }
    }

    /**
     * The presenter is told first, then the option is marked as checked; the whole options list is
     * redrawn, not only the two rows that changed.
     */
    private fun onChangeSortValue(selectedSorBy: Int) {
        presenter.onChangeSortValue(selectedSorBy)
        sortByAdapter.setCheckedSortBy(selectedSorBy)
        sortByAdapter.notifyDataSetChanged()
    }

    private fun initFavoritesRecycler() {
        binding.favoriteList.apply {
            addOnScrollListener(endlessScrollListener)
            adapter = this@FavoritesActivity.adapter
            // Collected impressions from the list go straight to the presenter.
            trackImpressions(this@FavoritesActivity) {
                presenter.onImpressionsCollected(it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.onViewShown()
    }

    /**
     * After a sign-in event the visible layouts are reset and the presenter reloads, the same way
     * it does on onStart.
     */
    override fun eventReceived(event: Any) {
        super.eventReceived(event)
        if (event is UserLogged) {
            showInitialLayoutStatus()
            presenter.onViewShown()
        }
    }

    /**
     * Removes the row and notifies only that position so the removal animates; index.value must be
     * a current row.
     */
    override fun removeFavoriteItem(index: Index) {
        adapter.remove(index.value)
        adapter.notifyItemRemoved(index.value)
    }

    /**
     * clear() sends no notification of its own; the notifyDataSetChanged in updateList covers both
     * the clear and the new rows. The list then scrolls to indexSelected.
     */
    override fun renderFavoritesFirstPage(
        favorites: List<ItemPresentationModel.Property>,
        indexSelected: Index
    ) {
        adapter.items.clear()
        showViewAsList()
        updateList(favorites)
        binding.favoriteList.scrollToPosition(indexSelected.value)
    }

    private fun updateList(favoriteList: List<ItemPresentationModel.Property>) {
        adapter.items.addAll(favoriteList)
        adapter.notifyDataSetChanged()
    }

    /**
     * The plural form is chosen by count and count is then put into it, so a count of 1 gets the
     * singular form with 1 filled in.
     */
    override fun renderHeader(header: FavoriteHeaderViewModel) {
        binding.favoritesTitle.text = resources.getQuantityString(
            LantevexUiR.plurals.TitleFavoritesList,
            header.count
        )
            .format(header.count)
    }

    private fun showViewAsList() {
        showInitialLayoutStatus()
        binding.favoriteList.enterListAnimation()
    }

    override fun showUserNotLoggedError() {
        renderNotLoggedView()
    }

    override fun showLoading() {
        binding.favoritesProgressBar.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.favoritesProgressBar.progressBar.visibility = View.GONE
    }

    /**
     * The error view is filled before showListAsError hides the other layouts; showInternetError
     * does the same with its own texts.
     */
    override fun showGenericError() {
        binding.favoriteListError.fillDataError(
            image = R.drawable.illustration_error,
            title = getString(R.string.error_generic_title),
            subtitle = getString(R.string.error_generic_description)
        )
        showListAsError()
    }

    override fun showInternetError() {
        binding.favoriteListError.fillDataError(
            image = R.drawable.illustrations_no_connection,
            title = getString(R.string.connectionInternetFailedTitle),
            subtitle = getString(R.string.connectionInternetFailed)
        )
        showListAsError()
    }

    override fun showSortFavoritesButton() {
        binding.favoritesSortButton.visibility = View.VISIBLE
    }

    /**
     * Registers this activity as the bar's listener, so choices made in the bar come back through
     * sortFavorites.
     */
    override fun initFavoriteSecondaryBar(sortItems: List<SortByPropertiesAdapter.SortByItem>) {
        binding.favoriteSecondaryBar.run {
            onViewShown(secondaryBarType = SecondaryBarType.FAVORITES, items = sortItems)
            listener = this@FavoritesActivity
        }
    }

    /**
     * Hides and shows the app bar layout that holds the secondary bar.
     */
    override fun hideFavoriteSecondaryBar() {
        binding.favoritesAppBarLayout.visibility = View.GONE
    }

    override fun showFavoriteSecondaryBar() {
        binding.favoritesAppBarLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the no-data view and hides the title, sort button, error, list and not-logged layouts.
     */
    override fun renderEmptyData() {
        renderNoResultsView()

        binding.favoritesTitle.visibility = View.GONE
        binding.favoritesSortButton.visibility = View.GONE
        binding.favoriteListError.visibility = View.GONE
        binding.favoriteList.visibility = View.GONE
        binding.favoritePropertiesLayoutNotlogged.visibility = View.GONE
    }

    /**
     * Called when there are no more pages, so further scrolling stops asking for more.
     */
    override fun lastPageIsShown() {
        endlessScrollListener.stopLoading()
    }

    override fun renderFavoritesPaginated(favorites: List<ItemPresentationModel.Property>) {
        updateList(favorites)
    }

    private fun renderNoResultsView() {
        // The click listener is set again on each call; its button sends the empty-state action to
        // the presenter.
        binding.favoritePropertiesLayoutNodata
            .setClickListener {
                presenter.onEmptyViewCTAPressed()
            }
        binding.favoritePropertiesLayoutNodata.visibility = View.VISIBLE
    }

    /**
     * Shows the not-logged view with its register button and hides every other state, the sort
     * button included.
     */
    private fun renderNotLoggedView() {
        binding.favoritePropertiesLayoutNotlogged.render(
            iconResId = com.zalsafen.fotocasaui.R.drawable.ic_favorites_empty_not_logged,
            titleResId = com.zalsafen.fotocasaui.R.string.not_logged_favorites_notify_price_drop,
            firstDescriptionResId = R.string.we_will_let_you_know_new_photos,
            secondDescriptionResId = com.zalsafen.fotocasaui.R.string.not_logged_favorites_save_your_favourite_ads,
            showRegisterButton = true
        )
        binding.favoritePropertiesLayoutNotlogged.visibility = View.VISIBLE
        binding.favoriteListError.visibility = View.GONE
        binding.favoritesTitle.visibility = View.GONE
        binding.favoritesSortButton.visibility = View.GONE
        binding.favoriteList.visibility = View.GONE
        binding.favoritePropertiesLayoutNodata.visibility = View.GONE
    }

    /**
     * Shows the list and title and hides the error, no-data and not-logged views; the sort
     * button's visibility is left as it was.
     */
    private fun showInitialLayoutStatus() {
        binding.favoriteListError.visibility = View.GONE
        binding.favoritePropertiesLayoutNodata.visibility = View.GONE
        binding.favoritePropertiesLayoutNotlogged.visibility = View.GONE
        binding.favoritesTitle.visibility = View.VISIBLE
        binding.favoriteList.visibility = View.VISIBLE
        binding.favoriteRenderLayout.visibility = View.VISIBLE
    }

    /**
     * Also hides favoriteRenderLayout, which showInitialLayoutStatus makes visible again.
     */
    private fun showListAsError() {
        binding.favoriteListError.visibility = View.VISIBLE
        binding.favoritePropertiesLayoutNodata.visibility = View.GONE
        binding.favoritePropertiesLayoutNotlogged.visibility = View.GONE
        binding.favoritesTitle.visibility = View.GONE
        binding.favoritesSortButton.visibility = View.GONE
        binding.favoriteList.visibility = View.GONE
        binding.favoriteRenderLayout.visibility = View.GONE
    }

    override fun hideSortDialog() {
        orderDialog?.dismiss()
    }

    /**
     * Sort choices from the secondary bar go only to the presenter; unlike onChangeSortValue, they
     * do not change the checked option in sortByAdapter.
     */
    override fun sortFavorites(sortBy: Int) {
        presenter.onChangeSortValue(sortBy)
    }

}
