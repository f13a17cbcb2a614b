package com.oblera.formui.view.extras.filteredlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderActivityFilteredListBinding
import com.oblera.formbuilder.entities.DataItem
import com.oblera.formbuilder.entities.PickerField
import com.oblera.formui.base.extensions.stringExtra
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * FilteredListActivity provides a filtered list of the options of a [PickerField].
 *
 * The value of the selected DataItem is returned as the result of this activity.
 */
class FilteredListActivity : AppCompatActivity() {

    private lateinit var pickerField: PickerField
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: FilteredListAdapter
    private lateinit var displayedList: List<DataItem>
    private lateinit var dataSet: List<DataItem>
    private lateinit var recyclerView: RecyclerView

    private val fieldId by stringExtra(FIELD_ID_KEY)
    private val pageTitle by stringExtra(FIELD_ID_TITLE)

    private val customTheme: Int? by lazy {
        // Null when the extra is absent or not an Int, in which case getTheme applies no style.
        intent.extras?.get(FIELD_ID_THEME) as? Int
    }

    private val disposables = CompositeDisposable()
    private lateinit var fieldIcons: Map<String, Int>

    private lateinit var binding: FormbuilderActivityFilteredListBinding

    companion object {
        // Extras that are sent to this activity
        const val FIELD_ID_KEY = "FIELD"
        const val FIELD_ID_TITLE = "TITLE"
        const val FIELD_ID_THEME = "THEME"

        // Extras that are received from this activity
        const val SELECTED_DATA_ITEM_KEY = "RESULT"

        // Keep references to the fields for the started activity
        var staticFieldIcons: Map<String, Int> = emptyMap()
        /**
         * Only the field id goes into the intent; the PickerField itself and its icons stay here.
         * The last newInstance call wins, so starting a second picker replaces both for any
         * earlier one.
         */
        var staticField: PickerField? = null


        /**
         * Create a new intent to start this activity.
         *
         * @param context The current context that is starting this activity.
         * @param pickerField the [PickerField] that is to be selected.
         * @param fieldIcons Icons to be rendered alongside values of the [PickerField], where
         * available, this takes a map of values as keys and resources as values.
         * @param theme An optional style applied to the theme of this activity.
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(
            context: Context,
            pickerField: PickerField,
            fieldIcons: Map<String, Int> = emptyMap(),
            theme: Int? = null
        ): Intent =
            Intent(context, FilteredListActivity::class.java).apply {
                // Set fields as extras
                putExtra(FIELD_ID_KEY, pickerField.id)
                putExtra(FIELD_ID_TITLE, pickerField.label)
                theme?.let {
                    putExtra(FIELD_ID_THEME, it)
                }
                // Store references to icon fields
                staticFieldIcons = fieldIcons
                // Store references to fields
                staticField = pickerField
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null if this activity is created without newInstance having run first, for example after
        // the process restarts. A different id means a later newInstance replaced the reference.
        // Either way the activity finishes without setting a result.
        val field = staticField
        // Only accept the reference field
        if (field == null || fieldId != field.id) {
            finish()
            return
        }
        pickerField = field
        fieldIcons = staticFieldIcons

        binding = FormbuilderActivityFilteredListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The filter always searches the full option list, while displayedList tracks what is
        // currently shown. Both start with every item.
        dataSet = pickerField.dataItems.toMutableList()
        displayedList = pickerField.dataItems
        configureToolbar()
        // Allow list filtering from the first text box
        ListFilterer.listenForFilterUpdates(
            editText = binding.filterText,
            originalList = dataSet
        ).subscribeBy(
            onNext = {
                updateDisplayedList(it)
            },
            onError = {
                Log.e(javaClass.simpleName, "Error filtering", it)
            }
        ).addTo(disposables)

        binding.filterText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard()
                // Done or Next only picks an item when the filter has narrowed the list to exactly
                // one entry. Otherwise the keyboard hides and the list stays open.
                checkToFinish()
                true
            } else false
        }

        viewManager = LinearLayoutManager(this)
        // The adapter starts with every item. Filter updates later replace its list through
        // update.
        viewAdapter = FilteredListAdapter(dataSet, fieldIcons) { selectedItem ->
            setActivityResult(selectedItem)
        }

        // Customise the recycler view:
        // - improves performance because size doesn't change
        // - apply the layout manager and adapter
        recyclerView = findViewById<RecyclerView>(R.id.filtered_list).apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow acts like Back. No result is set, so the caller gets
                // RESULT_CANCELED.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun configureToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarTitle.text = pageTitle
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the filter subscription so it no longer pushes lists into the adapter once the
        // activity is gone.
        disposables.clear()
    }

    /**
     * Updates the current existing list from any changes in the filter string.
     */
    private fun updateDisplayedList(dataItems: List<DataItem>) {
        displayedList = dataItems
        // displayedList must follow the adapter, because checkToFinish reads it to decide whether
        // a single match remains.
        viewAdapter.update(dataItems)
    }

    /**
     * Checks to see if the activity is ready to finish, which is when exactly one item is left.
     */
    private fun checkToFinish() {
        if (displayedList.size == 1) {
            setActivityResult(displayedList[0])
        }
    }

    /**
     * Hides virtual keyboard for user to view completed choices.
     */
    private fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hide IME (keyboard) from the currently focused view
        currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 2)
        }
    }

    /**
     * Finishes this activity, passing into the calling activity the data the result.
     *
     * @param dataItem The DataItem to be returned when this activity finishes.
     */
    private fun setActivityResult(dataItem: DataItem) {
        hideKeyboard()
        val result = Intent()
        result.putExtra(SELECTED_DATA_ITEM_KEY, dataItem.value)
        // The field id is returned alongside the value, so a caller with several pickers can tell
        // which one answered.
        result.putExtra(FIELD_ID_KEY, fieldId)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun getTheme(): Resources.Theme {
        val theme: Resources.Theme = super.getTheme()
        // Forced application means the custom style overrides matching attributes of the base
        // theme. It runs on every getTheme call.
        customTheme?.let { theme.applyStyle(it, true) }
        return theme
    }

}
