/*
 * A RecyclerView view holder that shows the quality-report card as Compose content inside an
 * inflated view binding. A holder is made with inflate and filled through bind. When the card's
 * button is clicked, the presenter first gets onDownloadClick and then opens the PDF at the
 * model's qualityReportUrl.
 */
package com.zalsafen.lantevex.property.ui.screen.modules.qualityreport.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalsafen.lantevex.base.ui.compose.LantevexTheme
import com.zalsafen.lantevex.base.utils.extensions.context
import com.zalsafen.lantevex.property.databinding.ViewDetailQualityMemoriesBinding
import com.zalsafen.lantevex.property.ui.model.DetailQualityReportUiModel
import com.zalsafen.lantevex.property.ui.presenter.DetailQualityReportPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DetailQualityReportViewHolder(private val binding: ViewDetailQualityMemoriesBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    companion object {
        fun inflate(parent: ViewGroup): DetailQualityReportViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The last argument is false so the view is not attached to the parent here, because
            // RecyclerView attaches the holder's view itself.
            val binding = ViewDetailQualityMemoriesBinding.inflate(inflater, parent, false)
            return DetailQualityReportViewHolder(binding)
        }
    }

    /**
     * Koin's inject is lazy, so the presenter is resolved on first use, which here is the first
     * click.
     */
    private val presenter: DetailQualityReportPresenter by inject()

    fun bind(uiModel: DetailQualityReportUiModel) {
        // Each bind call replaces the composition, so a recycled holder's click always uses the
        // most recently bound model's URL.
        binding.qualityMemoriesView.setContent {
            LantevexTheme {
                // The download event is reported before the PDF is opened, so it is reported even
                // if opening fails.
                QualityReportView(
                    onClick = {
                        presenter.onDownloadClick()
                        presenter.openPdf(context, uiModel.qualityReportUrl)
                    }
                )
            }
        }
    }

}
