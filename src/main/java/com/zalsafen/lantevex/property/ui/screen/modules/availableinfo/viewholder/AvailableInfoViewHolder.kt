/*
 * Renders a detail's available-info block inside a RecyclerView row by placing Compose content
 * into the row's ComposeView. bind builds a themed AvailableInfoComponent that shows a
 * description-plan image, a quality-report entry, or both, each only when its part of the model is
 * non-null, and sends their clicks to a presenter obtained from Koin. inflate creates the holder
 * around a new ComposeView that uses the parent's context.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.viewholder

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.ui.model.DetailAvailableInfoUiModel
import com.zalsafen.lantevex.property.ui.presenter.DetailAvailableInfoViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component.AvailableInfoComponent
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component.DetailDescriptionPlanComponent
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component.DetailQualityReportComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class AvailableInfoViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView), KoinComponent {

    /**
     * Injected lazily, so it is first resolved when a click calls it; the holder's context is cast
     * to Activity for the parameter, and that cast throws ClassCastException if the context is not
     * an Activity.
     */
    private val presenter: DetailAvailableInfoViewModel by inject {
        parametersOf(context as Activity)
    }

    /**
     * Every call replaces the composition through setContent, so a recycled holder shows only the
     * parts of the newest model.
     */
    fun bind(uiModel: DetailAvailableInfoUiModel) = with(composeView) {
        setContent {
            RETheme {
                AvailableInfoComponent(
                    content = {
                        uiModel.descriptionPlan
                            ?.apply {
                                // Both the plan's url and contact come from the captured
                                // descriptionPlan, so a click reports the values of the model that
                                // was bound.
                                DetailDescriptionPlanComponent(
                                    imageUrl = url,
                                    onClick = {
                                        presenter.onDescriptionPlanClick(
                                            contactBar = contact,
                                            url = url
                                        )
                                    }
                                )
                                // The 12dp gap is added only when a quality report follows, so a
                                // plan shown on its own has no trailing space.
                                if (uiModel.qualityReport != null) {
                                    Spacer(size = 12.dp)
                                }
                            }
                        uiModel.qualityReport
                            ?.apply {
                                // The click sends only the report's url to the presenter.
                                DetailQualityReportComponent(
                                    onClick = {
                                        presenter.onDownloadQualityReportClick(url = url)
                                    }
                                )
                            }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * The ComposeView gets no layout params here; it takes the parent's context so the content
         * can find its activity.
         */
        fun inflate(parent: ViewGroup): AvailableInfoViewHolder =
            AvailableInfoViewHolder(ComposeView(parent.context))
    }
}
