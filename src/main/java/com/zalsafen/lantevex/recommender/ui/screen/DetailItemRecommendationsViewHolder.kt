/*
 * Shows property recommendations for a detail page inside a RecyclerView row, as up to two
 * horizontal Compose carousels (similar and inspired) or an empty illustration. The holder is the
 * presenter's view: it binds itself to the presenter when constructed, asks for recommendations by
 * property key in bind, and the presenter answers through the render methods, which replace the
 * ComposeView content. Favorite clicks go to a FavoriteIconViewModel, and bind collects its side
 * effects and sends each one to the presenter, the listener, a toast or a confirmation modal held
 * in Compose state. Collection runs on the hosting activity's lifecycle.
 */
package com.zalsafen.lantevex.recommender.ui.screen

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.properties.ui.components.R
import com.fenlelia.lantevex.properties.ui.components.RecommendationCardDisplayMode
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.RecommendationCardContactButtons
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.property.R as PropertyR
import com.zalsafen.lantevex.property.databinding.DetailRecommendationsBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemRecommendationViewModel
import com.zalsafen.lantevex.propertyCard.adapter.PropertyRecommendationsAdapter
import com.zalsafen.lantevex.recommender.ui.presenter.PropertyDetailRecommendationsPresenter
import com.zalsafen.lantevex.recommender.ui.view.PropertyRecommendationsView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The binding provides both the snapping RecyclerView and the ComposeView that the render methods
 * fill. The listener receives contact clicks and favorite removals from the cards.
 */
