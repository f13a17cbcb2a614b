/*
 * Renders one form field as an editable row: bindField stores the Field and its FieldActions, then
 * fills the label, counter, text box, error, status, icon and tooltip from that Field in a fixed
 * order. The Field's display string picks the keyboard type, IME action, masking, icon and, for
 * numeric fields, which TextWatcher turns edits back into a value. Each edit goes through the one
 * attached watcher to setValue, which hides the shown error and calls setValueField only when the
 * text differs from the Field's current value. Error and focus are exposed as extra drawable
 * states so the layout's backgrounds can react.
 */
package com.oblera.formui.view.text

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.fenlelia.android.common.lib.frombuilder.formui.R
import com.fenlelia.android.extensions.view.bindView
import com.fenlelia.android.extensions.view.closeKeyboard
import com.fenlelia.android.extensions.view.openKeyboard
import com.oblera.formbuilder.entities.Field
import com.oblera.formbuilder.entities.NumericField
import com.oblera.formbuilder.entities.TextField
import com.oblera.formbuilder.entities.Tooltip
import com.oblera.formbuilder.entities.constraint.MaxConstraint
import com.oblera.formbuilder.entities.constraint.MaxLengthConstraint
import com.oblera.formbuilder.presenters.FieldActions
import com.oblera.formui.base.view.FieldView
import com.oblera.formui.utils.NumberFormatterTextWatcher
import com.oblera.formui.view.text.extras.MaxNumberFilter

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * defStyleAttr defaults to the form cell style attribute, which init also passes to
 * obtainStyledAttributes so the showCounter flag can come from the theme.
 */
