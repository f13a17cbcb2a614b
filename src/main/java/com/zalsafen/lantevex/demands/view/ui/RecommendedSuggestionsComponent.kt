/*
 * Shows a horizontal carousel of recommended properties inside a FrameLayout, rendered either
 * through a RecyclerView adapter or through a Compose LazyRow. Loading starts with
 * loadRecommendations, and the recommendations view model answers with side effects that the init
 * block collects: loading changes, rendering, navigation and hiding. Favourite taps from either
 * carousel go to the favourite icon view model. Its side effects are collected only after a render
 * call and either patch the adapter's items in place or pass the result back to the
 * recommendations view model. Errors and hide requests reach the host through the optional
 * listener.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteUiButtonToPresentationMapper
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.properties.ui.components.RecommendationCardDisplayMode
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.view.showAnimated
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.demands.view.viewmodel.RecommendedSuggestionsSideEffect
import com.zalsafen.lantevex.demands.view.viewmodel.RecommendedSuggestionsViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.property.PropertyRecommendationsNavigator
import com.zalsafen.lantevex.properties.databinding.RecommendedSuggestionsBinding
import com.zalsafen.lantevex.propertyCard.adapter.PropertyRecommendationsAdapter
import com.zalsafen.lantevex.propertyCard.view.model.PropertyRecommendationItemViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Acts as a BasePresenter.View whose lifecycle is borrowed from the hosting context, so every
 * side-effect collection started here runs in that context's lifecycleScope.
 */
class RecommendedSuggestionsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BasePresenter.View, KoinComponent {

    /**
     * Callbacks to the host: hideRecommendationsView is reached through the OnHideView side
     * effect, and the two error callbacks through the BasePresenter.View error overrides.
     */
    interface Listener {
        fun hideRecommendationsView()
        fun showGenericErrorWhenRetrievingSuggestions()
        fun showInternetErrorWhenRetrievingSuggestions()
    }

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout as soon as the component is constructed.
     */
    private val binding: RecommendedSuggestionsBinding = RecommendedSuggestionsBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel: RecommendedSuggestionsViewModel by inject()
    /**
     * The Koin definition receives this view's context as its parameter, and the navigator below
     * is built the same way.
     */
    private val favoriteIconViewModel: FavoriteIconViewModel by inject { parametersOf(context) }
    private val favoriteUiButtonModelMapper: FavoriteUiButtonToPresentationMapper by inject()

    private val navigator: PropertyRecommendationsNavigator by inject { parametersOf(context) }

    /**
     * Backed by Compose state, so setting it makes the Compose carousel recompose and show the
     * confirm-remove modal, and setting it back to null removes the modal.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)

    /**
     * Last card whose favourite icon was tapped in the Compose carousel; the total-remove action
     * of the modal reads it.
     */
    private var propertyClicked: PropertyRecommendationItemPresentationModel? = null

    /**
     * Created on first access, which happens in setUpAdapter during init.
     */
    private val adapter: PropertyRecommendationsAdapter by lazy { PropertyRecommendationsAdapter() }
    /**
     * Set by the first renderPropertyRecommendations call so later calls return before starting a
     * second favourite collector.
     */
    private var favoriteSideEffectsCollected = false
    var listener: Listener? = null

