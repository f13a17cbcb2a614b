/*
 * Callbacks from list rows to their host; positions are adapter positions, so they count any
 * advice item.
 */
package com.zalsafen.lantevex.demands.view.adapter

import androidx.compose.ui.layout.LayoutCoordinates

interface DemandListener {

    fun onIconPositioned(position: Int, layoutCoordinates: LayoutCoordinates)

    fun onShowMenuClicked(position: Int)

    fun onDemandClicked(position: Int)

    fun onModifyDemandAdviceButtonClicked()
}
