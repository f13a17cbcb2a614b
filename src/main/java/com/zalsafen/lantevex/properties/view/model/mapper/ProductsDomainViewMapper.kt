/*
 * Turns a property item's domain flags into the ordered list of badge labels shown on its card,
 * wrapped in a ProductsViewModel. map delegates to buildLabels, which appends labels in a fixed
 * order. getTextRes supplies the only label text that comes from a string resource, and that text
 * is resolved through the injected StringProvider.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import androidx.annotation.StringRes
import com.fenlelia.lantevex.base.domain.enums.MatchType
import com.fenlelia.lantevex.base.domain.enums.isOpportunity
import com.fenlelia.lantevex.base.domain.enums.isTop
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertycard_ui.R

class ProductsDomainViewMapper(
    private val stringProvider: StringProvider
) {
    fun map(
        item: PropertyItemDomainModel
    ): ProductsViewModel {
        val labels = buildLabels(item)
        return ProductsViewModel(labels)
    }

    private fun buildLabels(
        item: PropertyItemDomainModel
    ): List<ProductsViewModel.Label> {
        val labels = mutableListOf<ProductsViewModel.Label>()

        if (item.purchaseType == PurchaseType.NEW_HOUSING) {
            labels.add(ProductsViewModel.Label.Development)
        }

        // An online guided tour label replaces both product labels, because Opportunity and Top
        // are checked only when there is no tour. Without a tour, Opportunity and Top can both
        // appear, in that order.
        if (item.hasOnlineGuidedTour) {
            labels.add(ProductsViewModel.Label.OnlineGuidedTour)
        } else {
            if (item.products.isOpportunity()) {
                labels.add(ProductsViewModel.Label.Opportunity)
            }

            if (item.products.isTop()) {
                labels.add(ProductsViewModel.Label.Top)
            }
        }

        getTextRes(item.matchType)?.let { matchTypeTextRes ->
            labels.add(ProductsViewModel.Label.MatchType(stringProvider.getString(matchTypeTextRes)))
        }

        // Novelty needs an unviewed item. The FIRST_PHOTO and INSERT match types count as new even
        // when isNovelty is false, although neither of them adds a match-type label.
        if (!item.isViewed &&
            (item.isNovelty || item.matchType == MatchType.FIRST_PHOTO || item.matchType == MatchType.INSERT)
        ) {
            labels.add(ProductsViewModel.Label.Novelty)
        }

        return labels
    }

    @StringRes
    private fun getTextRes(matchType: MatchType): Int? {
        // This is an exhaustive when with no else, so any new MatchType value must be listed here.
        // Null means that no match-type label is added.
        return when (matchType) {
            MatchType.PRICE_DROP,
            MatchType.UNDEFINED,
            MatchType.FIRST_PHOTO,
            MatchType.VIRTUAL_TOUR,
            MatchType.INSERT -> null
            MatchType.FRESH_CONTENT -> R.string.maybe_you_got_lost
            MatchType.RELAUNCH -> R.string.find_out
        }
    }
}
