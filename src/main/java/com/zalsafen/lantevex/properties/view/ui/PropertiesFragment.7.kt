package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

// This file is one part of a larger class. It covers the handling of a recovered
// discarded property and the resume and stop lifecycle steps. It uses these members
// declared elsewhere in the class:
//   private var propertiesPresentationModel: PropertiesPresentationModel?
//   internal val presenter: PropertiesListPresenter
//   private fun hideDemandBannerFeedback()
//   private val propertiesArgument: PropertiesArguments
//   private fun PropertyEntryViewModel.mapToPropertyCard(): PropertyEntryViewModel
class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    override fun propertyRecovered(propertyKey: PropertyKeyPresentationModel) {
        // Only Discarded entries are matched, by propertyId; indexOfFirst gives -1 when none
        // matches, and takeIf turns that into null so the model is left unchanged.
        val properties = propertiesPresentationModel
            ?.items
            ?.indexOfFirst { entry ->
                (entry as? ItemPresentationModel.Discarded)?.propertyKey?.propertyId == propertyKey.propertyId
            }
            ?.takeIf { position -> position != -1 }
        // Nothing changes when the presenter returns no property for this position.
        properties?.let { position ->
            presenter.getProperty(position, propertyKey)?.let { property ->
                propertiesPresentationModel = propertiesPresentationModel?.copy(
                    items = propertiesPresentationModel?.items?.toMutableList()
                        ?.apply {
                            // Removing and re-adding at the same index swaps the discarded entry
                            // for a property card while every other item keeps its position.
                            removeAt(position)
                            add(position, property.mapToPropertyCard())
                        }
                        .orEmpty()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Expanded without animation on each resume.
        binding.propertiesAppBarLayout.setExpanded(true, false)

        presenter.onViewShown()
        presenter.showGuestAlertUpdatedModal(propertiesArgument)
    }

    override fun onStop() {
        super.onStop()
        hideDemandBannerFeedback()
    }

}
