/*
 * onOpenPicker starts the system content picker for any image type, with several selections
 * allowed, under request code 7100. The fragment's result then reaches onActivityResult, which
 * gathers the picked URIs, turns them into paths with getPaths and passes them to the presenter in
 * one call.
 */
package com.oblera.formui.handler

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.ImageField
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.base.handler.PickerHandler
import com.oblera.formui.utils.getPaths

/**
 * Opens the system's image picker for an image field (several images at once) and hands the
 * picked images to the presenter as new images of the form.
 */
class ImageFieldPickerHandler : PickerHandler<ImageField> {

    override val fieldDisplay: String = ""
    override val fieldType: FieldType = FieldType.IMAGES
    override val requestCode: Int = REQUEST_CODE

    override fun onOpenPicker(fragment: Fragment, field: ImageField) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(presenter: FormPresenter, requestCode: Int, resultCode: Int, data: Intent?) {
        // With no result intent there is nothing to read, and the presenter is left alone.
        data ?: return
        val uris = mutableListOf<Uri>()
        val clipData = data.clipData
        // Several picked images arrive in the clip data; a single one may arrive only as the
        // intent's data.
        if (clipData != null) {
            for (index in 0 until clipData.itemCount) {
                clipData.getItemAt(index).uri?.let { uris.add(it) }
            }
        } else {
            data.data?.let { uris.add(it) }
        }
        if (uris.isNotEmpty()) {
            presenter.onNewImageSelection(getPaths(uris))
        }
    }

    private companion object {
        const val REQUEST_CODE = 7100
    }
}
