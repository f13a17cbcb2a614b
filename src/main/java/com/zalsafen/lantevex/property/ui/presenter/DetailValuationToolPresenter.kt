/*
 * Contract for opening a valuation tool from a position on the detail screen.
 */
package com.zalsafen.lantevex.property.ui.presenter

interface DetailValuationToolPresenter {
    fun onGoToValuationTool(position: String)
}
