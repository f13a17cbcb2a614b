/*
 * Declares the one action for opening the valuation tool, given a position string.
 */
package com.zalsafen.lantevex.property.ui.viewmodel

interface DetailValuationToolViewModel {
    fun onGoToValuationTool(position: String)
}
