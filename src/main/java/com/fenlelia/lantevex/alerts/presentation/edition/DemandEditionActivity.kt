/*
 * Screen that hosts the demand edition form fragment and sets up its toolbar. Before the fragment
 * is added, it builds a map from each form field type to its named custom layouts and hands that
 * map to the form builder with the fragment's arguments. It passes suggest-screen results on to
 * the fragment, which updates the location. The home button cancels the screen and returns the
 * launch intent.
 */
package com.fenlelia.lantevex.alerts.presentation.edition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.databinding.DemandEditionFormActivityBinding
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formui.fragment.FormBuilderFragment
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.filter.R as FilterR
import com.zalsafen.lantevex.formbuilderui.R as FormBuilderUiR

class DemandEditionActivity : BaseActivity() {

  private lateinit var binding: DemandEditionFormActivityBinding
  /**
   * Stays null if a recreated activity finds no fragment of this type in the container, and every
   * later use is skipped.
   */
  private var fragment: DemandEditionFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DemandEditionFormActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setUpToolbar(this, binding.demandEditionToolBar.toolbarWidget)
    // Only a fresh start creates and adds the fragment. After recreation, the fragment manager has
    // already restored it, so adding it again would stack a second copy.
    if (savedInstanceState == null) {
      fragment = DemandEditionFragment.with().apply {
        initializeFormBuilderCustomView(this)
      }
      supportFragmentManager.beginTransaction()
        .add(
          R.id.demand_edition_fragment_form,
          fragment!!
        )
        .commit()
    } else {
      fragment = supportFragmentManager.findFragmentById(R.id.demand_edition_fragment_form) as? DemandEditionFragment
    }
  }

  /**
   * Only the home item is handled, but true is returned for every item, so no item reaches the
   * superclass handler.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
      }
    }
    return true
  }

  private fun initializeFormBuilderCustomView(demandEditionFragment: DemandEditionFragment) {
    // Keyed by field type, each value maps a custom view name to a layout. For example, TEXT
    // becomes {"LOCATION" to field_custom_text_location}.
    val customViews = HashMap<FieldType, HashMap<String, Int>?>()
    initializeFieldCustomText(customViews)
    initializeFieldCustomMultiPicker(customViews)
    initializeFieldCustomPicker(customViews)
    initializeFieldCustomRange(customViews)
    FormBuilderFragment.addFieldViews(demandEditionFragment.arguments, customViews)
  }

  private fun initializeFieldCustomText(customFieldViews: HashMap<FieldType, HashMap<String, Int>?>) {
    val fieldCustomTextView = HashMap<String, Int>()
    fieldCustomTextView[FIELD_CUSTOM_LOCATION_VIEW] = FormBuilderUiR.layout.field_custom_text_location
    customFieldViews[FieldType.TEXT] = fieldCustomTextView
  }

  private fun initializeFieldCustomMultiPicker(customFieldViews: HashMap<FieldType, HashMap<String, Int>?>) {
    val multiPickers = HashMap<String, Int>()
    // This key is the same string as the picker's key, which is safe because the two keys live in
    // separate inner maps (MULTIPICKER and PICKER).
    multiPickers[FIELD_CUSTOM_MULTI_PICKER_VIEW] = FormBuilderUiR.layout.field_multipicker_button_column
    multiPickers[FIELD_CUSTOM_EXCLUDE_MULTI_PICKER_VIEW] = FormBuilderUiR.layout.field_exclude_multipicker_button_column
    customFieldViews[FieldType.MULTIPICKER] = multiPickers
  }

  private fun initializeFieldCustomPicker(customFieldViews: HashMap<FieldType, HashMap<String, Int>?>) {
    val pickers = HashMap<String, Int>()
    pickers[FIELD_CUSTOM_PICKER_VIEW] = FormBuilderUiR.layout.field_custom_picker
    pickers[FIELD_CUSTOM_PICKER_IMAGE_SCROLL] = FilterR.layout.field_custom_picker_image_scroll_filter
    pickers[FIELD_CUSTOM_PICKER_VIEW_INLINE] = FormBuilderUiR.layout.field_custom_picker_inline
    customFieldViews[FieldType.PICKER] = pickers
  }

  private fun initializeFieldCustomRange(customFieldViews: HashMap<FieldType, HashMap<String, Int>?>) {
    val ranges = HashMap<String, Int>()
    ranges[FIELD_CUSTOM_RANGE] = FormBuilderUiR.layout.field_custom_range_selectable
    customFieldViews[FieldType.RANGE] = ranges
  }


  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Results other than OK are ignored.
    if (resultCode == Activity.RESULT_OK) {
      val textValue = data?.extras?.getString("EXTRA_SUGGEST_TEXT_VALUE")
      // `Bundle.getBoolean` returns false for a missing key. So this is null only when there is no
      // data or no extras, while the text is also null when its key is absent.
      val isRadial = data?.extras?.getBoolean("EXTRA_SUGGEST_IS_RADIAL_VALUE")
      if (textValue == null || isRadial == null) {
        return
      }
      fragment?.onDemandUpdated(textValue, isRadial)
    }
  }

  companion object {
    /**
     * The picker and multi-picker names are both "CUSTOMBUTTONCOLUMN". They never clash, because
     * each is stored under a different field type.
     */
    const val FIELD_CUSTOM_PICKER_VIEW = "CUSTOMBUTTONCOLUMN"
    const val FIELD_CUSTOM_MULTI_PICKER_VIEW = "CUSTOMBUTTONCOLUMN"
    const val FIELD_CUSTOM_EXCLUDE_MULTI_PICKER_VIEW = "BUTTONCOLUMNEXCLUDE"
    const val FIELD_CUSTOM_PICKER_IMAGE_SCROLL = "IMAGESCROLL"
    const val FIELD_CUSTOM_PICKER_VIEW_INLINE = "BUTTON"
    const val FIELD_CUSTOM_RANGE = "DROPDOWN"
    const val FIELD_CUSTOM_LOCATION_VIEW = "LOCATION"
    /**
     * Stores the saved search id under the fragment's key, and the fragment reads it back from
     * this activity's intent.
     */
    fun getIntent(context: Context, savedSearchId: String): Intent {
      return Intent(context, DemandEditionActivity::class.java).apply {
        putExtra(DemandEditionFragment.SAVED_SEARCH_ID, savedSearchId)
      }
    }
  }

}
