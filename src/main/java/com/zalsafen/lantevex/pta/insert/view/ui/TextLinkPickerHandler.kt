/*
 * Form picker handler for TEXT fields that notifies a listener, and opens nothing itself, when a
 * field's display equals LINK. It ignores activity results.
 */
package com.zalsafen.lantevex.pta.insert.view.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.TextField
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.base.handler.PickerHandler

class TextLinkPickerHandler(private val onLinkPressedListener: OnLinkPressedListener) :
    PickerHandler<TextField> {

    override fun onOpenPicker(fragment: Fragment, field: TextField) {
        // Fields with any other display value are ignored, so opening their picker has no effect
        // here.
        if (field.display == fieldDisplay) {
            onLinkPressedListener.onLinkPressed()
        }
    }

    override fun onActivityResult(
        presenter: FormPresenter,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
    }

    override val requestCode = 8

    override val fieldType = FieldType.TEXT

    override val fieldDisplay: String = "LINK"

    fun interface OnLinkPressedListener {
        fun onLinkPressed()
    }
}
