/*
 * Declares the screen operations that ad insertion code can call: action and draft button state,
 * draft-save confirmation, map and tags dialogs, error feedback and drop-off.
 */
package com.zalsafen.lantevex.pta.insert.view.ui

import com.oblera.formbuilder.entities.MapField

interface AdInsertionView {
    fun onPtaDropOff()
    fun setUpActionButtonLabel(label: String)
    fun disableActionButton()
    fun enableActionButton()
    fun showSaveDraftConfirmation(isLeavingPta: Boolean)
    fun openMap(mapField: MapField)
    fun showErrorFeedback(errorMessage: String)
    fun onDraftSaved()
    fun showTagsDialog(filters: List<String>)
    fun showDraftButtons()
    fun enableDraftButton()
    fun disableDraftButton()
}