    init {
        setUpAdapter()

        // The progress indicator is a ComposeView; showLoading and hideLoading only toggle its
        // visibility and never replace this content.
        binding.detailRecommendationsProgressBar.setContent {
            RETheme(darkTheme = false) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                    strokeWidth = 2.dp
                )
            }
        }

        // Collection starts during construction, before any loadRecommendations call, so no side
        // effect of the first load can be emitted before a collector exists.
        handleSideEffect(viewModel.sideEffects, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is RecommendedSuggestionsSideEffect.NavFavoritePartialRemove -> navigator.goToFavoritePartialRemove(sideEffect.arguments)
                is RecommendedSuggestionsSideEffect.NavToDetail -> navigator.goToDetail(sideEffect.propertyKey)
                is RecommendedSuggestionsSideEffect.NavToShare -> navigator.goToShare(sideEffect.arguments)
                RecommendedSuggestionsSideEffect.OnFavoriteEmptyAssignationFeedback -> showFavoriteEmptyAssignationFeedback()
                // Loading is hidden first so the spinner does not remain visible if the host keeps
                // the component on screen after the hide request.
                RecommendedSuggestionsSideEffect.OnHideView -> {
                    hideLoading()
                    hideView()
                }

                is RecommendedSuggestionsSideEffect.OnLoadingChanged -> {
                    // One side effect carries both states, so every loading change moves the
                    // spinner one way or the other.
                    if (sideEffect.isLoading) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }

                RecommendedSuggestionsSideEffect.OnRenderEmptyRecommendations -> renderEmptyPropertyRecommendations()
                is RecommendedSuggestionsSideEffect.OnRenderNewRecommendations -> renderPropertyRecommendationsNewCards(sideEffect.recommendations)
                is RecommendedSuggestionsSideEffect.OnRenderRecommendations -> renderPropertyRecommendations(sideEffect.recommendations)
            }
        }
    }

    /**
     * Returns nothing; results arrive only through the side effects collected in init.
     */
    fun loadRecommendations() {
        viewModel.getPropertyRecommendations()
    }

    private fun setUpAdapter() {
        binding.detailRecommendationsRecyclerView.let {
            // Snaps the RecyclerView so a flung carousel settles with a card aligned to the start
            // edge.
            GravitySnapHelper(Gravity.START, true).attachToRecyclerView(it)
            it.adapter = adapter
        }

        adapter.setListener(object : PropertyRecommendationsAdapter.Listener {
            // The view model decides the outcome, for example emitting NavToDetail, which the init
            // collector hands to the navigator.
            override fun onClick(item: PropertyRecommendationItemViewModel) {
                viewModel.onRecommendationItemSelected(item)
            }

            override fun onFavoriteClick(item: FavoriteIconButtonUiModel) {
                // fromDetail is always false here, because this carousel is not a detail view.
                val presentationModel = favoriteUiButtonModelMapper.map(item, fromDetail = false)
                // The outcome arrives later as a FavoriteIconSideEffect and is handled only if a
                // render method has already started a collector.
                favoriteIconViewModel.onClickFavorite(presentationModel)
            }
        })
    }

    /**
     * Replaces every adapter item with the new list, which is why a full notifyDataSetChanged is
     * used instead of item-level notifications.
     */
    fun renderPropertyRecommendations(propertyRecommendations: List<PropertyRecommendationItemViewModel>) {

        adapter.items.clear()
        adapter.items.addAll(propertyRecommendations)
        adapter.notifyDataSetChanged()
        hideEmptyView()
        binding.detailRecommendationsRecyclerView.showAnimated()

        // Favourite events are collected only once this render method runs. Only the first call
        // starts a collection against the favoriteIconViewModel.sideEffect flow.
        if (favoriteSideEffectsCollected) return
        favoriteSideEffectsCollected = true
        // Patches adapter.items in place when a favourite is added or removed.
        handleSideEffect(favoriteIconViewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                is FavoriteIconSideEffect.AddFavoriteError,
                is FavoriteIconSideEffect.RemoveFavoriteError,
                -> Unit

                is FavoriteIconSideEffect.FavoriteAdded -> {

                    // The update is computed from the current adapter.items. The adapter contents
                    // are then replaced with the result.
                    val (index, updatedPropertyRecommendations) = adapter.items.update(
                        it.presentationModel.selectedModel
                    ) { model ->
                        model.toSelected(it.presentationModel.selectedModel.favoriteId)
                    }

                    adapter.items.clear()
                    adapter.items.addAll(updatedPropertyRecommendations)
                    // An index of -1 means no card has the favourite's property id, so the whole
                    // list is refreshed instead of a single row.
                    if (index != -1) {
                        adapter.notifyItemChanged(index)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }

                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    val (index, updatedPropertyRecommendations) = adapter.items.update(
                        it.unSelectedModel
                    ) { model ->
                        model.toUnselected()
                    }

                    adapter.items.clear()
                    adapter.items.addAll(updatedPropertyRecommendations)
                    if (index != -1) {
                        adapter.notifyItemChanged(index)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                }

                is FavoriteIconSideEffect.UserNotLogged -> Unit
                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> {
                    // This RecyclerView path confirms removal straight away, whereas the Compose
                    // path stores the request and shows a modal first.
                    favoriteIconViewModel.confirmRemoveFavorite(
                        it.presentationModel.favoriteIconPresentationModel
                    )
                }
            }
        }
    }

    /**
     * Maps the list to a new one in which every item whose property id equals otherModel's gets
     * its icon rebuilt, and pairs it with the last matching index. For ids [A, B, C] and
     * otherModel B the result is index 1 with only B rebuilt; with no match, or an empty list, the
     * index is -1.
     */
    private fun List<PropertyRecommendationItemViewModel>.update(
        otherModel: FavoriteIconPresentationModel,
        iconFavoriteBuilder: (FavoriteIconButtonUiModel) -> FavoriteIconButtonUiModel
    ): Pair<Int, List<PropertyRecommendationItemViewModel>> {
        var position = -1

        // position is written from inside the lambda, so after mapIndexed it holds the last
        // matching index, or -1 if nothing matched.
        val updatedList = this.mapIndexed { index, item ->
            if (item.iconFavorite.propertyKey.propertyId == otherModel.propertyKey.propertyId) {
                position = index
                item.copy(
                    iconFavorite = iconFavoriteBuilder(item.iconFavorite)
                )
            } else {
                item
            }
        }

        return position to updatedList
    }

    /**
     * Each call replaces the Compose view's content and starts one more collection of favourite
     * side effects. It shows the Compose carousel and leaves the RecyclerView hidden.
     */
    fun renderPropertyRecommendationsNewCards(propertyRecommendations: List<PropertyRecommendationItemPresentationModel>) {
        binding.detailInspiredRecommendationsComposeView.setContent {
            RETheme(darkTheme = false) {
                val lazyListState = rememberLazyListState()
                // The modal is composed only while confirmRemoveFavoriteModal is non-null, and
                // every button clears it, so each choice closes the modal.
                confirmRemoveFavoriteModal?.let { modal ->
                    LantevexConfirmRemoveFavoriteModal(
                        modalState = mutableStateOf(true),
                        onTotalRemoveClick = {
                            favoriteIconViewModel.confirmRemoveFavorite(modal.favoriteIconPresentationModel)
                            propertyClicked?.let {
                                // Nothing is unassigned unless a favourite icon was clicked first,
                                // since propertyClicked is set only in onFavoriteClick.
                                viewModel.onUnAssignFavoriteFromAllListsSuccess(it.iconFavorite)
                            }
                            confirmRemoveFavoriteModal = null
                        },
                        onPartialRemoveClick = {
                            viewModel.goToFavoritePartialRemove(modal.favoriteAssignationArguments)
                            confirmRemoveFavoriteModal = null
                        },
                        onDismissClick = {
                            confirmRemoveFavoriteModal = null
                        },
                        onCancelClick = {
                            confirmRemoveFavoriteModal = null
                        }
                    )
                }
                LazyRow(
                    state = lazyListState,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    flingBehavior = rememberSnapFlingBehavior(lazyListState)
                ) {
                    // Each card's callbacks capture their own property, so favourite, share and
                    // card taps act on the tapped recommendation.
                    items(propertyRecommendations) { property ->
                        LantevexRecommendationCard(
                            uiModel = property.cardUiModel,
                            mode = RecommendationCardDisplayMode.HorizontalCarousel,
                            isFavorite = property.cardUiModel.isFavorite,
                            contactBar = {
                                ContactBarComposeComponent(contactBarPresentationModel = property.contactBar)
                            },
                            onFavoriteClick = {
                                propertyClicked = property
                                favoriteIconViewModel.onClickFavorite(property.favoriteIconPresentationModel)
                            },
                            onShareClick = {
                                viewModel.onShareRecommendationItem(property)
                            },
                            onCardClick = {
                                viewModel.onRecommendationItemSelected(property)
                            }
                        )
                    }
                }
            }
        }

        // Drives the Compose path. An added favourite is reported to the view model and opens the
        // favourite assignation screen, a removal is reported to the view model, and a removal
        // confirmation request is stored so the modal appears.
        handleSideEffect(favoriteIconViewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                is FavoriteIconSideEffect.AddFavoriteError,
                is FavoriteIconSideEffect.RemoveFavoriteError,
                -> Unit

                is FavoriteIconSideEffect.FavoriteAdded -> {
                    viewModel.onFavoriteAdded(it.presentationModel)
                    navigator.goToRecommendedAdFavoriteAssignation(it.presentationModel.arguments)
                }

                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    viewModel.onFavoriteRemoved(it.unSelectedModel)
                }

                is FavoriteIconSideEffect.UserNotLogged -> Unit
                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> {
                    // Opens the modal; its total-remove action later calls confirmRemoveFavorite
                    // with the model stored here.
                    confirmRemoveFavoriteModal = it.presentationModel
                }
            }
        }
        // hideEmptyView makes the RecyclerView visible, so the GONE assignment below must come
        // after it for the RecyclerView to stay hidden in this path.
        hideEmptyView()
        binding.detailInspiredRecommendationsComposeView.showAnimated()
        binding.detailRecommendationsRecyclerView.visibility = View.GONE
    }

    fun renderEmptyPropertyRecommendations() {
        // Shows the empty view and hides the RecyclerView.
        showEmptyView()
    }

    /**
     * Used for OnLoadingChanged with isLoading set to true.
     */
    fun showLoading() {
        binding.detailRecommendationsProgressBar.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.detailRecommendationsProgressBar.visibility = View.GONE
    }

    /**
     * Only notifies the host; this view's own visibility is left unchanged.
     */
    fun hideView() {
        listener?.hideRecommendationsView()
    }

    private fun showEmptyView() {
        binding.detailRecommendationsEmpty.visibility = View.VISIBLE
        binding.detailRecommendationsRecyclerView.visibility = View.GONE
    }

    private fun hideEmptyView() {
        binding.detailRecommendationsEmpty.visibility = View.GONE
        binding.detailRecommendationsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Reports the error to the host through the listener; nothing is shown if no listener is set.
     */
    override fun showGenericError() {
        listener?.showGenericErrorWhenRetrievingSuggestions()
    }

    override fun showInternetError() {
        listener?.showInternetErrorWhenRetrievingSuggestions()
    }

    /**
     * The context must be a LifecycleOwner, otherwise this cast throws a ClassCastException the
     * first time lifecycleScope is read during init.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    /**
     * The context must be a BaseActivity, otherwise this cast throws a ClassCastException.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * Triggered by the OnFavoriteEmptyAssignationFeedback side effect and shown as a long toast in
     * the hosting context.
     */
    fun showFavoriteEmptyAssignationFeedback() {
        context.longToast(R.string.favorite_empty_assignation_success_feedback)
    }
}
