/*
 * Renders a quality seal row for a RecyclerView list by putting Compose content into the binding's
 * compose host. The companion inflate builds the binding and wraps it in a holder. bind then sets
 * content for each presentation model: a padded divider, then the seal showing the advertiser
 * name. Taps on the seal go to the Listener along with the model's page tracking name, so the
 * adapter's owner decides what a tap does.
 */
package com.zalsafen.lantevex.property.ui.screen.modules

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView

import com.fenlelia.lantevex.qualityseal.ui.components.LantevexQualitySeal
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.property.databinding.DetailQualitySealBinding
import com.zalsafen.lantevex.property.ui.model.DetailItemQualitySealPresentationModel

class DetailQualitySealViewHolder(
    private val binding: DetailQualitySealBinding,
    private val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun inflate(
            parent: ViewGroup,
            listener: Listener
        ): DetailQualitySealViewHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself, and
            // attaching here as well would give the view two parents.
            val binding = DetailQualitySealBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DetailQualitySealViewHolder(binding, listener)
        }
    }

    fun bind(detailItemQualitySealPresentationModel: DetailItemQualitySealPresentationModel) {
        binding.qualitySealComposable.apply {
            // setContent replaces any earlier composition, so a recycled holder shows only the
            // most recently bound model.
            setContent {
                RETheme {
                    Column {
                        HorizontalDivider(
                            modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
                            color = RETheme.colors.colorOutline,
                            thickness = 1.dp
                        )

                        // isInitialLoading is always false here, because the advertiser name is
                        // already in the model when bind runs.
                        LantevexQualitySeal(
                            agencyName = detailItemQualitySealPresentationModel.advertiserName,
                            isInitialLoading = false,
                            modifier = Modifier.padding(top = 16.dp),
                            onClick = remember(this@DetailQualitySealViewHolder, detailItemQualitySealPresentationModel) {
                                {
                                    listener.onQualitySealClicked(detailItemQualitySealPresentationModel.pageTrackingName)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Callers get only the page tracking name of the tapped item, not the whole presentation
     * model.
     */
    interface Listener {

        fun onQualitySealClicked(pageTrackingName: String)
    }
}
