/*
 * Holds the notification-permission row, whose Compose content takes no data from the list model.
 * bind only wires up the listener, and the banner text comes from a string resource.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.databinding.NotificationPermissionBannerBinding
import com.fenlelia.lantevex.ui.components.NotificationPermissionsBanner
import com.fenlelia.realestate.theme.RETheme

class NotificationPermissionBannerViewHolder(
    val binding: NotificationPermissionBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: DemandListener?) {
        // Each bind sets fresh content, which replaces any composition left from an earlier bind
        // of this recycled holder.
        binding.notificationPermissionBanner.setContent {
            RETheme {
                NotificationPermissionsBanner(
                    text = stringResource(R.string.notification_permission_banner_demands_text),
                    onActionClicked = {
                        listener?.onOpenNotificationPermissionSettings()
                    }
                )
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): NotificationPermissionBannerViewHolder =
            LayoutInflater.from(parent.context)
                .let {
                    NotificationPermissionBannerViewHolder(
                        binding = NotificationPermissionBannerBinding.inflate(it, parent, false)
                    )
                }
    }
}
