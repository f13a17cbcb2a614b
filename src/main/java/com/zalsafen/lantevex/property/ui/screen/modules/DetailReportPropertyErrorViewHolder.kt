package com.zalsafen.lantevex.property.ui.screen.modules

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.remember
import androidx.recyclerview.widget.RecyclerView

import com.zalsafen.lantevex.navigation.property.DetailReportPropertyErrorRouter
import com.zalsafen.lantevex.property.databinding.DetailReportErrorBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemReportErrorPresentationModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class DetailReportPropertyErrorViewHolder(
    private val binding: DetailReportErrorBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Resolved lazily on first access, the first click. The view's context must be an Activity, or
     * the cast throws.
     */
    val router: DetailReportPropertyErrorRouter by inject { parametersOf(binding.root.context as Activity) }

    companion object {
        fun inflate(
            parent: ViewGroup
        ): DetailReportPropertyErrorViewHolder {
            // attachToParent is false because RecyclerView attaches the item view.
            val binding = DetailReportErrorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailReportPropertyErrorViewHolder(binding)
        }
    }

    fun bind(presentationModel: DetailItemReportErrorPresentationModel) {
        binding.detailReportErrorComposeView.setContent {
            // Keyed on holder and model, so a rebind with a new model builds a lambda that routes
            // with that model's fields.
            DetailReportPropertyErrorComponent(remember(this@DetailReportPropertyErrorViewHolder, presentationModel) {
                {
                    router.goToReportError(
                        presentationModel.propertyKey,
                        presentationModel.clientType,
                        presentationModel.publisherEmail,
                        presentationModel.backwebUrl
                    )
                }
            })
        }
    }
}
