/*
 * Binds a text field to an editable input with a floating label, error text, a length counter and
 * a row background that follows focus and errors. The layout comes from getView, which the
 * constructors call, and init wires the editor-action, row-click, click and focus listeners once.
 * Each bindField swaps in a new text watcher, then resets the filters, text, keyboard type, action
 * button, errors and counter from the field. Typed text reaches FieldActions.setValueField only
 * when it differs from the stored value. The keyboard's send action calls onSubmit.
 */
package com.oblera.formui.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.oblera.formbuilder.entities.TextField;
import com.oblera.formbuilder.entities.constraint.Constraint;
import com.oblera.formbuilder.entities.constraint.MaxLengthConstraint;
import com.oblera.formbuilder.presenters.FieldActions;
import com.oblera.formui.base.view.BaseFieldHook;
import com.oblera.formui.base.view.FieldView;

import java.util.List;
import java.util.Locale;

public class TextFieldView extends FrameLayout implements FieldView {

    /**
     * Display names, matched after the field's display string is upper-cased, that choose the
     * keyboard and the action button.
     */
    public static final String DISPLAY_SEND = "SEND";
    public static final String DISPLAY_PASSWORD = "PASSWORD";
    public static final String DISPLAY_NUMBER = "NUMBER";
    public static final String DISPLAY_MONEY = "MONEY";
    public static final String DISPLAY_MAIL = "MAIL";
    public static final String DISPLAY_MULTILINE = "MULTILINE";
    public static final String DISPLAY_PHONE = "PHONE";

    private TextField textField;
    private FieldActions fieldActions;
    private TextInputLayout inputValue;
    protected EditText value;
    private View fieldRow;
    private View view;
    private Drawable focusBackground;
    private Drawable errorBackground;
    private Drawable normalBackground;

    /**
     * The watcher added by the last bind, kept so the next bind can remove it; without that, each
     * rebind would add another watcher to the same EditText.
     */
    private TextWatcher currentTextWatcher;

    public TextFieldView(Context context) {
        super(context);
        // getView runs inside the constructor, before subclass fields are set, so an override may
        // depend only on its argument.
        init(getView(context), null);
    }

