/*
 * Shows a list item with a description plan image and a quality report download, each drawn only
 * when the bound model holds it. The companion's inflate builds the holder from a layout binding,
 * and bind then fills its Compose view. Clicks go through remembered lambdas to a presenter that
 * Koin resolves on first use, with the holder's context passed in as an Activity.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.databinding.ViewAvailableInfoBinding
import com.zalsafen.lantevex.property.ui.model.DetailAvailableInfoUiModel
import com.zalsafen.lantevex.property.ui.presenter.LegacyDetailAvailableInfoPresenter
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component.AvailableInfoComponent
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component.DetailDescriptionPlanComponent
import com.zalsafen.lantevex.property.ui.screen.modules.availableinfo.component.DetailQualityReportComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class LegacyAvailableInfoViewHolder(
    private val binding: ViewAvailableInfoBinding,
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * We only inject the presenter if we need it, not for every instance.
     * If not, the injection is called mostly when no calls received.
     */
    private val presenter: LegacyDetailAvailableInfoPresenter by inject { parametersOf(context as Activity)}

    /**
     * Sets new Compose content on every call, so a recycled holder drops what the previous model
     * drew. With both parts null, AvailableInfoComponent gets an empty body.
     */
    fun bind(uiModel: DetailAvailableInfoUiModel) {
        binding.availableInfoView.setContent {
            RETheme {
                AvailableInfoComponent {
                    uiModel
                        .descriptionPlan
                        ?.let {
                            DetailDescriptionPlanComponent(
                                imageUrl = it.url,
                                onClick = remember(this@LegacyAvailableInfoViewHolder, it) {
                                    {
                                        // The presenter is first read here, so the Koin lookup
                                        // waits for the first click. At that point the context
                                        // must be an Activity, or the cast throws.
                                        presenter.onDescriptionPlanClick(
                                            contactBar = it.contact,
                                            url = it.url,
                                        )
                                    }
                                },
                            )
                            // The 12 dp gap appears only when both items are shown. For example, a
                            // plan with a null report gets no spacer.
                            if (uiModel.qualityReport != null) {
                                Spacer(size = 12.dp)
                            }
                        }

                    uiModel
                        .qualityReport
                        ?.let { qualityReport ->
                            DetailQualityReportComponent(
                                onClick = remember(this@LegacyAvailableInfoViewHolder, qualityReport) {
                                    {
                                        // Only the report URL is passed. The plan click also
                                        // passes contact data.
                                        presenter.onDownloadQualityReportClick(
                                            url = qualityReport.url,
                                        )
                                    }
                                },
                            )
                        }
                }
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): LegacyAvailableInfoViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the item view to parent itself. Here
            // parent only supplies the layout params.
            val binding = ViewAvailableInfoBinding.inflate(layoutInflater, parent, false)
            return LegacyAvailableInfoViewHolder(binding)
        }
    }
}
