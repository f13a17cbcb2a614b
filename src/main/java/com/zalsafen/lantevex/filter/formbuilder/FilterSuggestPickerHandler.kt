/*
 * Opens the location suggest screen for a filter form's location field and feeds the chosen
 * location back into the filters presenter. onOpenPicker starts the suggest activity from the
 * fragment for a result under a fixed request code. When that result arrives, onActivityResult
 * reads the text and radial extras and passes them to FiltersPresenter.onSuggestUpdated.
 */
package com.zalsafen.lantevex.filter.formbuilder

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formbuilder.presenters.FormPresenter
import com.oblera.formui.base.handler.PickerHandler
import com.zalsafen.lantevex.filter.presenter.FiltersPresenter
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.suggest.view.ui.navigation.SuggestNavigationImpl

class FilterSuggestPickerHandler(
    override val fieldType: FieldType,
    override val requestCode: Int
) : PickerHandler<Field> {

    override val fieldDisplay: String = "LOCATION"

    override fun onOpenPicker(fragment: Fragment, field: Field) {
        // Only text fields whose display is "LOCATION" open the picker; any other field is
        // ignored.
        if (field.type == FieldType.TEXT && field.display == "LOCATION") {
            fragment.openSuggestLocation()
        }
    }

    override fun onActivityResult(
        presenter: FormPresenter, requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Matches only the fixed request code 1891 and needs a non-null data intent. The presenter
        // must be a FiltersPresenter, or the cast throws ClassCastException.
        if (Activity.RESULT_OK == resultCode && data != null && requestCode == REQUEST_LOCATION_CODE) {
            (presenter as FiltersPresenter).setLocationValue(data)
        }
    }

    private fun FiltersPresenter.setLocationValue(data: Intent) {
        val suggestModel = data.getStringExtra(EXTRA_SUGGEST_TEXT_VALUE)

        // A result without the text extra throws IllegalStateException here rather than passing
        // null on.
        checkNotNull(suggestModel) { "EXTRA_SUGGEST_TEXT_VALUE is a mandatory extra" }

        // A missing radial extra is read as false.
        val isRadial = data.getBooleanExtra(EXTRA_SUGGEST_IS_RADIAL_VALUE, false)
        onSuggestUpdated(suggestModel, isRadial)
    }

    private fun Fragment.openSuggestLocation() {
        // A fragment that is not attached has a null context, so no activity is started.
        context?.let {
            val intent = SuggestNavigationImpl().createIntent(
                it, SuggestArguments(
                    origin = SuggestArguments.SuggestOrigin.FILTER
                )
            )
            startActivityForResult(
                intent,
                REQUEST_LOCATION_CODE
            )
        }
    }

    private companion object {
        const val REQUEST_LOCATION_CODE = 1891
        const val EXTRA_SUGGEST_TEXT_VALUE = "EXTRA_SUGGEST_TEXT_VALUE"
        const val EXTRA_SUGGEST_IS_RADIAL_VALUE = "EXTRA_SUGGEST_IS_RADIAL_VALUE"
    }
}
