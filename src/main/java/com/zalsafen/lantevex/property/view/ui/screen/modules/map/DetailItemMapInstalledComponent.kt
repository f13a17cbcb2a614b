package com.zalsafen.lantevex.property.view.ui.screen.modules.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.ui.installed.databinding.DetailMapInstalledComponentBinding
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.map.DetailItemMapComponent
import org.koin.core.component.KoinComponent

internal class DetailItemMapInstalledComponent(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DetailItemMapComponent, KoinComponent {

    /**
     * Inflating with this view as the parent attaches the layout directly into the FrameLayout, so
     * no addView call is needed.
     */
    private val binding = DetailMapInstalledComponentBinding.inflate(LayoutInflater.from(context), this)


    override fun bind(
        propertyMapViewModel: PropertyMapViewModel,
        serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
        // Binding and service updates share one path, so both rebuild the whole map card.
        updateMap(propertyMapViewModel, serviceUiModel, onClickListener)
    }

    override fun updateServices(
        propertyMapViewModel: PropertyMapViewModel,
        servicesUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
        updateMap(propertyMapViewModel, servicesUiModel, onClickListener)
    }


    private fun updateMap(
        propertyMapViewModel: PropertyMapViewModel,
        serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
        // Each call replaces the previously composed content. The card is rebuilt with the latest
        // model, service and click handler.
        binding.detailLocationMapViewCompose.setContent {
            // The light theme is forced here, whatever the system setting.
            RETheme(
                darkTheme = false
            ) {
                // The card is at least 180dp tall, and the map inside fills all of it.
                Card(
                                    modifier = Modifier.heightIn(min = 180.dp),
                                    shape = RoundedCornerShape(16.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = RETheme.colors.colorSurface,
                                    ),
                                ) {
                                    GeoAdvisorServicesGoogleMapComponent(
                                        propertyMapViewModel = propertyMapViewModel,
                                        servicesUiModel = serviceUiModel,
                                        onClickListener = onClickListener,
                                        modifier = Modifier
                                            .fillMaxSize()
                                    )
                                }
            }
        }
    }
}