    public TextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(getView(context), attrs);
    }

    public TextFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getView(context), attrs);
    }

    protected View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.formbuilder_field_text, this, true);
    }

    protected void init(View view, AttributeSet attrs) {
        // Read first, so the three backgrounds are loaded before the first bind calls
        // updateBackground.
        loadStyles(attrs);

        this.view = view;
        fieldRow = view.findViewById(R.id.field_row);

        inputValue = this.view.findViewById(R.id.input_value_text);

        value = this.view.findViewById(R.id.value_text);
        value.setOnEditorActionListener(provideActionListener());

        makeTheWholeRowClickFocusTheTextView();

        value.setOnClickListener(view1 -> onTextFieldClicked());

        value.setOnFocusChangeListener((view12, hasFocus) -> onFocusChange(hasFocus));
    }

    @Override
    public void bindField(Field field, FieldActions fieldActions) {
        textField = (TextField) field;
        this.fieldActions = fieldActions;
        // Order matters: the old watcher is removed and the new one added before setText runs. For
        // a non-null value, setValue then ignores the change that setText causes, because the text
        // equals the stored value.
        removeListeners();
        setListeners(field);
        initFieldView();
        BaseFieldHook.onBind(field, this);
    }

    private void removeListeners() {
        if (currentTextWatcher != null) {
            value.removeTextChangedListener(currentTextWatcher);
        }
    }

    private void setListeners(Field field) {
        value.addTextChangedListener(createTextWatcher(field));
    }

    private void showExceptions(List<String> exceptions) {
        if (!exceptions.isEmpty()) {
            inputValue.setErrorEnabled(true);
            inputValue.setError(getErrorText(exceptions));
        } else {
            inputValue.setErrorEnabled(false);
        }
    }

    private String getErrorText(List<String> exceptions) {
        StringBuilder sb = new StringBuilder();
        for (String item : exceptions) {
            sb.append(item);
            sb.append("\n");
        }

        // remove last carriage
        return sb.substring(0, sb.length() - 1);
    }

    private void initFieldView() {
        // The label is set as the TextInputLayout hint rather than as separate text.
        inputValue.setHint(textField.getLabel());

        // The previous field's length filter is removed before the text is set, so it cannot cut
        // the new value; setCounter sets this field's own filter below.
        value.setFilters(new InputFilter[]{});
        value.setText(textField.getValue());
        // Upper-casing with Locale.ROOT makes "mail" and "Mail" both match DISPLAY_MAIL whatever
        // the device locale.
        value.setInputType(getKeyboardType(textField.getDisplay().toUpperCase(Locale.ROOT)));
        value.setImeOptions(getActionButton(textField.getDisplay().toUpperCase(Locale.ROOT)));
        showExceptions(textField.getErrorMessages());
        setVisibleStatus();
        setCounter();

        // Each bind starts with the unfocused style: the error background if the field has
        // messages, otherwise the normal one.
        updateBackground(false);
    }

    private void makeTheWholeRowClickFocusTheTextView() {
        fieldRow.setOnClickListener(view -> {
            onTextFieldClicked();

            // The click is reported for a disabled field too, with its disabled flag, but focus
            // moves to the input only when the field is not disabled.
            if (!textField.isDisabled()) {
                inputValue.requestFocus();
            }
        });
    }

    private void onTextFieldClicked() {
        fieldActions.onTextFieldClicked(textField.getId(), textField.isDisabled());
    }

    private int getKeyboardType(String display) {
        switch (display) {
            case DISPLAY_MAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case DISPLAY_MULTILINE:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            case DISPLAY_PASSWORD:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case DISPLAY_NUMBER:
            // MONEY shares NUMBER's numeric keyboard; any unlisted display, an empty one included,
            // falls back to plain text.
            case DISPLAY_MONEY:
                return InputType.TYPE_CLASS_NUMBER;
            case DISPLAY_PHONE:
                return InputType.TYPE_CLASS_PHONE;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * Only SEND yields IME_ACTION_SEND, the one action provideActionListener handles; MULTILINE
     * gets IME_NULL and every other display gets Done.
     */
    private int getActionButton(String display) {
        switch (display) {
            case DISPLAY_SEND:
                return EditorInfo.IME_ACTION_SEND;
            case DISPLAY_MULTILINE:
                return EditorInfo.IME_NULL;
            default:
                return EditorInfo.IME_ACTION_DONE;
        }
    }

    private void setVisibleStatus() {
        value.setEnabled(textField.isEnabled());
    }

    private void setValue(String value) {
        // A value equal to the stored one is skipped, so restoring text on bind sends nothing; a
        // real edit is sent and hides the shown error.
        if (!value.equals(textField.getValue())) {
            fieldActions.setValueField(textField, value);
            inputValue.setErrorEnabled(false);
        }
    }

    private TextWatcher createTextWatcher(Field field) {
        currentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher keeps the field it was made for and reports only while that field is
                // still the bound one.
                if (textField.getId().equals(field.getId())) {
                    onValueChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        return currentTextWatcher;
    }

    /**
     * Protected hook run for each text change of the bound field; by default it forwards to
     * setValue.
     */
    protected void onValueChanged(String value) {
        setValue(value);
    }

    private TextView.OnEditorActionListener provideActionListener() {
        return (textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                fieldActions.onSubmit();
                closeKeyboard();

                return true;
            }

            return false;
        };
    }

    private void setCounter() {
        int counterLength = getCounter();
        // Only a field that is not disabled and has a positive maximum gets the counter and a hard
        // limit: a MaxLengthConstraint of 140 gives a counter of 140 and a LengthFilter(140). A
        // maximum of 0, no constraint or a disabled field clears both.
        if (!textField.isDisabled() && counterLength > 0) {
            inputValue.setCounterEnabled(true);
            inputValue.setCounterMaxLength(counterLength);
            value.setFilters(new InputFilter[]{new InputFilter.LengthFilter(counterLength)});
        } else { // That resets the policy if it was previously set
            inputValue.setCounterEnabled(false);
            value.setFilters(new InputFilter[]{});
        }
    }

    private int getCounter() {
        if (textField.getConstraints() != null) {
            // The first MaxLengthConstraint wins; a null list, or one with no such constraint,
            // gives 0, which means no limit.
            for (Constraint constraint : textField.getConstraints()) {
                if (constraint instanceof MaxLengthConstraint) {
                    return ((MaxLengthConstraint) constraint).getMaxLength();
                }
            }
        }

        return 0;
    }

    private void closeKeyboard() {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the soft keyboard for this view's window; nothing happens if the input
                // method service is not available.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void onFocusChange(boolean hasFocus) {
        updateBackground(hasFocus);
        clearErrorsOnFocus(hasFocus);
    }

    private void clearErrorsOnFocus(boolean hasFocus) {
        if (hasFocus) {
            // Only the shown error is hidden; the field keeps its messages, so when focus is lost
            // updateBackground still picks the error background.
            inputValue.setErrorEnabled(false);
        }
    }

    private void updateBackground(boolean hasFocus) {
        // Focus styling is used only for fields that are not disabled; a focused disabled field is
        // styled as if unfocused.
        if (hasFocus && !textField.isDisabled()) {
            fieldRow.setBackground(focusBackground);
        } else {
            if (textField.hasErrorMessages()) {
                fieldRow.setBackground(errorBackground);
            } else {
                fieldRow.setBackground(normalBackground);
            }
        }
    }

    private void loadStyles(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.formbuilder_FieldView, 0,
                R.style.formbuilder_field);

        focusBackground = attributes.getDrawable(R.styleable.formbuilder_FieldView_formbuilder_focusBackground);
        errorBackground = attributes.getDrawable(R.styleable.formbuilder_FieldView_formbuilder_errorBackground);
        normalBackground = attributes.getDrawable(R.styleable.formbuilder_FieldView_formbuilder_normalBackground);

        // A TypedArray has to be recycled once read; the drawables already fetched are kept in
        // fields.
        attributes.recycle();
    }
}
