/*
 * Shows a property listing as a Compose card inside a RecyclerView row and keeps its favorite icon
 * in step with an injected favorites presenter. The public bind stores the item, builds the
 * contact bar with a recommendation id and sets the Compose content. Favorite taps go to
 * presenter.onClickFavorite, and the presenter answers through the view callbacks, which update
 * the isFavorite state and the item's favorite model through changeStatusIconFavoriteListener. A
 * Property must have been bound before any callback that touches isFavorite runs, since only the
 * private bind creates that state.
 */
package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.fenlelia.lantevex.properties.ui.components.LantevexAYCECard
import com.fenlelia.spain.impressiontracker.Impressionable
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.ConfirmRemoveFavoriteDialog
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardAyceItemBinding
import com.zalsafen.lantevex.baseui.R as BaseUiR
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

internal class PropertyCardAYCEViewHolder(
    private val binding: PropertyCardAyceItemBinding,
) : RecyclerView.ViewHolder(binding.root),
    PropertyEntryViewHolder,
    KoinComponent,
    Impressionable<ItemPresentationModel.Property>,
    PropertyCardWithBadges,
    FavoriteIconComposeView {

    /**
     * The last bound Property. Click lambdas read it when they fire, and the impression methods
     * need it to be non-null.
     */
    var currentItem: ItemPresentationModel.Property? = null

    /**
     * Compose state read by the card for the favorite icon. Each bind replaces it with a new state
     * object; writing value recomposes the card.
     */
    private lateinit var isFavorite: MutableState<Boolean>

    private val propertyItemViewUiMapper: PropertyItemViewUiMapper by inject()

    /**
     * Written by bindNewConstructionBadges together with newConstructionDevelopmentState.
     */
    private var isNewConstruction = false
    private var newConstructionDevelopmentState: PropertyDevelopmentState? = null
    private var isNovelty = false

    private val presenter: IconFavoritePresenter by inject { parametersOf(context) }

    /**
     * Rebuilt on every bind so that it captures the current item and delegate. Until the first
     * bind it is a no-op.
     */
    private var changeStatusIconFavoriteListener: (String?) -> Unit = {}

    /**
     * Mirror of the bound item's favorite model, used by favoritePropertyClick. It is null when
     * the last bind was not a Property.
     */
    private var favoriteIcon: FavoriteIconButtonUiModel? = null

    private val confirmRemoveFavoriteDialog: ConfirmRemoveFavoriteDialog by inject { parametersOf(context) }

    /**
     * Only ItemPresentationModel.Property is rendered. Any other type still binds the presenter
     * and clears favoriteIcon.
     */
    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        (propertyViewModel as? ItemPresentationModel.Property)?.let { propertyViewModel ->
            bind(propertyViewModel, cardBaseDelegate)
        }
        presenter.bindView(this)
        favoriteIcon = (propertyViewModel as? ItemPresentationModel.Property)?.favoriteIcon
    }

    private fun bind(propertyViewModel: ItemPresentationModel.Property, cardBaseDelegate: CardBaseDelegate) {
        currentItem = propertyViewModel

        // True when any product label is Novelty; an empty label list gives false.
        isNovelty = propertyViewModel.products.labels.any { it == ProductsViewModel.Label.Novelty }
        isFavorite = mutableStateOf(propertyViewModel.favoriteIcon.isSelected)

        propertyViewModel.onBindBadges()
        // A null id means the favorite was removed: the delegate is told the position and the
        // model becomes unselected. A non-null id, for example "f1", gives
        // favoriteIcon.toSelected("f1"). In both cases the new model is copied to favoriteIcon and
        // to the Compose state.
        changeStatusIconFavoriteListener = { favoriteId ->
            if (favoriteId == null) {
                cardBaseDelegate.onFavoriteUnchecked(adapterPosition)
            }
            propertyViewModel.favoriteIcon = when (favoriteId) {
                null -> propertyViewModel.favoriteIcon.toUnselected()
                else -> propertyViewModel.favoriteIcon.toSelected(favoriteId)
            }
            favoriteIcon = propertyViewModel.favoriteIcon
            setFavoriteData(propertyViewModel.favoriteIcon)
        }
        setFavoriteData(propertyViewModel.favoriteIcon)

        // recommendationId takes the delegate's recommender id only when the delegate is a
        // RecommenderCardBaseDelegate; otherwise it is an empty string.
        val trackModel =
            propertyViewModel.contactBar.contactTrack.copy(
                recommendationId = (cardBaseDelegate as? RecommenderCardBaseDelegate)?.getRecommenderId() ?: ""
            )
        val contactBar =
            getContactBarPresentationModel(propertyViewModel = propertyViewModel, contactTrack = trackModel)

        // The mapper runs during composition and reads favoriteIcon.isSelected at that moment,
        // while the icon itself follows the isFavorite state.
        binding.composeView.setContent {
            val propertyCardAYCEUiModel =
                propertyItemViewUiMapper.map(
                    itemView = propertyViewModel,
                    isViewed = propertyViewModel.isViewed,
                    isFavorite = propertyViewModel.favoriteIcon.isSelected
                ).propertyCardAYCEUiModel
            LantevexAYCECard(
                uiModel = propertyCardAYCEUiModel,
                isFavorite = isFavorite.value,
                contactBar = { ContactBarComposeComponent(
                    contactBarPresentationModel = contactBar,
                    onFavoriteClick = remember(this) { { favoriteId -> onFavoriteAddedAfterContact(favoriteId) } },
                    onCallPhone = remember(cardBaseDelegate) {
                        { model -> cardBaseDelegate.onShowCallMeBackFeedback(model) }
                    }
                ) },
                actionButtons = {
                    currentItem?.actionButtonsUiModel?.let {
                        // Reads currentItem when it composes, so the action buttons follow the
                        // latest bound item; nothing is drawn when it has no actionButtonsUiModel.
                        MoreActionsIconButtonCardComponent(
                            uiModel = it,
                            onDiscardClick = { cardBaseDelegate.discardProperty(bindingAdapterPosition) },
                            onShareClick = {
                                cardBaseDelegate.onSharePressed(it.shareActionUiModel.shareIcon, bindingAdapterPosition)
                            }
                        )
                    }
                },
                onCardClick = remember(this, cardBaseDelegate) {
                    { hasBeenViewed ->
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            // The position check skips clicks while the holder has no adapter
                            // position, for example during adapter updates.
                            cardBaseDelegate.onPropertyClick(bindingAdapterPosition, hasBeenViewed)
                        }
                    }
                },
                onFavoriteClick = remember(this) {
                    {
                        // Reads currentItem at click time, so the presenter gets the item's
                        // favorite model as it is after any earlier changes.
                        currentItem?.let { property ->
                            presenter.onClickFavorite(property.favoriteIcon)
                        }
                    }
                }
            )
        }
    }

    private fun getContactBarPresentationModel(
        propertyViewModel: ItemPresentationModel.Property,
        contactTrack: ContactTrackModel
    ): ContactBarPresentationModel {
        // The when is exhaustive over the three contact bar subtypes with no else. Each branch
        // calls its own copy to swap in the new track, so adding a subtype needs a new branch
        // here.
        return when (propertyViewModel.contactBar) {
            is ContactBarPresentationModel.PhoneAndMessage -> propertyViewModel.contactBar.copy(
                contactTrack = contactTrack
            )

            is ContactBarPresentationModel.ExternalUrl -> propertyViewModel.contactBar.copy(
                contactTrack = contactTrack
            )

            is ContactBarPresentationModel.Message -> propertyViewModel.contactBar.copy(
                contactTrack = contactTrack
            )
        }
    }

    /**
     * Throws a NullPointerException if no Property has been bound yet.
     */
    override fun distinctImpressionKey(): Any = currentItem!!.propertyKey

    override fun impressionItem(): ItemPresentationModel.Property = currentItem!!

    /**
     * Treats the favorite as selected with the given id.
     */
    private fun onFavoriteAddedAfterContact(favoriteId: String) {
        changeStatusIconFavoriteListener(favoriteId)
    }

    override fun bindViewedBadge(isVisible: Boolean) {
        // not needed
    }

    override fun bindNewConstructionBadges(isVisible: Boolean, developmentState: PropertyDevelopmentState?) {
        // Stores the badge values only.
        this.isNewConstruction = isVisible
        this.newConstructionDevelopmentState = developmentState
    }

    override fun favoritePropertyClick() {
        // Runs the interface's default behaviour first, then forwards the stored favorite model.
        // Nothing is forwarded if no Property is bound.
        super.favoritePropertyClick()
        favoriteIcon?.let { presenter.onClickFavorite(it) }
    }

    override val lifecycle: Lifecycle get() {
        // Uses the context's lifecycle when the context is a LifecycleOwner, falls back to the
        // Compose view's tree owner, and throws IllegalStateException when neither exists.
        return (context as? LifecycleOwner)?.lifecycle
            ?: binding.composeView.findViewTreeLifecycleOwner()?.lifecycle
            ?: throw IllegalStateException("No lifecycle found")
    }

    override fun logout() {
        (context as? BaseActivity)?.logout()
    }

    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // Updates the icon at once. The listener then syncs the item model, using the favorite id
        // for Selected and null for any other model.
        setFavoriteData(favoriteIconButtonUiModel)
        when (favoriteIconButtonUiModel) {
            is FavoriteIconButtonUiModel.Selected -> {
                changeStatusIconFavoriteListener(favoriteIconButtonUiModel.favoriteId)
            }
            else -> {
                changeStatusIconFavoriteListener(null)
            }
        }
    }

    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // Restores the icon to the state of the model the presenter passes back, then shows the
        // toast and logs a warning.
        isFavorite.value = favoriteIconButtonUiModel.isSelected
        context.longToast(BaseUiR.string.favorite_property_error_change_status)
        Timber.w("Error change the status of favorite")
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // Same recovery as an add failure: the icon is reset to the given model's state, then the
        // toast and log follow.
        isFavorite.value = favoriteIconButtonUiModel.isSelected
        context.longToast(BaseUiR.string.favorite_property_error_change_status)
        Timber.w("Error change the status of favorite")
    }

    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        // A failed removal takes the removal error path: the icon is restored and the error toast
        // is shown.
        confirmRemoveFavoriteDialog.show(
            selectedFavoriteIconButtonUiModel = favoriteIconButtonUiModel.toSelected(favoriteId),
            onUnAssignFavoriteFromAllListsSuccess = {
                presenter.onUnAssignFavoriteFromAllListsSuccess(
                    favoriteIconButtonUiModel
                )
            },
            onUnAssignFavoriteFromAllListsError = {
                showErrorRemovingFavorite(
                    favoriteIconButtonUiModel
                )
            })
    }

    fun setFavoriteData(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // Changes only the Compose state; the item's favoriteIcon model is left as it is.
        isFavorite.value = favoriteIconButtonUiModel.isSelected
    }
}
