/*
 * Shows additional-service models in a RecyclerView, each as one row with an icon, title, body and
 * button. Every position reports the same view type, so onCreateViewHolder always inflates the
 * big-icon holder, and onBindViewHolder casts each model to the with-button subtype before binding
 * it. Button taps are passed to the Listener together with the row's position at click time.
 */
package com.zalsafen.lantevex.additionalservices.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.additionalservices.databinding.AdditionalServicesBigIconsBinding
import com.zalsafen.lantevex.additionalservices.ui.model.AdditionalServiceUiModel
import com.zalsafen.lantevex.base.utils.extensions.context

@Suppress("MaxLineLength")
class AdditionalServicesAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private companion object {
        const val SERVICES_BIG = 1
    }

    /**
     * Callers edit this public list directly; the adapter sends no change notifications of its
     * own, so callers must notify it after each edit.
     */
    val services = mutableListOf<AdditionalServiceUiModel>()

    interface Listener {
        fun onServicePressed(position: Int)
    }

    override fun getItemCount() = services.size

    override fun getItemViewType(position: Int) = SERVICES_BIG

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SERVICES_BIG -> AdditionalServiceBigIconViewHolder.inflate(parent)
            else -> error("No ViewHolder defined for type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every element must be the WithButton subtype; any other model makes the cast throw
        // ClassCastException.
        val model = services[position]
        when (holder) {
            is AdditionalServiceBigIconViewHolder -> holder.bind(model as AdditionalServiceUiModel.AdditionalServiceUiModelWithButton, listener)
        }
    }

    class AdditionalServiceBigIconViewHolder(
        private val binding: AdditionalServicesBigIconsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: AdditionalServiceUiModel.AdditionalServiceUiModelWithButton, listener: Listener) {
            with(binding) {
                viewModel.serviceIcon?.let {
                    // The icon is a drawable resource id resolved through AppCompatResources; a
                    // null id leaves the icon view as it is.
                    serviceIcon.setImageDrawable(AppCompatResources.getDrawable(context, it))
                }
                serviceTitle.text = viewModel.serviceTitle
                serviceBody.text = viewModel.serviceBody
                serviceButton.text = viewModel.buttonText
                serviceButton.setOnClickListener {
                    // bindingAdapterPosition is read when the button is clicked rather than when
                    // the row is bound, so the position stays correct after rows are inserted
                    // above; during a removal it can be RecyclerView.NO_POSITION.
                    listener.onServicePressed(bindingAdapterPosition)
                }
            }
        }

        companion object {
            fun inflate(parent: ViewGroup): AdditionalServiceBigIconViewHolder {
                val binding = AdditionalServicesBigIconsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AdditionalServiceBigIconViewHolder(binding)
            }
        }
    }
}
