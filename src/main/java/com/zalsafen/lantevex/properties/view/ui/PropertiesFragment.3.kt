package com.zalsafen.lantevex.properties.view.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import org.koin.android.ext.android.inject

/**
 * Fragment for a property list. It keeps the last favorited adjacent card in propertyClicked so
 * the remove-favorite modal can act on it later.
 */
class PropertiesFragment : BindableFragment<FragmentPropertiesBinding>(),
    FavoriteIconComposeView,
    RecommendedSuggestionsComponent.Listener,
    PropertiesListView, RecoverDiscardedPropertyView {

    companion object {

        /**
         * dataUri and agencyId may be null and are stored as null. The bundle keys must match the
         * ones used to read these arguments back.
         */
        fun newInstance(
            isGuestUserDemand: Boolean,
            listType: String,
            dataUri: Uri?,
            agencyId: String?
        ): PropertiesFragment {
            return PropertiesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST", isGuestUserDemand)
                    putString("listType", listType)
                    putParcelable("uri", dataUri)
                    putString("agencyId", agencyId)
                }
            }
        }
    }

    private val propertyItemViewUiMapper by inject<PropertyItemViewUiMapper>()

    /**
     * Set when a card's favorite icon is tapped and read when the remove modal's trash action
     * runs. While it is null, that action sends nothing but still closes the modal.
     */
    private var propertyClicked: PropertyRecommendationItemPresentationModel? = null


    /**
     * Each call replaces the whole compose content of the adjacent list and then shows the
     * adjacent section and header.
     */
    private fun bindAdjacentPropertiesNewCards(
        data: PropertiesPresentationModel,
        adjacentProperties: List<PropertyRecommendationItemPresentationModel>,
    ) {
        binding.listAdjacentPropertiesCompose.setContent {
            RETheme {
                // Every modal callback clears this field, so the modal is not built again the next
                // time this content is composed.
                confirmRemoveFavoriteModal?.let { modal ->
                    val showModal = mutableStateOf(true)
                    LantevexConfirmRemoveFavoriteModal(
                        isVisible = showModal,
                        onMoveToTrash = {
                            propertyClicked?.let { property ->
                                presenter.onUnAssignFavoriteFromAllListsSuccess(
                                    iconFavorite = property.iconFavorite
                                )
                            }
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                        onUpdateLists = {
                            presenter.goToFavoritePartialRemove(
                                modal.favoriteAssignationArguments
                            )
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                        onUpdateFailure = {
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                        onDismiss = {
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                    )
                }
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With an empty list no cards or dividers are drawn, but the section is still
                    // made visible below.
                    adjacentProperties.forEachIndexed { index, property ->
                        LantevexRecommendationCard(
                            cardModel = property.cardUiModel,
                            isFavorite = property.cardUiModel.isFavorite,
                            shareContent = {
                                property.iconShare?.let { iconShare ->
                                    presenter.onSharedPressed(iconShare)
                                }
                            },
                            contactBar = {
                                ContactBarComposeComponent(
                                    uiModel = property.contactBar
                                )
                            },
                            onFavoriteClick = {
                                propertyClicked = property
                                favoritesPresenter.onClickFavorite(property.iconFavorite)
                            },
                            onClickCard = {
                                // The card at this index maps to the item at the same index of the model's adjacent list
                                val item = data.adjacentProperties[index] as? ItemPresentationModel
                                item?.let {
                                    // The index is the position within the adjacent list, not the
                                    // main list. These clicks are always reported as related and
                                    // never as boosted.
                                    presenter.onPropertyClicked(
                                        it,
                                        index,
                                        isBoosted = false,
                                        isRelatedItem = true,
                                    )
                                }
                            }
                        )
                        // Dividers go only between cards, so a single card gets none.
                        if (index != adjacentProperties.lastIndex) {
                            HorizontalDivider(
                                thickness = 1.dp,
                                modifier = Modifier.fillMaxWidth(),
                                color = RETheme.colors.colorOnSurfaceDim5,
                            )
                        }
                    }
                }
            }
        }

        // The header text is filled with the location description of the same model.
        binding.adjacentResultsHeader.text = getString(
            R.string.adjacent_properties_title,
            data.locationDescription
        )

        // The adjacent views are turned on together with the zero-results container.
        with(binding) {
            adjacentResultsLayout.isVisible = true
            listAdjacentPropertiesCompose.isVisible = true
            adjacentResultsHeader.isVisible = true
            layoutPropertiesZeroResultContainer.isVisible = true
        }
    }

    /**
     * Brings back the list, hides the auth wall and its close button, and also ends any loading
     * shown meanwhile.
     */
    private fun hideAuthWallContent() {
        with(binding) {
            propertiesLayout.isVisible = true
            closeButton.isVisible = false
            authWallComposeView.isVisible = false
            hideLoading()
        }
    }

    private fun hideAdjacentLocations() {
        binding.moduleAdjacentZonesCompose.isVisible = false
    }
}
