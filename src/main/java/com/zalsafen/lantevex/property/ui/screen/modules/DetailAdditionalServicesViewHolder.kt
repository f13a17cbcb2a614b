/*
 * Shows an additional-services section as one RecyclerView row by hosting Compose UI inside a
 * ComposeView taken from a view-binding layout. The companion's inflate creates the binding from
 * the parent's context and returns a holder, and the adapter then calls bind with a UI model for
 * each row. Bind sets how long the composition lives and installs the content: a divider and a
 * title heading, followed by the list of active services from the model.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.additionalservices.view.components.AdditionalServicesListComponent
import com.zalsafen.lantevex.property.databinding.ViewDetailAdditionalservicesBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemAdditionalServicesUiModel
import org.koin.core.component.KoinComponent

class DetailAdditionalServicesViewHolder(
    private val context: Context,
    private val binding: ViewDetailAdditionalservicesBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    fun bind(detailItemAdditionalServicesUiModel: DetailItemAdditionalServicesUiModel) {
        val detailAdditionalServicesComposeView = binding.detailAdditionalServicesComposeView
        // The composition is disposed when the view leaves the window, so a row scrolled off
        // screen does not keep its Compose state alive.
        detailAdditionalServicesComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )
        // Runs on every bind, replacing whatever content a recycled holder showed before with the
        // services of the new model.
        detailAdditionalServicesComposeView.setContent {
            RETheme {
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the divider and title get the 16dp side inset; the services list sits
                    // in the outer column, which has no horizontal padding.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 24.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider(
                            thickness = 1.dp,
                            color = RETheme.colors.colorOutline,
                        )
                        // Marked as a heading in semantics, so accessibility services can announce
                        // it and navigate to it as a section title.
                        Text(
                            text = detailAdditionalServicesComposeView.context.getString(R.string.additional_services_title),
                            modifier = Modifier
                                .semantics { heading() }
                                .padding(top = 24.dp),
                            color = RETheme.colors.colorOnBackground,
                            style = RETheme.typography.title2,
                        )
                    }
                    AdditionalServicesListComponent(
                        additionalServices = detailItemAdditionalServicesUiModel.activeServicesList,
                    )
                }
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): DetailAdditionalServicesViewHolder {
            return DetailAdditionalServicesViewHolder(
                parent.context,
                ViewDetailAdditionalservicesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