class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.formbuilder_fieldCellStyle
) : ConstraintLayout(context, attrs, defStyleAttr), FieldView {

    /**
     * Both stay null until bindField; until then editor actions reach no actions, and setValue
     * only hides the error.
     */
    private var fieldActions: FieldActions? = null
    private var inputField: Field? = null
    /**
     * Limit from the field's MaxLengthConstraint, or 0 when there is none; shown as the right side
     * of the counter text.
     */
    private var maxValueLength = 0
    private val row: View by bindView(R.id.field_row)
    private val label: TextView by bindView(R.id.label)
    private val icon: ImageView by bindView(R.id.icon)
    private val value: EditText by bindView(R.id.value)
    private val error: TextView by bindView(R.id.error)
    private val counter: TextView by bindView(R.id.counter)
    private val tooltip: TextView by bindView(R.id.tooltip)
    private val disabled: View by bindView(R.id.disabled)
    private val loading: View by bindView(R.id.loading)
    private val reload: View by bindView(R.id.reload)
    /**
     * Read from the showCounter style attribute in init; when false, no counter is shown and text
     * fields get no length filter.
     */
    private var showCounters = DEFAULT_SHOW_COUNTERS
    /**
     * Captured in init from the EditText's own listener before any numeric binding replaces it, so
     * a text field bound later gets it back.
     */
    private val defaultKeyListener: KeyListener
    /**
     * Accepts only the ten digits and the three characters in ACCEPTED_SEPARATORS.
     */
    private val numericKeyListener: KeyListener
    /**
     * The single watcher attached to value, kept so it can be removed before a rebind; without
     * that, each bind would stack another watcher writing to a field.
     */
    private var currentTextWatcher: TextWatcher? = null
    /**
     * Locale-default formatter shared by the numeric length limit and the formatting watcher.
     */
    private var numberFormatter: DecimalFormat

    init {
        inflate(context, R.layout.formbuilder_field_input, this)

        // SEND submits through the actions and closes the keyboard, DONE only drops focus, and
        // returning false leaves any other action to the EditText's default handling.
        value.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    fieldActions?.onSubmit()
                    closeKeyboard()
                    true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    clearFocus()
                    closeKeyboard()
                    true
                }
                else -> false
            }
        }
        // onCreateDrawableState reads focus, so the state must be rebuilt on every focus change.
        value.setOnFocusChangeListener { _, _ ->
            refreshDrawableState()
        }
        defaultKeyListener = value.keyListener
        numericKeyListener = DigitsKeyListener.getInstance(DIGITS + ACCEPTED_SEPARATORS)
        // Tapping the row reveals and focuses a value box that setVisibleValue may have hidden.
        row.setOnClickListener { onClickRow() }

        numberFormatter = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat

        // Style values come from XML or the default style; the TypedArray is recycled right after
        // reading.
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.formbuilder_InputFieldView,
            defStyleAttr,
            0
        )

        showCounters = attributes.getBoolean(
            R.styleable.formbuilder_InputFieldView_formbuilder_showCounter,
            DEFAULT_SHOW_COUNTERS
        )

        attributes.recycle()
    }

    /**
     * Uses the first MaxConstraint: its digit count minus one is compared with DEFAULT_MAX_LENGTH.
     * For max 99999 that gives 5 - 1 = 4, under 18, so MaxNumberFilter(99999) bounds the value; a
     * max of 19 or more characters, or no MaxConstraint, falls back to the plain length limit.
     */
    private fun getNumericFilters(field: Field): InputFilter {
        val maxConstraint = field.constraints?.filterIsInstance<MaxConstraint>()?.firstOrNull()

        return maxConstraint?.let {
            val numberGroupingSeparatorLength = (it.max.toLong() / 1).toString().length - 1

            if (numberGroupingSeparatorLength < DEFAULT_MAX_LENGTH) {
                MaxNumberFilter(it.max.toLong())
            } else {
                getNumericInputFilterMaxLength()
            }
        } ?: getNumericInputFilterMaxLength()
    }

    /**
     * The grouping separator is one Char, so its string length is 1 and the first term is
     * GROUP_SIZE + 2 = 5; adding DEFAULT_MAX_LENGTH gives a limit of 23 characters.
     */
    private fun getNumericInputFilterMaxLength(): InputFilter {
        val maxLength = numberFormatter.decimalFormatSymbols.groupingSeparator.toString().length.let {
            if (it > 0) GROUP_SIZE + 2 else 0
        } + DEFAULT_MAX_LENGTH

        return InputFilter.LengthFilter(maxLength)
    }

    private fun onClickRow() {
        value.visibility = View.VISIBLE
        value.isFocusableInTouchMode = true
        value.requestFocus()
        value.openKeyboard()
    }

    /**
     * One extra slot is reserved for the merged state. Error wins, so a focused field with a
     * visible error reports only ERROR_STATE.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // A stateful background makes the super constructor ask for the state before init has
        // inflated the views, so there are none to read yet.
        if (childCount == 0) return drawableState
        when {
            error.visibility == View.VISIBLE -> mergeDrawableStates(drawableState, InputFieldView.ERROR_STATE)
            value.hasFocus() -> mergeDrawableStates(drawableState, InputFieldView.FOCUS_STATE)
        }
        return drawableState
    }

    /**
     * Field and actions are stored first because setText during setup fires the watcher, and
     * setValue reads both.
     */
    override fun bindField(field: Field, actions: FieldActions) {
        this.inputField = field
        this.fieldActions = actions
        initFieldView(field)
    }

    /**
     * Order matters: setupCounter installs filters before setupValue writes text, so that text is
     * filtered; setupError follows setupValue because writing text calls setValue, which hides the
     * error; setupStatus then sets the final enabled state.
     */
    private fun initFieldView(field: Field) {
        setupLabel(field)
        setupCounter(field)
        setupValue(field)
        setupError(field)
        setupStatus(field)
        setupIcon(field)
        setupTooltip(field)
    }

    private fun setupLabel(field: Field) {
        when {
            field.label.isNotEmpty() -> {
                label.visibility = View.VISIBLE
                label.text = field.label
            }
            else -> label.visibility = View.GONE
        }
    }

    private fun setupValue(field: Field) {
        val display = field.display

        value.hint = field.hint
        value.minimumHeight = getValueMinHeight(display)
        // The first setText runs with no watcher attached, so loading the stored value sends
        // nothing back to the actions.
        removeTextWatcher()
        value.setText(field.value)
        configureTextWatcher(field)

        val type = field is NumericField
        // Numeric fields always get a number keyboard; the display string only shapes text fields.
        value.inputType = if (type) InputType.TYPE_CLASS_NUMBER else provideTextInputType(display)
        value.imeOptions = provideImeOptions(display)
        // Compared as written, without upper-casing, so masking needs the display to be exactly
        // PASSWORD.
        value.transformationMethod = if (field.display == InputFieldView.DISPLAY_PASSWORD) {
            PasswordTransformationMethod.getInstance()
        } else {
            null
        }
        // Swaps between the saved default listener and the digits-only one, so a reused view
        // follows the new field's type.
        value.keyListener = if (type) numericKeyListener else defaultKeyListener

        // Set after configuring the watcher
        value.setText(getValueText(field))

        setVisibleValue(field)
    }

    /**
     * A formatting watcher supplies the displayed form of the stored value; any other watcher, or
     * none, shows the value as stored.
     */
    private fun getValueText(field: Field) = currentTextWatcher.let { watcher ->
        if (watcher is NumberFormatterTextWatcher) {
            watcher.formatInput(field.value)
        } else {
            field.value
        }
    }

    /**
     * Only multi-line fields get a minimum height from resources; 0 sets no minimum.
     */
    private fun getValueMinHeight(display: String) = if (display == InputFieldView.DISPLAY_MULTILINE) {
        resources.getDimensionPixelSize(InputFieldView.MULTILINE_MIN_HEIGHT)
    } else {
        0
    }

    /**
     * Upper-cased with Locale.ROOT so matching ignores case, e.g. mail selects the email keyboard.
     * Password fields stay plain text here; masking comes from the transformation method.
     */
    private fun provideTextInputType(display: String) =
        when (display.uppercase(Locale.ROOT)) {
            InputFieldView.DISPLAY_MAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            InputFieldView.DISPLAY_MULTILINE -> InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            else -> InputType.TYPE_CLASS_TEXT
        }

    /**
     * SEND makes the keyboard action reach onSubmit through the editor listener; DONE, the
     * default, only clears focus; multi-line fields get no action.
     */
    private fun provideImeOptions(display: String) =
        when (display.uppercase(Locale.ROOT)) {
            InputFieldView.DISPLAY_MULTILINE -> EditorInfo.IME_ACTION_UNSPECIFIED
            InputFieldView.DISPLAY_SEND -> EditorInfo.IME_ACTION_SEND
            else -> EditorInfo.IME_ACTION_DONE
        }

    /**
     * A field with neither value nor hint is collapsed until onClickRow shows the box.
     */
    private fun setVisibleValue(field: Field) {
        val isValueVisible = field.value.isNotEmpty() || field.hint.isNotEmpty()

        when {
            isValueVisible -> value.visibility = View.VISIBLE
            else -> value.visibility = View.GONE
        }
    }

    /**
     * Builds a drawable name from the display, e.g. MAIL gives formbuilder_ic_mail; getIdentifier
     * returns 0 when no such drawable exists, and the icon is then hidden.
     */
    private fun setupIcon(field: Field) {
        val iconName = InputFieldView.ICON_PREFIX + field.display.lowercase(Locale.getDefault())
        val iconResource = resources.getIdentifier(iconName, InputFieldView.ICON_TYPE, context.packageName)
        if (iconResource != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconResource)
        } else {
            icon.visibility = View.GONE
        }
    }

    /**
     * Errors are joined one per line and replace the tooltip; without errors the tooltip shows
     * only if the field has one. refreshDrawableState then adds or drops ERROR_STATE, which
     * follows the error's visibility.
     */
    private fun setupError(field: Field) {
        val isError = field.hasErrorMessages()
        when {
            isError -> {
                val errorMessages: List<String> = field.errorMessages
                error.text = errorMessages.joinToString(separator = "\n")
                error.visibility = View.VISIBLE
                tooltip.visibility = View.GONE
            }
            else -> {
                error.visibility = View.GONE
                val showTooltip = field.tooltip?.let { View.VISIBLE } ?: View.GONE
                tooltip.visibility = showTooltip
                isEnabled = !field.isDisabled
            }
        }
        refreshDrawableState()
    }

    /**
     * The counter and its length filter need all four conditions. Otherwise numeric fields get
     * their own filter and every other field gets an empty array, clearing a filter left by an
     * earlier bind.
     */
    private fun setupCounter(field: Field) {
        maxValueLength = getCounter(field)
        if (showCounters && !field.isDisabled && (maxValueLength > 0) && field is TextField) {
            counter.visibility = View.VISIBLE
            updateCounter((field.value as String).length)
            value.filters = arrayOf(InputFilter.LengthFilter(maxValueLength))
        } else {
            counter.visibility = View.GONE
            val inputFilter = when (field) {
                is NumericField -> arrayOf(getNumericFilters(field))
                else -> emptyArray<InputFilter>()
            }

            value.filters = inputFilter
        }
    }

    /**
     * Visibility repeats the rule in setupError: shown only when a tooltip exists and there are no
     * errors. The click listener is set only when there is a message and cleared otherwise, so a
     * rebound view drops the old one.
     */
    private fun setupTooltip(field: Field) {
        val tooltipInfo = field.tooltip

        tooltip.text = tooltipInfo?.label

        val showTooltip = field.tooltip?.let {
            val hasError = field.hasErrorMessages()
            !hasError
        } ?: false
        tooltip.visibility = if (showTooltip) View.VISIBLE else View.GONE

        if (tooltipInfo?.message != null) {
            tooltip.setOnClickListener {
                openDialog(field.tooltip!!)
            }
        } else {
            tooltip.setOnClickListener(null)
        }
    }

    /**
     * Takes the first MaxLengthConstraint; null constraints or none of that kind give 0, which
     * hides the counter.
     */
    private fun getCounter(field: Field): Int {
        val constraint: MaxLengthConstraint? = field.constraints?.find { it is MaxLengthConstraint } as? MaxLengthConstraint
        return constraint?.maxLength ?: 0
    }

    /**
     * Checked in order, so loading wins, and a field neither loading nor loaded shows reload even
     * when disabled; only a loaded, enabled field reaches setViewEnabled.
     */
    private fun setupStatus(field: Field) {
        when {
            field.isLoading -> setViewLoading()
            !field.isLoading && !field.isLoaded -> setViewNotLoaded()
            field.isDisabled -> setViewDisabled()
            else -> setViewEnabled()
        }
        refreshDrawableState()
    }

    /**
     * All four status methods set the row, the box and this view together; they differ only in
     * which of the disabled, loading and reload overlays is shown.
     */
    private fun setViewEnabled() {
        row.isEnabled = true
        value.isEnabled = true
        disabled.visibility = View.GONE
        loading.visibility = View.GONE
        reload.visibility = View.GONE
        isEnabled = true
    }

    private fun setViewLoading() {
        row.isEnabled = false
        value.isEnabled = false
        disabled.visibility = View.VISIBLE
        loading.visibility = View.VISIBLE
        reload.visibility = View.GONE
        isEnabled = false
    }

    private fun setViewNotLoaded() {
        row.isEnabled = false
        value.isEnabled = false
        disabled.visibility = View.GONE
        loading.visibility = View.GONE
        reload.visibility = View.VISIBLE
        isEnabled = false
    }

    private fun setViewDisabled() {
        row.isEnabled = false
        value.isEnabled = false
        disabled.visibility = View.VISIBLE
        loading.visibility = View.GONE
        reload.visibility = View.GONE
        isEnabled = false
    }

    /**
     * Shows the tooltip message in a dialog whose single button just dismisses it.
     */
    private fun openDialog(tooltip: Tooltip) {
        AlertDialog.Builder(context)
            .setMessage(tooltip.message)
            .setPositiveButton(R.string.formbuilder_field_tooltip_positive_button) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }

    private fun removeTextWatcher() = currentTextWatcher?.let { value.removeTextChangedListener(it) }

    /**
     * Swaps the attached watcher for one chosen by field type and records it so the next bind can
     * remove it.
     */
    private fun configureTextWatcher(field: Field) {
        currentTextWatcher?.let { value.removeTextChangedListener(it) }

        currentTextWatcher = when (field) {
            is NumericField -> provideNumericTextWatcher(field.display)
            else -> provideSimpleTextWatcher()
        }

        currentTextWatcher?.let { value.addTextChangedListener(it) }
    }

    /**
     * Plain text: each change goes to setValue, and the counter tracks the current length.
     */
    private fun provideSimpleTextWatcher() = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            setValue(editable.toString())
        }

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            updateCounter(text.length)
        }
    }

    /**
     * Example: 12 characters with a limit of 50 read as 12/50 followed by a space and the suffix
     * string. Runs on every change, even while the counter is hidden.
     */
    private fun updateCounter(valueLength: Int) {
        counter.text = "$valueLength/$maxValueLength ${resources.getString(InputFieldView.COUNTER_SUFFIX)}"
    }

    /**
     * SIMPLE and PHONE keep the typed text and store it stripped; every other numeric display,
     * including an empty one, uses the formatting watcher.
     */
    private fun provideNumericTextWatcher(display: String) =
        when (display.uppercase(Locale.ROOT)) {
            InputFieldView.DISPLAY_SIMPLE -> provideSimpleNumericTextWatcher()
            InputFieldView.DISPLAY_PHONE -> provideSimpleNumericTextWatcher()
            else -> provideDefaultNumericTextWatcher()
        }

    private fun provideDefaultNumericTextWatcher(): TextWatcher {
        return object : NumberFormatterTextWatcher(numberFormatter) {
            override fun onValueChanged(text: String) {
                setValue(text)
            }
        }
    }

    /**
     * stripSeparators drops the separators, so typed 1.234 is stored as 1234 while the box still
     * shows the dot.
     */
    private fun provideSimpleNumericTextWatcher() = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            val text: String = editable.toString()
            val phoneNumber = PhoneNumberUtils.stripSeparators(text)

            setValue(phoneNumber)
        }

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Any edit hides the shown error and drops ERROR_STATE. The return leaves setValue itself, so
     * text equal to the stored value, as after the bind-time setText, is not sent again.
     */
    private fun setValue(newValue: String) {
        error.visibility = View.GONE
        refreshDrawableState()

        inputField?.let { field ->
            if (field.value == newValue) return
            fieldActions?.setValueField(field, newValue)
        }
    }

    companion object {
        /**
         * Extra drawable states merged in onCreateDrawableState.
         */
        private val FOCUS_STATE = intArrayOf(android.R.attr.state_focused)
        private val ERROR_STATE = intArrayOf(R.attr.formbuilder_field_state_error)
        /**
         * Display names; most checks compare them after upper-casing the field's display.
         */
        private const val DISPLAY_SIMPLE = "SIMPLE"
        private const val DISPLAY_MULTILINE = "MULTILINE"
        private const val DISPLAY_SEND = "SEND"
        private const val DISPLAY_MAIL = "MAIL"
        private const val DISPLAY_PASSWORD = "PASSWORD"
        private const val DISPLAY_PHONE = "PHONE"
        private const val ICON_PREFIX = "formbuilder_ic_"
        private const val ICON_TYPE = "drawable"
        private const val COUNTER_SEPARATOR = "/"
        private const val DEFAULT_SHOW_COUNTERS = true

        private const val GROUP_SIZE = 3
        private const val DIGITS = "1234567890"
        private const val ACCEPTED_SEPARATORS = ",.\u00A0"
        /**
         * Resource ids, resolved through resources when used.
         */
        private var MULTILINE_MIN_HEIGHT = R.dimen.formbuilder_field_input_value_multiline_min_height
        private var COUNTER_SUFFIX = R.string.formbuilder_field_input_counter_suffix
        /**
         * Digit budget for numeric input, used both as the MaxConstraint cut-off and as the base
         * of the length limit.
         */
        private const val DEFAULT_MAX_LENGTH = 18
    }
}
