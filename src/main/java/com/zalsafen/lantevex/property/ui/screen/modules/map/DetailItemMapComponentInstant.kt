/*
 * A FrameLayout that holds one ComposeView filling its bounds and meets DetailItemMapComponent by
 * drawing, instead of a map, a full-width outlined button with a location icon and the instant
 * "show map" string. In bind, only the click listener shapes what is drawn; the view model and
 * service arguments are not read. updateServices has an empty body, so later service changes leave
 * the button as bind last set it.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.map

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesUiModel
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.instantapp.R
import com.zalsafen.lantevex.property.ui.model.PropertyMapViewModel

class DetailItemMapComponentInstant @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DetailItemMapComponent {

    /**
     * Created lazily, but the init block reads it straight away, so it exists from construction
     * onward.
     */
    private val composeView: ComposeView by lazy { ComposeView(context = context) }

    init {
        // MATCH_PARENT on both axes makes the button area take the whole frame the component is
        // given.
        composeView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        addView(composeView)
    }

    override fun bind(
        propertyMapViewModel: PropertyMapViewModel,
        serviceUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
        // setContent replaces any earlier composition, so calling bind again swaps in the new
        // click listener.
        composeView.setContent {
            RETheme {
                LantevexButtons.OutlinedLargeButton(
                    onClick = onClickListener,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    icon = R.drawable.icon_only_location_active_m,
                    text = stringResource(id = R.string.property_map_show_map_instant),
                )
            }
        }
    }

    override fun updateServices(
        propertyMapViewModel: PropertyMapViewModel,
        servicesUiModel: GeoAdvisorServicesUiModel.ServiceUiModel?,
        onClickListener: () -> Unit
    ) {
    }

}
