/*
 * Hosts the ad insertion form. On creation it sets up the toolbar and adds an AdInsertionFragment,
 * seeded with draft fields from the launching intent, into the form container. Before that
 * fragment is added, custom layouts for several form field types are registered on its arguments.
 * Back and up navigation go to the form while it is visible, and results from the rental index and
 * phone verification screens are forwarded to that fragment. getIntent builds the launching intent
 * and flattens a draft map into the bundle that draftFields later reads.
 */
package com.zalsafen.lantevex.pta.insert.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formui.fragment.FormBuilderFragment
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.OptionalExtraDelegate
import com.zalsafen.lantevex.pta.R
import com.zalsafen.lantevex.rental.view.ui.model.RentalIndexArgument
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import java.io.Serializable
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.formbuilderui.R as FormBuilderUiR

class AdInsertionActivity : BaseActivity() {

    private val toolbar: Toolbar? by bindOptionalView(BaseUiR.id.toolbar_widget)

    /**
     * Holds the bundle that getIntent stores only when the draft map is non-empty.
     */
    private val draftFields: Bundle? by OptionalExtraDelegate<Bundle>(EXTRA_DRAFT_FIELDS)

    private val fragmentForm: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment_ad_insertion_form)

    /**
     * Null when the container is empty or holds another fragment type.
     */
    private val adInsertionFragment: AdInsertionFragment?
        get() = fragmentForm as? AdInsertionFragment

    private val isLastFragment: Boolean
        get() = supportFragmentManager.backStackEntryCount == 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ad_insertion_activity)
        setUpToolbar(toolbar)
        showPtaForm()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow takes the same route as the back key.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        when {
            // A visible form gets the back event; a hidden or missing form falls through to the
            // back stack checks.
            hasAdInsertionForm() -> {
                val currentFragment = fragmentForm as FormBuilderFragment?
                if (currentFragment != null) {
                    adInsertionFragment?.onBackPressed()
                }
            }
            // With nothing left on the back stack, the activity finishes as cancelled and returns
            // its own launching intent as the result data.
            isLastFragment -> closeActivity()
            else -> supportFragmentManager.popBackStack()
        }
    }

    private fun closeActivity() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun hasAdInsertionForm(): Boolean {
        val adFragment = adInsertionFragment
        // A fragment that is present but not visible does not count as the form.
        return adFragment != null && adFragment.isVisible
    }

    private fun showPtaForm() {
        // Adds the form only when none is already in the container.
        if (adInsertionFragment == null) {
            // The custom field views are written into the fragment's arguments before the
            // transaction is committed.
            val fragment = AdInsertionFragment.with(draftFields)
            initializeFormBuilderCustomView(fragment)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_ad_insertion_form, fragment)
                .commit()
        }
    }

    private fun initializeFormBuilderCustomView(fragment: AdInsertionFragment) {
        // Maps each field type to its own table from style key to layout resource. Six types are
        // registered, one helper each, and each helper replaces any earlier entry for its type.
        val customFieldViews = HashMap<FieldType, HashMap<String, Int>>()
        initializeImageFieldCustom(customFieldViews)
        initializeTextFieldCustom(customFieldViews)
        initializePickerFieldsCustom(customFieldViews)
        initializeFieldCustomMultiPicker(customFieldViews)
        initializeSwitchFieldsCustom(customFieldViews)
        initializeFieldsetCustom(customFieldViews)

        val bundles = fragment.arguments
        FormBuilderFragment.addFieldViews(bundles, customFieldViews)
    }

    private fun initializeFieldsetCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val fieldsetCustomViews = HashMap<String, Int>()
        fieldsetCustomViews[""] = R.layout.fieldset_custom_view
        customFieldViews[FieldType.FIELDSET] = fieldsetCustomViews
    }

    private fun initializeImageFieldCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val imageFieldCustomViews = HashMap<String, Int>()
        imageFieldCustomViews["IMAGEPICKERFC"] = R.layout.image_field_gallery_custom_view
        customFieldViews[FieldType.IMAGES] = imageFieldCustomViews
    }

    private fun initializeFieldCustomMultiPicker(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val multipickerCustomViews = HashMap<String, Int>()
        multipickerCustomViews["BUTTON"] = FormBuilderUiR.layout.field_multipicker_button_custom_view
        customFieldViews[FieldType.MULTIPICKER] = multipickerCustomViews
    }

    private fun initializeTextFieldCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val textFieldCustomViews = HashMap<String, Int>()
        textFieldCustomViews["LABEL"] = R.layout.text_field_label_custom_view
        textFieldCustomViews["LINK"] = FormBuilderUiR.layout.field_custom_text_link
        customFieldViews[FieldType.TEXT] = textFieldCustomViews
    }

    private fun initializePickerFieldsCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val pickerFieldsCustomViews = HashMap<String, Int>()
        pickerFieldsCustomViews["CHECKBOX"] = R.layout.checkbox_field_custom_view
        pickerFieldsCustomViews["DROPDOWN"] = R.layout.dropdown_field_custom_view
        pickerFieldsCustomViews["IMAGESCROLL"] = FormBuilderUiR.layout.field_custom_picker_image_scroll_pta
        customFieldViews[FieldType.PICKER] = pickerFieldsCustomViews
    }

    private fun initializeSwitchFieldsCustom(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        val fieldCustomViews = HashMap<String, Int>()
        fieldCustomViews[""] = FormBuilderUiR.layout.field_custom_switch
        customFieldViews[FieldType.SWITCH] = fieldCustomViews
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Request codes other than the two below are not handled here, but super still runs
        // afterwards for every code.
        when (requestCode) {
            // Rental index request
            1897 -> {

                if (resultCode == Activity.RESULT_OK) {
                    onRentalIndexInserted(data)
                } else {
                    // Any other result, cancel included, goes to the not-inserted path, which also
                    // finishes this activity.
                    onRentalIndexNotInserted(data)
                }
            }
            // Phone verification request
            1901 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onPhoneValidated()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onPhoneValidated() {
        adInsertionFragment?.onPhoneValidated()
    }

    private fun onRentalIndexInserted(data: Intent?) {
        // Without a rent index the fragment is not told anything; a missing last price is sent as
        // an empty string.
        val rentIndex = data?.getStringExtra("EXTRA_RENTAL_INDEX_RENT_INDEX")
        val lastRentPrice = data?.getStringExtra("EXTRA_RENTAL_INDEX_LAST_RENT_PRICE") ?: ""

        if (rentIndex != null) {
            adInsertionFragment?.onRentalIndexInserted(
                rentIndex,
                lastRentPrice
            )
        }
    }

    private fun onRentalIndexNotInserted(data: Intent?) {
        // Reached for any non-OK result on the rental index request, including a plain cancel. A
        // null pending-payment flag counts as false; null data or a missing argument skips telling
        // the fragment.
        val rentalIndexArgument = data?.getParcelableExtra<RentalIndexArgument>("EXTRA_RENTAL_INDEX_ARGUMENT")
        if (rentalIndexArgument != null) {
            adInsertionFragment?.onRentalIndexNotInserted(rentalIndexArgument.id, rentalIndexArgument.isPendingPayment == true)
        }
        // Runs whether or not the fragment was told, and no result is set on this path.
        finish()
    }

    companion object {

        /**
         * Key shared by getIntent and the draftFields delegate.
         */
        internal const val EXTRA_DRAFT_FIELDS = "EXTRA_DRAFT_FIELDS"

        fun getIntent(
            context: Context,
            draftFields: Map<String, Any>? = null
        ): Intent {
            val intent = Intent(context, AdInsertionActivity::class.java)

            // A null or empty map adds no extra, so the activity then sees no draft fields.
            if (!draftFields.isNullOrEmpty()) {
                val bundle = Bundle()
                for ((key, value) in draftFields) {
                    // Order matters here. String and the boxed number and Boolean types are all
                    // Serializable, so they must be matched before the Serializable branch to get
                    // typed puts. For example, mapOf("rooms" to 3, "title" to "Flat") stores an
                    // Int and a String, while an ArrayList value falls through to putSerializable.
                    // A value that is neither Serializable nor Parcelable aborts the whole build
                    // with an IllegalArgumentException.
                    when (value) {
                        is String -> bundle.putString(key, value)
                        is Float -> bundle.putFloat(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Boolean -> bundle.putBoolean(key, value)
                        is Serializable -> bundle.putSerializable(key, value)
                        is Parcelable -> bundle.putParcelable(key, value)
                        else -> throw IllegalArgumentException(
                            "Type ${value::class.java.simpleName} not allowed. Consider add it to the mapper"
                        )
                    }
                }
                intent.putExtra(EXTRA_DRAFT_FIELDS, bundle)
            }

            return intent
        }
    }
}
