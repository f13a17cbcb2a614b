/*
 * Callbacks from demand rows to their owner. Most take the row's adapter position;
 * onModifyDemandAdviceButtonClicked and onOpenNotificationPermissionSettings take none, and the
 * channel callbacks carry the toggle's new state.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.adapter

import androidx.compose.ui.layout.LayoutCoordinates

interface DemandListener {
    fun onDeleteDemandClicked(position: Int)
    fun onEditDemandClicked(position: Int)
    fun onConfigureFrequencyClicked(position: Int)
    fun onModifyDemandAdviceButtonClicked()
    fun onDemandClicked(position: Int)
    fun onIconPositioned(position: Int, layoutCoordinates: LayoutCoordinates)
    fun onShowMenuClicked(position: Int)
    fun onPushChannelChanged(position: Int, active: Boolean)
    fun onEmailChannelChanged(position: Int, active: Boolean)
    fun onOpenNotificationPermissionSettings()
}
