/*
 * Shows a "report an error" section in a property detail list and opens the report flow when its
 * button is pressed. The view holder inflates its binding and gets a router from Koin, built from
 * the item view's context cast to an Activity. On bind it sets Compose content whose click passes
 * the model's property key, client type, publisher id and backweb URL to the router. The top-level
 * composable draws a divider, a heading, a subtitle and a full-width outlined button. It knows
 * nothing about routing and only receives the click callback.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.R

class DetailReportPropertyErrorViewHolder(
    private val binding: DetailReportErrorBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * by inject is lazy, so the router is resolved and the context cast runs on first access,
     * which is inside the click lambda. If the item view's context is not an Activity, the cast
     * throws a ClassCastException at that point.
     */
    val router: DetailReportPropertyErrorRouter by inject { parametersOf(binding.root.context as Activity) }

    companion object {
        fun inflate(
            parent: ViewGroup
        ): DetailReportPropertyErrorViewHolder {
            // The item view is not attached to the parent, because RecyclerView attaches it
            // itself.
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
            // The remembered lambda is keyed on the holder and the model, so a rebind with a new
            // model creates a new callback carrying that model's values.
            DetailReportPropertyErrorComponent(remember(this@DetailReportPropertyErrorViewHolder, presentationModel) {
                {
                    // All four values are read from the model captured when bind ran, not from
                    // whatever is bound later.
                    router.goToReportError(
                        presentationModel.propertyKey,
                        presentationModel.clientType,
                        presentationModel.publisherId,
                        presentationModel.backwebUrl
                    )
                }
            })
        }
    }
}

/**
 * This composable holds no state; its only behaviour is the onClick passed in, so it does not
 * depend on the view holder or on Koin.
 */
@Composable
fun DetailReportPropertyErrorComponent(onClick: () -> Unit) {
    RETheme {
        Column(
            modifier = Modifier.padding(vertical = 24.dp, horizontal = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                thickness = 1.dp,
                color = RETheme.colors.colorOutline
            )
            // The heading semantics let accessibility services treat this title as a section
            // heading that users can jump to.
            Text(
                text = stringResource(id = R.string.ad_detail_report_error_title),
                modifier = Modifier
                    .semantics { heading() }
                    .padding(top = 24.dp),
                style = RETheme.typography.title2,
                color = RETheme.colors.colorOnBackground
            )
            // The subtitle uses the body style and a different colour from the title, with the
            // same 24dp top gap.
            Text(
                text = stringResource(id = R.string.ad_detail_report_error_subtitle),
                modifier = Modifier.padding(top = 24.dp),
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnPrimaryContainer
            )
            // The button stretches to the full width of the column and sits 16dp below the
            // subtitle.
            LantevexButtons.OutlinedLargeButton(
                text = stringResource(id = R.string.ad_detail_report_error_button),
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        }
    }
}
