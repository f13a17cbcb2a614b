/*
 * A LinearLayoutCompat that inflates the detail actions bar into itself and drives its favorite,
 * discard and share icons. Callers assign the listener properties and then call loadData, which
 * binds the favorite icon, the discard icon and the share button, in that order, from one
 * DetailItemPriceActionsViewModel. The discard listener is copied into its component at bind time,
 * so it must be set before loadData. The favorite and share listeners are read only when an event
 * fires. Each favorite change rebinds the favorite icon with an updated copy of the model.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.databinding.DetailActionsBarBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.baseui.R as BaseUiR

class DetailActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    interface StatusIconFavoriteListener {
        fun onChangeStatusIconFavorite(favoriteId: String?)
    }

    interface ShareIconListener {
        fun onShareClick(propertyIconSharePresentationModel: PropertyIconSharePresentationModel)
    }

    private val binding: DetailActionsBarBinding

    var discardPropertyListener: DiscardIconViewComponent.Listener? = null
    var statusIconFavoriteListener: StatusIconFavoriteListener? = null
    var shareIconListener: ShareIconListener? = null

    init {
        // Passing this as the root attaches the inflated layout to this view and returns it, so
        // the binding finds the icons among its children.
        binding = DetailActionsBarBinding.bind(View.inflate(context, R.layout.detail_actions_bar, this))
    }

    fun loadData(
        detailItemPriceActionsViewModel: DetailItemPriceActionsViewModel,
        showDiscarded: Boolean
    ) {
        initializeFavoriteIcon(detailItemPriceActionsViewModel)
        initializeDiscardIcon(detailItemPriceActionsViewModel, showDiscarded)
        initializeIconShareComponent(
            detailItemPriceActionsViewModel,
            detailItemPriceActionsViewModel.iconShare,
        )
    }

    /**
     * Acts on the same favorite component that loadData binds, so it is meant to run after
     * loadData.
     */
    fun onPropertyFavoriteClick() {
        val favoriteComponent: FavoriteIconComposeViewComponent = binding.detailPhotosIconFavorite
        favoriteComponent.onAddToFavoriteIfAlreadyNot()
    }

    private fun initializeIconShareComponent(
        detailItemPriceActions: DetailItemPriceActionsViewModel,
        propertyIconShare: PropertyIconSharePresentationModel,
    ) {
        binding.detailIconShare.apply {
            // When the share icon is hidden, setContent is skipped, so any earlier composition
            // stays attached but is not shown.
            visibility = if (detailItemPriceActions.iconShare.isVisible) View.VISIBLE else View.GONE
            if (detailItemPriceActions.iconShare.isVisible) {
                setContent {
                    RETheme {
                        LantevexButtons.CompactOnlyIconButton(
                            icon = BaseUiR.drawable.ic_share_android,
                            onClick = { shareIconListener?.onShareClick(propertyIconShare) },
                        )
                    }
                }
            }
        }
    }

    private fun initializeFavoriteIcon(detailItemPriceActions: DetailItemPriceActionsViewModel) {
        val favoriteComponent: FavoriteIconComposeViewComponent = binding.detailPhotosIconFavorite
        favoriteComponent.setFavoriteData(detailItemPriceActions.favoriteIcon)
        // Each change reports the possibly null favorite id, then rebinds with a copy that
        // replaces this listener. The copy clears addFavoriteAction, so onAddFavorite is not
        // triggered again.
        favoriteComponent.changeStatusIconFavoriteListener = { favoriteIconButtonUiModel ->
            val updatedDetailItemPriceActions =
                detailItemPriceActions.copy(favoriteIcon = favoriteIconButtonUiModel, addFavoriteAction = false)

            statusIconFavoriteListener?.onChangeStatusIconFavorite(favoriteIconButtonUiModel.favoriteIdOrNull)
            // Rebind with the updated favourite state
            initializeFavoriteIcon(updatedDetailItemPriceActions)
        }

        // This runs after the change listener is installed, so any status change it causes reaches
        // that listener.
        if (detailItemPriceActions.addFavoriteAction) {
            binding.detailPhotosIconFavorite.onAddFavorite()
        }
    }

    private fun initializeDiscardIcon(detailItemPriceActions: DetailItemPriceActionsViewModel, showDiscardedProperty: Boolean) {
        // The same flag also controls the favorite icon's visibility. When it is false, both icons
        // are gone and the discard component gets no model or listener, even though the favorite
        // data was already bound.
        binding.detailIconDiscard.visibility = if (showDiscardedProperty) VISIBLE else GONE
        binding.detailPhotosIconFavorite.visibility = if (showDiscardedProperty) VISIBLE else GONE

        if (showDiscardedProperty) {
            initializeDiscardIconListener(detailItemPriceActions)
        }
    }

    private fun initializeDiscardIconListener(detailItemPriceActions: DetailItemPriceActionsViewModel) {
        val discardIconViewComponent: DiscardIconViewComponent = binding.detailIconDiscard
        discardIconViewComponent.uiModel = detailItemPriceActions.discardIcon
        // This copies the listener's current value. A discardPropertyListener assigned after
        // loadData only reaches the component on the next loadData call with showDiscarded true.
        discardIconViewComponent.onPropertyDiscarded = discardPropertyListener
    }
}
