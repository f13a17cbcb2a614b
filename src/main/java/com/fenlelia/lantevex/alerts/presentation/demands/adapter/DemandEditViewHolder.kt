/*
 * Draws one demand as a RecyclerView row whose content is a Compose card. inflate creates the
 * binding and holder, and bind is then called for each item with the listener and a lifecycle
 * scope. bind checks login state, then composes the card from the item's fields. Clicks, menu
 * opens, icon positioning and channel toggles in the card go back to the listener with the row's
 * adapter position.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.databinding.ViewEditableAlertItemBinding
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandCardComposeComponent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class DemandEditViewHolder(
    val binding: ViewEditableAlertItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Lazily injected from the global Koin context, so it is first resolved inside the bind
     * coroutine, not when the holder is built.
     */
    private val isUserLoggedUseCase: IsUserLoggedUseCase by KoinJavaComponent.inject(IsUserLoggedUseCase::class.java)

    /**
     * Coroutine of the latest bind; null before the first bind.
     */
    private var bindJob: Job? = null

    fun bind(
        item: DemandUiModel,
        listener: DemandListener,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) {
        // The login check suspends, so the card is only composed after it returns. The coroutine
        // is tied to the given lifecycle scope, and each bind cancels the previous bind's one.
        bindJob?.cancel()
        bindJob = lifecycleCoroutineScope.launch {
            val isUserLoggedIn = isUserLoggedUseCase.userIsLogged()
            // Runs only once the login check returns, so until then the view keeps whatever it
            // showed before.
            binding.demandCompose.setContent {
                RETheme {
                    // A null frequency falls back to the immediate-delivery string. Each callback
                    // reads bindingAdapterPosition when it fires, not at bind time. It therefore
                    // reports the row's current position, or NO_POSITION (-1) once the row is no
                    // longer bound.
                    DemandCardComposeComponent(
                        newMatches = item.newMatches,
                        newTitle = item.newTitle,
                        description = item.description,
                        frequency = item.frequency?.description
                            ?: stringResource(id = R.string.demand_card_receive_immediate_demands),
                        channels = item.channels,
                        button = DemandCardComposeComponent.Button(
                            caption = stringResource(id = R.string.show_results),
                            onClick = {
                                listener.onDemandClicked(bindingAdapterPosition)
                            }
                        ),
                        lifecycleCoroutineScope = lifecycleCoroutineScope,
                        onIconPositioned = {
                            listener.onIconPositioned(bindingAdapterPosition, it)
                        },
                        onShowMenuClicked = { listener.onShowMenuClicked(bindingAdapterPosition) },
                        isUserLogged = isUserLoggedIn,
                        onPushChannelChanged = {
                            listener.onPushChannelChanged(bindingAdapterPosition, it)
                        },
                        onEmailChannelChanged = {
                            listener.onEmailChannelChanged(bindingAdapterPosition, it)
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches item views itself.
         */
        fun inflate(parent: ViewGroup): DemandEditViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ViewEditableAlertItemBinding.inflate(inflater, parent, false)
            return DemandEditViewHolder(binding)
        }
    }
}
