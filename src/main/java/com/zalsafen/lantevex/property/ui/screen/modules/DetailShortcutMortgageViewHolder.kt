/*
 * Shows a mortgage shortcut card as a RecyclerView row. Each bind records a "shown" tracking
 * event, then fills a Compose slot in the binding with a themed block that sends clicks to the
 * view model. Navigation does not happen in the click itself: the view model emits a side effect,
 * and a collector in the same composition turns it into a navigator call. The view model and
 * navigator come from Koin.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.lantevex.ui.components.HighlightedBlock
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.mortgage.R.string
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.property.R.drawable
import com.zalsafen.lantevex.property.databinding.DetailShortcutMortgageBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemShortcutMortgageViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailMortgageSideEffect
import com.zalsafen.lantevex.property.ui.presenter.DetailMortgageViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailShortcutMortgageViewHolder(
    private val binding: DetailShortcutMortgageBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    private val viewModel: DetailMortgageViewModel by inject()
    /**
     * Koin's inject resolves lazily, so the cast to Activity runs on first navigator use, during
     * side-effect handling. A non-Activity context throws at that point.
     */
    private val navigator: MortgageNavigator by inject { parametersOf(context as Activity) }

    companion object {
        fun inflate(parent: ViewGroup): DetailShortcutMortgageViewHolder {
            // attachToParent is false because RecyclerView attaches the row view itself.
            val binding = DetailShortcutMortgageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailShortcutMortgageViewHolder(binding)
        }
    }

    /**
     * Runs on every bind, including rebinds while scrolling, so the tracking event repeats each
     * time. The position is always "up".
     */
    fun bind(detailItemMortgage: DetailItemShortcutMortgageViewModel) {
        viewModel.trackShortcutMortgageShowed(
            position = "up",
            sellType = detailItemMortgage.sellType
        )

        // setContent replaces the slot's composition on each bind, and that cancels the previous
        // collector.
        binding.propertyShortcutMortgageGoToCalculate.setContent {
            // Side effects are collected while this composition lasts.
            LaunchedEffect(LocalLifecycleOwner.current) {
                // Suspends for as long as the composition lasts. The effect is keyed on the
                // lifecycle owner, so it restarts only if that owner changes.
                viewModel.sideEffect.collect {
                    when (it) {
                        is DetailMortgageSideEffect.GoToBankOffers -> navigator.goToBankOffers(
                            marketplace = it.mortgageMarketplace
                        )
                    }
                }
            }
            RETheme {
                // Clicking only passes the item's fields on. Navigation waits for the collector
                // above to receive GoToBankOffers.
                HighlightedBlock(
                    imageRes = drawable.ic_illustrations_calculate_2_light,
                    title = stringResource(id = string.property_mortgage_title),
                    subtitle = stringResource(id = string.property_shortcut_mortgage_see_best_offers),
                    onClick = {
                        viewModel.onGoToBankOffers(
                            marketplace = detailItemMortgage.marketplace,
                            clientType = detailItemMortgage.clientType,
                            position = "up",
                            sellType = detailItemMortgage.sellType,
                            transaction = detailItemMortgage.transaction
                        )
                    }
                )
            }
        }
    }
}
