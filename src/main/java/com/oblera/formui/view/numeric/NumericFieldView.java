/*
 * A form row for numeric input: an EditText inside a TextInputLayout shows a NumericField's label,
 * value, errors and an optional trailing icon, and reports edits to FieldActions. The constructors
 * inflate the layout, load the three row backgrounds from styled attributes, and attach a text
 * watcher and a length filter. bindField then fills the views from the model, so the field must be
 * bound before edits or row clicks reach it. The splitted flag chooses between a formatting
 * watcher built on the shared DecimalFormat and a plain watcher. setNumberFormatter swaps the
 * watcher, and focus changes switch the row background and hide the error text.
 */
package com.oblera.formui.view.numeric;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.NumericField;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;
import com.oblera.formui.utils.NumberFormatterTextWatcher;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class NumericFieldView extends FrameLayout implements FieldView {
    private static final String DIGITS = "1234567890";
    private static final String ACCEPTED_SEPARATORS = ",.\u00A0";
    private static final int GROUP_SIZE = 3;
    private static final String ICON_PREFIX = "formbuilder_ic_";
    private static final String ICON_TYPE = "drawable";
    /**
     * The digit count of Long.MAX_VALUE (19) minus one, which is 18, so any 18-digit number stays
     * inside the long range.
     */
    private static final int DEFAULT_MAX_LENGTH = String.valueOf(Long.MAX_VALUE).length() - 1;

    private NumericField numericField;
    private FieldActions fieldActions;

    private TextInputLayout inputValue;
    private EditText value;
    private TextWatcher currentTextWatcher;
    private View view;
    private DecimalFormat numberFormatter;

    private View fieldRow;

    private Drawable normalBackground;
    private Drawable focusBackground;
    private Drawable errorBackground;

    /**
     * Read by provideTextWatcher, where true selects the formatting watcher. A subclass must
     * change it before init runs, because init builds the watcher from inside the constructor.
     */
    protected boolean splitted = true;

    public NumericFieldView(Context context) {
        super(context);
        init(getView(context), null);
    }

    public NumericFieldView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(getView(context), attrs);
    }

    public NumericFieldView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getView(context), attrs);
    }

    @Override
    public void bindField(final Field field, final FieldActions fieldActions) {
        this.numericField = (NumericField) field;
        this.fieldActions = fieldActions;
        initFieldView();
        BaseFieldHook.onBind(field, this);

    }

    /**
     * Adds one grouping separator per full group of three digits after the first digit. For
     * example, maxLength 18 gives (18 - 1) / 3 = 5 separators and a filter of 23 characters, which
     * fits 18 digits grouped in threes. The new filter array replaces any filters set earlier on
     * the EditText.
     */
    public void setMaxLength(int maxLength) {
        int numberOfSeparators = 0;
        if (String.valueOf(getNumberFormatter().getDecimalFormatSymbols().getGroupingSeparator()).length() > 0) {
            numberOfSeparators = (maxLength - 1) / GROUP_SIZE;
        }
        value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength + numberOfSeparators)});
    }

    protected View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.formbuilder_field_numeric, this, true);
    }

    /**
     * Called from every constructor, so it runs before subclass field initializers. loadStyles
     * must fill the backgrounds before any updateBackground call, and value must be looked up
     * before the watcher, length filter and listeners are attached to it.
     */
    protected void init(final View view, final AttributeSet attrs) {
        loadStyles(attrs);

        this.view = view;
        this.fieldRow = view.findViewById(R.id.field_row);
        this.inputValue = this.view.findViewById(R.id.input_value_text);
        this.value = this.view.findViewById(R.id.value_text);
        this.value.setOnEditorActionListener(provideActionListener());
        configureTextWatcher();
        setMaxLength(DEFAULT_MAX_LENGTH);
        makeTheWholeRowClickFocusTheTextView();

        value.setOnFocusChangeListener((View v, boolean hasFocus) -> onFocusChange(hasFocus));
    }

    /**
     * An empty list turns off the layout's error slot; otherwise every message is shown at once.
     */
    private void showExceptions(final List<String> messages) {
        if (!messages.isEmpty()) {
            inputValue.setErrorEnabled(true);
            inputValue.setError(getErrorText(messages));
        } else {
            inputValue.setErrorEnabled(false);
        }
    }

    /**
     * Joins the messages with newlines and drops the trailing one, so ["Required", "Too big"]
     * gives two lines. It is only called with a non-empty list, since an empty one would give an
     * end index of -1 and throw.
     */
    private String getErrorText(final List<String> messages) {
        StringBuilder message = new StringBuilder();
        for (String error : messages) {
            message.append(error);
            message.append("\n");
        }
        return message.substring(0, message.length() - 1);
    }

    /**
     * Runs on each bind. setText fires the watcher that init already attached; with the plain
     * watcher, setValue then sees the model's own value and forwards nothing. Errors, the enabled
     * state, the background and the icon are then taken from the model.
     */
    private void initFieldView() {
        inputValue.setHint(numericField.getLabel());
        value.setText(numericField.getValue());
        value.setInputType(InputType.TYPE_CLASS_NUMBER);
        value.setImeOptions(EditorInfo.IME_ACTION_DONE);

        String allowedSymbols = DIGITS + ACCEPTED_SEPARATORS;
        // Typed characters are limited to DIGITS plus ACCEPTED_SEPARATORS, so no minus sign can be
        // entered.
        value.setKeyListener(DigitsKeyListener.getInstance(allowedSymbols));

        showExceptions(numericField.getErrorMessages());
        setVisibleStatus();
        updateBackground(false);
        showIcon(numericField.getDisplay().toLowerCase(Locale.getDefault()));

    }

    /**
     * Looks up a drawable named formbuilder_ic_ plus the display name, for example "percent" gives
     * formbuilder_ic_percent. getIdentifier returns 0 when no such drawable exists, and the
     * compound drawables are then left unchanged.
     */
    private void showIcon(final String iconName) {
        final String fullIcon = ICON_PREFIX + iconName;
        final int iconId = getResources().getIdentifier(fullIcon, ICON_TYPE, getContext().getPackageName());
        if (iconId != 0) {
            value.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
        }
    }

    private void setVisibleStatus() {
        value.setEnabled(numericField.isEnabled());
    }

    /**
     * Only text that differs from the model value is forwarded, so setting the model's own value
     * again does not call setValueField. A real change also hides the current error text.
     */
    private void setValue(final String value) {
        if (!value.equals(numericField.getValue())) {
            fieldActions.setValueField(numericField, value);
            inputValue.setErrorEnabled(false);
        }
    }

    private TextWatcher provideTextWatcher() {
        // With splitted set, NumberFormatterTextWatcher reports values through onValueChanged.
        // Otherwise every text change passes the raw text, separators included, straight to
        // setValue.
        if (splitted) {
            return new NumberFormatterTextWatcher(getNumberFormatter()) {
                @Override
                public void onValueChanged(final String value) {
                    NumericFieldView.this.setValue(value);
                }
            };
        } else {
            return new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
                    //do nothing
                }

                @Override
                public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
                    setValue(charSequence.toString());
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    //do nothing
                }
            };
        }
    }

    private TextView.OnEditorActionListener provideActionListener() {
        // Only IME_ACTION_SEND submits and hides the keyboard. Returning false for any other
        // action leaves it to the EditText's default handling.
        return (textView, i, event) -> {
            if (i == EditorInfo.IME_ACTION_SEND) {
                fieldActions.onSubmit();
                closeKeyboard();
                return true;
            }
            return false;
        };
    }

    private void closeKeyboard() {
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Created lazily from the default locale on first use and reused afterwards. Both setMaxLength
     * and the formatting watcher read it, so a formatter given through setNumberFormatter replaces
     * the default for both.
     */
    private DecimalFormat getNumberFormatter() {
        if (numberFormatter == null) {
            numberFormatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        }
        return numberFormatter;
    }

    /**
     * Rebuilds the watcher so the new formatter takes effect. The length filter keeps the
     * separator allowance computed in init.
     */
    public void setNumberFormatter(DecimalFormat numberFormatter) {
        this.numberFormatter = numberFormatter;
        configureTextWatcher();
    }

    /**
     * The previous watcher is removed first; otherwise both watchers would fire and report each
     * edit twice.
     */
    private void configureTextWatcher() {
        if (currentTextWatcher != null) {
            value.removeTextChangedListener(currentTextWatcher);
        }
        currentTextWatcher = provideTextWatcher();
        value.addTextChangedListener(currentTextWatcher);
    }

    private void makeTheWholeRowClickFocusTheTextView() {
        fieldRow.setOnClickListener((View view) -> {
            if (!numericField.isDisabled()) {
                inputValue.requestFocus();
            }
        });
    }


    /**
     * Focus wins over errors only for a field that is not disabled. Otherwise the row shows the
     * error background while the model has error messages, and the normal one when it has none.
     */
    private void updateBackground(final boolean isFocused) {
        if (isFocused && !numericField.isDisabled()) {
            fieldRow.setBackground(focusBackground);
        } else if (numericField.hasErrorMessages()) {
            fieldRow.setBackground(errorBackground);
        } else {
            fieldRow.setBackground(normalBackground);
        }
    }

    /**
     * Attributes that the XML does not set fall back to the formbuilder_field style. recycle
     * releases the TypedArray once the three drawables have been read.
     */
    private void loadStyles(final AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.formbuilder_FieldView, 0, R.style.formbuilder_field);

        focusBackground = typedArray.getDrawable(R.styleable.formbuilder_FieldView_formbuilder_focusBackground);
        errorBackground = typedArray.getDrawable(R.styleable.formbuilder_FieldView_formbuilder_errorBackground);
        normalBackground = typedArray.getDrawable(R.styleable.formbuilder_FieldView_formbuilder_normalBackground);
        typedArray.recycle();
    }

    /**
     * Gaining focus shows the focus background and hides the error text. On losing focus,
     * updateBackground restores the error background if the model still has messages, but the
     * error text stays hidden until the next bind.
     */
    private void onFocusChange(final boolean isFocused) {
        updateBackground(isFocused);
        clearErrorsOnFocus(isFocused);
    }

    private void clearErrorsOnFocus(final boolean isFocused) {
        if (isFocused) {
            inputValue.setErrorEnabled(false);
        }
    }

}
