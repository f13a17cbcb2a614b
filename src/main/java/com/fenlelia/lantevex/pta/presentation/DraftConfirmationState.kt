/*
 * Draft dialog visibility; isLeavingPta adds a finish-without-saving button.
 */
package com.fenlelia.lantevex.pta.presentation

public data class DraftConfirmationState(val isShowingDialog: Boolean, val isLeavingPta: Boolean)
