/*
 * Hosts the filters form and registers the custom field layouts it uses. On a first creation, it
 * builds FiltersFragment, writes a map of field type to layout keys into the fragment's arguments,
 * adds the fragment to the container and then passes on the category to scroll to. Leaving by back
 * or by the toolbar home item both set the same result code and finish. Activity results go to the
 * fragment in the container, and edge-to-edge insets are applied only when the Android 16 feature
 * flag is on.
 */
package com.zalsafen.lantevex.filter.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.oblera.formbuilder.entities.FieldType
import com.oblera.formui.fragment.FormBuilderFragment
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.filter.R
import com.zalsafen.lantevex.formbuilderui.R as FormBuilderUiR
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import java.util.HashMap

class FiltersActivity : BaseActivity() {

    /**
     * This is nullable because the layout may not contain the toolbar, and it is handed to
     * setUpToolbar as it is.
     */
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.filters_form_activity)

        setUpToolbar(toolbar)

        // On recreation the fragment manager restores the fragment itself, so adding here again
        // would stack a second fragment; the scroll category is also not reapplied then.
        if (savedInstanceState == null) {

            val filtersFragment = FiltersFragment.with()
            // This runs before the transaction so the custom view map is already in the arguments
            // bundle when the fragment is attached.
            initializeFormBuilderCustomView(filtersFragment)

            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.filter_fragment_form, filtersFragment)
                    .commit()

            // The value is set right after commit, which is asynchronous, so the fragment has not
            // been created yet; a missing extra becomes an empty string rather than null.
            filtersFragment.scrollToFilterCategory = intent.extras?.getString(FILTER_CATEGORY).orEmpty()
        }
        // The callback is enabled from the start, so back sets the filters result before
        // finishing.
        addBackPressedCallback(enabled = true) {
            setResult(RESULT_FROM_FILTERS)
            finish()
        }
        // Insets are set up only when currentView is non-null.
        currentView?.let { configureEdgeToEdge(it) }
    }

    /**
     * The home item follows the back callback: it sets the same result, finishes and returns true
     * to mark the item as handled, and any other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            setResult(RESULT_FROM_FILTERS)
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The result is forwarded to whatever fragment sits in the form container, and this is skipped
     * if there is none; super still runs afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        supportFragmentManager.findFragmentById(R.id.filter_fragment_form)?.onActivityResult(
                requestCode,
                resultCode,
                data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This builds FieldType to (view key to layout id) entries for five field types. Each helper
     * writes its own type, so their order does not matter, and a repeated type would replace the
     * earlier map.
     */
    private fun initializeFormBuilderCustomView(fragment: FiltersFragment) {
        val customFieldViews: HashMap<FieldType, HashMap<String, Int>> = hashMapOf()

        initializeFieldCustomText(customFieldViews)

        initializeFieldCustomMultiPicker(customFieldViews)

        initializeFieldCustomPicker(customFieldViews)

        initializeFieldCustomRange(customFieldViews)

        initializeFieldCustomSwitch(customFieldViews)

        FormBuilderFragment.addFieldViews(fragment.getArguments(), customFieldViews)
    }

    private fun initializeFieldCustomRange(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        customFieldViews[FieldType.RANGE] = hashMapOf(
                VIEW_TYPE_DROPDOWN to FormBuilderUiR.layout.field_custom_range_selectable
        )
    }

    private fun initializeFieldCustomPicker(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        // The image-scroll layout comes from this module's resources, while the other two come
        // from the form builder UI module.
        customFieldViews[FieldType.PICKER] = hashMapOf(
                FIELD_CUSTOM_BUTTON_COLUMN to FormBuilderUiR.layout.field_custom_picker,
                FIELD_IMAGE_SCROLL to R.layout.field_custom_picker_image_scroll_filter,
                FIELD_BUTTON to FormBuilderUiR.layout.field_custom_picker_inline
        )
    }

    private fun initializeFieldCustomSwitch(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        customFieldViews[FieldType.SWITCH] = hashMapOf(
                VIEW_TYPE_SWITCH to FormBuilderUiR.layout.field_custom_switch
        )
    }

    private fun initializeFieldCustomMultiPicker(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        // This shares the CUSTOMBUTTONCOLUMN key with the picker map but points to a different
        // layout, because the keys are looked up per field type.
        customFieldViews[FieldType.MULTIPICKER] = hashMapOf(
                FIELD_CUSTOM_BUTTON_COLUMN to FormBuilderUiR.layout.field_multipicker_button_column,
                FIELD_EXCLUDE_BUTTON_COLUMN to FormBuilderUiR.layout.field_exclude_multipicker_button_column,
                FIELD_BUTTON_COLUMN_FULL_WIDTH to FormBuilderUiR.layout.field_multipicker_button_column_full_width,
                FIELD_BUTTON_COLUMN_ICON to FormBuilderUiR.layout.field_multipicker_button_column_view_new
        )
    }

    private fun initializeFieldCustomText(customFieldViews: HashMap<FieldType, HashMap<String, Int>>) {
        customFieldViews[FieldType.TEXT] = hashMapOf(
                FIELD_LOCATION to FormBuilderUiR.layout.field_custom_text_location,
                FIELD_AI_SEARCH_ENTRYPOINT to FormBuilderUiR.layout.field_custom_text_ai_search_entrypoint
        )
    }

    override fun configureEdgeToEdge(view: View) {
        // With the flag off, nothing changes and the window keeps its default system-window
        // fitting.
        if (android16Feature.isEnabled) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(view) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only vertical padding is applied: for example, a 63 px status bar and a 126 px
                // navigation bar give setPadding(0, 63, 0, 126), and the horizontal insets are
                // ignored.
                view.setPadding(0, systemBars.top, 0, systemBars.bottom)
                onConfigureTopInsets(systemBars.top)
                // Returning CONSUMED stops the insets from reaching child views, so only this
                // padding accounts for the system bars.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    companion object {
        private const val FILTER_CATEGORY = "FILTER_CATEGORY"

        /**
         * The form scrolls to the category given (onCreate reads it back under FILTER_CATEGORY).
         */
        @JvmStatic
        fun getIntent(context: Context, filterCategoryToScroll: String): Intent =
            Intent(context, FiltersActivity::class.java).putExtra(FILTER_CATEGORY, filterCategoryToScroll)
        /**
         * This is the result code set on both exit paths, the back callback and the home item.
         */
        private const val RESULT_FROM_FILTERS = 1896
        /**
         * These are the string keys inside each field type's map that select a custom layout.
         */
        private const val FIELD_CUSTOM_BUTTON_COLUMN = "CUSTOMBUTTONCOLUMN"
        private const val FIELD_AI_SEARCH_ENTRYPOINT = "AISEARCH"
        private const val VIEW_TYPE_DROPDOWN = "DROPDOWN"
        private const val FIELD_LOCATION = "LOCATION"
        private const val FIELD_IMAGE_SCROLL = "IMAGESCROLL"
        private const val FIELD_BUTTON = "BUTTON"
        private const val FIELD_EXCLUDE_BUTTON_COLUMN = "BUTTONCOLUMNEXCLUDE"
        private const val FIELD_BUTTON_COLUMN_ICON = "CUSTOMBUTTONCOLUMNICON"
        private const val FIELD_BUTTON_COLUMN_FULL_WIDTH = "CUSTOMBUTTONCOLUMNFULLWIDTH"
        private const val VIEW_TYPE_SWITCH = "SWITCH"
    }
}