class DetailItemRecommendationsViewHolder(
    private val binding: DetailRecommendationsBinding,
    val listener: Listener,
) : RecyclerView.ViewHolder(binding.root), KoinComponent, PropertyRecommendationsView {

    /**
     * Koin injects the presenter lazily, passing the item's context. The first access is bindView
     * in init, so the presenter is created along with the holder.
     */
    internal val presenter: PropertyDetailRecommendationsPresenter by inject {
        parametersOf(context)
    }

    /**
     * Koin injects the view model with the item's context. It is first touched in bind, when its
     * sideEffect flow is collected.
     */
    internal val favoriteIconViewModel: FavoriteIconViewModel by inject {
        parametersOf(context)
    }

    /**
     * Created on first access in setUpAdapter.
     */
    private val adapter: PropertyRecommendationsAdapter by lazy { PropertyRecommendationsAdapter() }

    /**
     * Snapshot state read inside the composition, so setting it from a side effect recomposes the
     * content and shows the removal modal without another setContent call. Any modal callback sets
     * it back to null, which hides the modal.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)

    /**
     * Binding the view here means the render callbacks triggered by the request in bind already
     * have a target.
     */
    init {
        presenter.bindView(this)
        setUpAdapter()
    }

    /**
     * Centered illustration, then a title and a subtitle, separated by 16 dp and 8 dp gaps. It is
     * used whenever both lists are empty, including after errors.
     */
    @Composable
    private fun DisplayEmptyView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Image(
                painterResource(PropertyR.drawable.illustration_similares),
                null,
                Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(16.dp)
            Text(
                stringResource(PropertyR.string.detail_recommendations_empty_title),
                style = RETheme.typography.subhead
            )
            Spacer(8.dp)
            Text(
                stringResource(PropertyR.string.detail_recommendations_empty_sub_title),
                style = RETheme.typography.small
            )
        }
    }

    /**
     * Snaps flung items to the start edge of the RecyclerView before the adapter is attached.
     */
    private fun setUpAdapter() {

        GravitySnapHelper(Gravity.START, true).apply {
            attachToRecyclerView(binding.detailRecommendationsUikitRecyclerView)
        }

        binding.detailRecommendationsUikitRecyclerView.adapter = adapter
    }

    /**
     * Each call requests recommendations for the given key and starts collecting favorite side
     * effects in the holder's lifecycleScope, which follows the host activity.
     */
    fun bind(detailItemRecommendationViewModel: DetailItemRecommendationViewModel) {
        presenter.getRecommendations(detailItemRecommendationViewModel.propertyKey)

        handleSideEffect(favoriteIconViewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    // Removal is not handled here. The listener receives the unselected model.
                    showFavoriteEmptyAssignationFeedback(sideEffect.unSelectedModel)
                }

                is FavoriteIconSideEffect.FavoriteAdded -> {
                    presenter.onFavoriteAdded(sideEffect.presentationModel)
                }

                is FavoriteIconSideEffect.AddFavoriteError -> {
                    // Shows the shared status error toast, then passes the model to the presenter.
                    showErrorAddingFavorite(sideEffect.unSelectedModel)
                }

                is FavoriteIconSideEffect.RemoveFavoriteError -> {
                    showErrorRemovingFavorite(sideEffect.selectedModel)
                }

                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> {
                    // Stores the model in Compose state, which makes the next composition show the
                    // confirmation modal.
                    onAskForRemoveFavoriteConfirmation(sideEffect.presentationModel)
                }

                is FavoriteIconSideEffect.UserNotLogged -> {
                    // Hands the presenter the BenefitsFavorite screen type and the pending model.
                    // After login, the presenter can replay the click through
                    // onUserLoggedAfterFavoriteClick.
                    presenter.onUserNotLoggedError(
                        InitialFragmentType.BenefitsFavorite,
                        sideEffect.favoriteIconPresentationModel
                    )
                }
            }
        }
    }

    /**
     * Draws a heading, a 24 dp gap and a LazyRow with 16 dp between cards. The LazyRow flings with
     * snapping driven by the same list state, so it settles on this row's items.
     */
    @Composable
    private fun DisplayRecommendations(
        title: String,
        recommendations: List<PropertyRecommendationItemPresentationModel>,
        lazyListState: LazyListState
    ) {
        Text(
            title,
            Modifier.semantics { heading() },
            style = RETheme.typography.title3
        )

        Spacer(24.dp)

        val flingBehavior = rememberSnapFlingBehavior(lazyListState)

        LazyRow(
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            flingBehavior = flingBehavior,
        ) {
            // isFavorite is derived from each item's favorite model. Favorite clicks go to the
            // view model, card and share clicks go to the presenter, and phone and message clicks
            // go to the listener with the item's contact bar.
            items(recommendations) { item ->
                LantevexRecommendationCard(
                    uiModel = item.cardUiModel,
                    mode = RecommendationCardDisplayMode.HorizontalCarousel,
                    isFavorite = FavoriteIconPresentationModel.isSelected(item.favoriteIconPresentationModel),
                    onFavoriteClick = {
                        favoriteIconViewModel.onClickFavorite(item.favoriteIconPresentationModel)
                    },
                    onCardClick = {
                        presenter.onRecommendationItemSelected(item)
                    },
                    onShareClick = {
                        presenter.onShareRecommendation(item)
                    },
                    contactBar = {
                        RecommendationCardContactButtons(
                            modifier = Modifier,
                            contactBarPresentationModel = item.contactBar,
                            onClickPhone = {
                                listener.onRecommendedCardCallPhoneClick(item.contactBar)
                            },
                            onClickMessage = {
                                listener.onRecommendedCardSendMessageClick(item.contactBar)
                            },
                        )
                    }
                )
            }
        }
    }

    /**
     * Each call passes a new content lambda to the ComposeView. Both carousels get their own
     * remembered list state so their scroll positions are independent.
     */
    @Suppress("DEPRECATION")
    override fun renderPropertyRecommendations(
        similarPropertyRecommendations: List<PropertyRecommendationItemPresentationModel>,
        inspiredPropertyRecommendations: List<PropertyRecommendationItemPresentationModel>
    ) {
        binding.detailNewRecommendationsComposeView.setContent {
            RETheme {
                val lazyListStateSimilars = rememberLazyListState()
                val lazyListStateInspired = rememberLazyListState()

                // The local copy gives the callbacks a stable non-null value to capture and allows
                // the smart cast. Reading the state here also makes this composition recompose
                // when it changes.
                val confirmRemoveFavorite = confirmRemoveFavoriteModal

                if (confirmRemoveFavorite != null) {

                    // A fresh state set to true is created on every composition. The modal's
                    // presence is actually governed by confirmRemoveFavoriteModal being non-null.
                    val isDialogShown = mutableStateOf(true)
                    // Total removal confirms through the view model, while partial removal
                    // navigates through the presenter with the assignation arguments. Every path,
                    // including cancel and dismiss, clears the state so the modal leaves on the
                    // next recomposition.
                    LantevexConfirmRemoveFavoriteModal(
                        modalState = isDialogShown,
                        onTotalRemoveClick = {
                            favoriteIconViewModel.confirmRemoveFavorite(confirmRemoveFavorite.favoriteIconPresentationModel)
                            confirmRemoveFavoriteModal = null
                        },
                        onPartialRemoveClick = {
                            presenter.goToFavoritePartialRemove(
                                confirmRemoveFavorite.favoriteAssignationArguments
                            )
                            confirmRemoveFavoriteModal = null
                        },
                        onCancelClick = {
                            confirmRemoveFavoriteModal = null
                        },
                        onDismissClick = {
                            confirmRemoveFavoriteModal = null
                        }
                    )
                }

                when {
                    // Example: with both lists empty, only the empty view shows. With 0 similar
                    // and 3 inspired, the Column holds only the inspired section. With both
                    // non-empty, similar comes first.
                    similarPropertyRecommendations.isEmpty() && inspiredPropertyRecommendations.isEmpty() -> {
                        DisplayEmptyView()
                    }

                    else -> {
                        Column {
                            // A section is skipped when its list is empty, so no title appears
                            // without cards.
                            if (similarPropertyRecommendations.isNotEmpty()) {
                                DisplayRecommendations(
                                    title = stringResource(
                                        R.string.similar_ads_title
                                    ),
                                    recommendations = similarPropertyRecommendations,
                                    lazyListState = lazyListStateSimilars
                                )
                            }

                            if (inspiredPropertyRecommendations.isNotEmpty()) {
                                DisplayRecommendations(
                                    title = stringResource(
                                        R.string.inspired_ads_title
                                    ),
                                    recommendations = inspiredPropertyRecommendations,
                                    lazyListState = lazyListStateInspired
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the normal render path with two empty lists, which always ends in DisplayEmptyView.
     */
    override fun renderEmptyPropertyRecommendations() {
        renderPropertyRecommendations(emptyList(), emptyList())
    }

    /**
     * Only stores the model. The modal itself appears through recomposition of the current
     * content.
     */
    private fun onAskForRemoveFavoriteConfirmation(
        confirmRemoveFavoritePresentationModel: ConfirmRemoveFavoritePresentationModel
    ) {
        confirmRemoveFavoriteModal = confirmRemoveFavoritePresentationModel
    }

    /**
     * Replays the favorite click that was pending when the user was not logged in.
     */
    override fun onUserLoggedAfterFavoriteClick(favoriteIconPendingAction: FavoriteIconPresentationModel) {
        favoriteIconViewModel.onClickFavorite(favoriteIconPendingAction)
    }

    /**
     * Errors show the same empty view as an empty result, with no separate message.
     */
    override fun showGenericError() {
        renderEmptyPropertyRecommendations()
    }

    override fun showInternetError() {
        renderEmptyPropertyRecommendations()
    }

    /**
     * Expects the row's context to be a BaseActivity, which performs the logout.
     */
    override fun logout() {
        (itemView.context as BaseActivity).logout()
    }

    private fun showErrorAddingFavorite(favoriteIconPresentationModel: FavoriteIconPresentationModel) {
        // Adding and removing use the same toast text. The presenter then receives the model that
        // failed.
        context.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        presenter.onErrorAddingFavorite(favoriteIconPresentationModel)
    }

    private fun showErrorRemovingFavorite(favoriteIconPresentationModel: FavoriteIconPresentationModel) {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        presenter.onErrorRemovingFavorite(favoriteIconPresentationModel)
    }

    /**
     * Only the listener reacts to a completed removal.
     */
    private fun showFavoriteEmptyAssignationFeedback(unselectedModel: FavoriteIconPresentationModel.UnSelected) {
        listener.onRecommendedCardFavoriteRemoved(unselectedModel)
    }

    /**
     * Takes the lifecycle from the host, cast to LifecycleOwner. The lifecycleScope used in bind
     * is therefore cancelled when the host is destroyed, not when the row is recycled.
     */
    override val lifecycle: Lifecycle
        get() = (itemView.context as LifecycleOwner).lifecycle

    companion object {
        /**
         * attachToParent is false because the RecyclerView attaches the row itself.
         */
        fun inflate(
            parent: ViewGroup,
            listener: Listener
        ): DetailItemRecommendationsViewHolder {
            val view = DetailRecommendationsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailItemRecommendationsViewHolder(view, listener)
        }
    }

    /**
     * The host implements this to handle contact actions and favorite removals coming from the
     * cards.
     */
    interface Listener {
        fun onRecommendedCardCallPhoneClick(contactBar: ContactBarPresentationModel)
        fun onRecommendedCardFavoriteRemoved(unselectedModel: FavoriteIconPresentationModel.UnSelected)
        fun onRecommendedCardSendMessageClick(contactBar: ContactBarPresentationModel)
    }
}
