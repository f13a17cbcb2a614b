/*
 * One-off events of the individual filter bottom sheet: a generic error or a close.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

sealed class IndividualFilterBottomsheetSideEffect {
    object GenericError : IndividualFilterBottomsheetSideEffect()
    object Close : IndividualFilterBottomsheetSideEffect()
}
