/*
 * Whether the filters dialog is showing, and the filters it lists.
 */
package com.fenlelia.lantevex.pta.presentation

public data class AutofillDialogState(val isShowingDialog: Boolean, val filters: List<String>)
