/*
 * Shows the mortgage block as one RecyclerView row by hosting a Compose view inside a view-binding
 * layout. The view holder is created through inflate and then filled through bind. On each bind it
 * sets new Compose content. A click on the calculate button sends the bound item's fields to a
 * Koin-injected view model. A coroutine started in the composition collects that view model's side
 * effects and turns GoToBankOffers into a call on a navigator that is resolved with the hosting
 * Activity.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigator
import com.zalsafen.lantevex.property.databinding.DetailMortgageBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemMortgageViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailMortgageSideEffect
import com.zalsafen.lantevex.property.ui.presenter.DetailMortgageViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailMortgageViewHolder(
    private val binding: DetailMortgageBinding,
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Koin's inject is lazy, so this view model is only resolved when a click or the side-effect
     * collector first touches it. For the same reason, the Activity cast for the navigator only
     * runs on the first navigation. If the context is not an Activity, that cast throws
     * ClassCastException at that moment.
     */
    private val viewModel: DetailMortgageViewModel
        by inject()

    // The navigator is resolved with the hosting Activity as parameter
    private val navigator: MortgageNavigator
        by inject { parametersOf(context as Activity) }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches item views itself. Passing parent
         * still lets the layout params from the XML root apply.
         */
        fun inflate(parent: ViewGroup): DetailMortgageViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = DetailMortgageBinding.inflate(inflater, parent, false)
            return DetailMortgageViewHolder(binding)
        }
    }

    fun bind(detailItemMortgage: DetailItemMortgageViewModel) {
        // Each bind replaces the whole composition, so a recycled holder's click lambda captures
        // the item from its latest bind.
        binding.detailMortgageComposeView.setContent {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on the lifecycle owner, collection starts once per composition and is
            // cancelled when the ComposeView disposes it. A new bind on the same owner keeps the
            // running collector.
            LaunchedEffect(lifecycleOwner) {
                viewModel.sideEffect.collect { sideEffect ->
                    when (sideEffect) {
                        is DetailMortgageSideEffect.GoToBankOffers ->
                            navigator.goToBankOffers(
                                marketplace = sideEffect.mortgageMarketplace,
                            )
                    }
                }
            }
            // RETheme must wrap the component so that the RETheme.colors and RETheme.typography
            // lookups inside it resolve.
            RETheme {
                DetailMortgageComponent(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                    onCalculateMortgageButtonClick = {
                        viewModel.onGoToBankOffers(
                            marketplace = detailItemMortgage.marketplace,
                            clientType = detailItemMortgage.clientType,
                            position = "down",
                            sellType = detailItemMortgage.sellType,
                            transaction = detailItemMortgage.transaction,
                        )
                    }
                )
            }
        }
    }
}
