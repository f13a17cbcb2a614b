package com.oblera.formui.handler

import android.content.Intent
import androidx.fragment.app.Fragment
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.base.handler.PickerHandler
import com.oblera.formui.view.extras.filteredlist.FilteredListActivity

/**
 * Opens the filtered list of a picker shown with the "FILTER" display and sets the value that the
 * list returns on the field that it names.
 */
class PickerFieldPickerHandler : PickerHandler<PickerField> {

    override val fieldDisplay: String = "FILTER"
    override val fieldType: FieldType = FieldType.PICKER
    override val requestCode: Int = REQUEST_CODE

    override fun onOpenPicker(fragment: Fragment, field: PickerField) {
        val context = fragment.context ?: return
        fragment.startActivityForResult(FilteredListActivity.newInstance(context, field), requestCode)
    }

    override fun onActivityResult(presenter: FormPresenter, requestCode: Int, resultCode: Int, data: Intent?) {
        val fieldId = data?.getStringExtra(FilteredListActivity.FIELD_ID_KEY) ?: return
        val value = data.getStringExtra(FilteredListActivity.SELECTED_DATA_ITEM_KEY) ?: return
        presenter.setValueField(fieldId, value)
    }

    private companion object {
        const val REQUEST_CODE = 7101
    }
}
