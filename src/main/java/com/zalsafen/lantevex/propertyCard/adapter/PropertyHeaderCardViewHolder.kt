/*
 * Binds the header row of the property list. bind ignores any model that is not a
 * PropertiesHeaderUiModel, then sets the title and subtitle. When a commuting time is present, it
 * renders the injected commuting-time composable into the header, with the edit, remove and map
 * actions routed to the CardBaseDelegate. The holder also serves as a BasePresenter.View, using
 * its item view's context for error toasts, logout and lifecycle. That context must therefore be a
 * BaseActivity and a LifecycleOwner.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegate
import com.zalsafen.lantevex.propertyCard.view.PropertyEntryViewHolder
import com.zalsafen.lantevex.propertyCard.view.model.PropertiesHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertycard_ui.databinding.PropertyCardHeaderBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PropertyHeaderCardViewHolder(
    private val binding: PropertyCardHeaderBinding
) : RecyclerView.ViewHolder(binding.root), PropertyEntryViewHolder, BasePresenter.View, KoinComponent {

    /**
     * Injected lazily from Koin, so the instance is created on the first header that has a
     * commuting time.
     */
    private val propertyCardHeaderCommutingTime: PropertyCardHeaderCommutingTime by inject()

    override fun bind(propertyViewModel: PropertyEntryViewModel, cardBaseDelegate: CardBaseDelegate) {
        if (propertyViewModel !is PropertiesHeaderUiModel) return
        render(propertyViewModel, cardBaseDelegate)
    }

    private fun render(model: PropertiesHeaderUiModel, cardBaseDelegate: CardBaseDelegate) {
        with(binding) {
            propertyCardHeaderTitle.text = model.title
            propertyCardHeaderSubTitle.text = model.subtitle
        }

        // The commuting access block is only shown when a commuting time is set
        model.commutingTime?.let { commutingTime ->
            binding.propertyCardHeaderCommutingAccess.setContent {

                propertyCardHeaderCommutingTime.Content(
                    commutingTime,
                    model.commutingTransport ?: "",
                    cardBaseDelegate::onCommutingTimeEditPressed,
                    cardBaseDelegate::onCommutingTimeRemoveClicked,
                    cardBaseDelegate::onCommutingTimeMapClicked
                )
            }
        }
    }

    override fun showGenericError() {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
    }

    override fun showInternetError() {
        context.longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    /**
     * The cast throws ClassCastException if the view's context is not a BaseActivity.
     */
    override fun logout() {
        (context as BaseActivity).logout()
    }

    /**
     * The lifecycle comes from the hosting context, so anything observing it follows the screen
     * rather than this row's attach and detach.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle
}
