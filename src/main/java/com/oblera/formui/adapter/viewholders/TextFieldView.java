/*
 * Binds a text field to a TextInputLayout and an EditText, with the field's display type choosing
 * the keyboard and the IME action button. Each text change reaches the presenter through
 * onValueChanged and setValue, which skip text equal to the stored value. Errors show on the input
 * layout rather than in a separate text view. The SEND action submits the whole form through the
 * presenter and hides the keyboard.
 */
package com.oblera.formui.adapter.viewholders;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.TextField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

import java.util.List;
import java.util.Locale;

public class TextFieldView extends FieldView {


    /**
     * Display types are compared against the field's display after it is upper-cased with
     * Locale.ROOT. So "money" and "Money" both match, and the device locale can't alter the
     * letters.
     */
    public static final String DISPLAY_TEXT = "TEXT";
    public static final String DISPLAY_MULTILINE = "MULTILINE";
    public static final String DISPLAY_NUMBER = "NUMBER";
    public static final String DISPLAY_SEND = "SEND";
    public static final String DISPLAY_MONEY = "MONEY";

    private final TextInputLayout inputValue;
    private final EditText value;
    private TextField textField;
    private FormPresenter presenter;
    /**
     * The item view, kept to supply the window token when the keyboard is hidden.
     */
    private View view;

    public TextFieldView(View itemView) {
        super(itemView);
        this.view = itemView;
        inputValue = (TextInputLayout) itemView.findViewById(R.id.input_value_text);
        value = (EditText) itemView.findViewById(R.id.value_text);
        value.addTextChangedListener(provideTextWatcher());
        value.setOnEditorActionListener(provideActionListener());
    }

    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        textField = (TextField) field;
        presenter = formBuilderPresenter;

        initFieldView();
    }

    @Override
    protected void showExceptions(List<String> errorMessages) {
        // Overridden so the messages appear on the input layout as one error text. An empty list
        // turns the error area off.
        if (!errorMessages.isEmpty()) {
            inputValue.setErrorEnabled(true);
            inputValue.setError(getErrorText(errorMessages));

        } else {
            inputValue.setErrorEnabled(false);
        }
    }

    private void initFieldView() {
        inputValue.setHint(textField.getLabel());
        // This setText also fires the text watcher, but setValue finds the text equal to the
        // stored value and sends nothing.
        value.setText(textField.getValue());
        value.setInputType(getKeyboardType(textField.getDisplay().toUpperCase(Locale.ROOT)));
        value.setImeOptions(getActionButton(textField.getDisplay().toUpperCase(Locale.ROOT)));
        showExceptions(textField.getErrorMessages());
        setVisibleStatus();
        showEnabled(textField);
    }

    private int getKeyboardType(String display) {
        int inputType = InputType.TYPE_CLASS_TEXT;
        // A display that matches no constant keeps plain text input, and getActionButton likewise
        // keeps DONE. MULTILINE adds multi-line entry and capitalized sentences, and MONEY gets
        // the same numeric keyboard as NUMBER.
        switch (display) {
            case DISPLAY_TEXT:
            case DISPLAY_SEND:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
            case DISPLAY_MULTILINE:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
            case DISPLAY_NUMBER:
            case DISPLAY_MONEY:
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
        }
        return inputType;
    }

    private int getActionButton(String display) {
        int actionButtonId = EditorInfo.IME_ACTION_DONE;
        switch (display) {
            case DISPLAY_TEXT:
            case DISPLAY_NUMBER:
            case DISPLAY_MONEY:
                actionButtonId = EditorInfo.IME_ACTION_DONE;
                break;
            case DISPLAY_MULTILINE:
                // No specific action button is requested for multi-line text.
                actionButtonId = EditorInfo.IME_NULL;
                break;
            case DISPLAY_SEND:
                actionButtonId = EditorInfo.IME_ACTION_SEND;
                break;
        }
        return actionButtonId;
    }


    private void setVisibleStatus() {
        value.setEnabled(textField.isEnabled());
    }

    private void setValue(String newText) {
        // The equality check stops bind-time setText and repeated identical text from being sent
        // again. The error is cleared only when a new value is actually sent.
        if (!newText.equals(textField.getValue())) {
            presenter.setValueField(textField, newText);
            inputValue.setErrorEnabled(false);
        }
    }

    /**
     * Protected, so a subclass can change how typed text is handled before it reaches setValue.
     */
    protected void onValueChanged(String newText) {
        setValue(newText);
    }

    private TextWatcher provideTextWatcher() {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on each keystroke, so the presenter receives every intermediate text, not
                // just the final one.
                onValueChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

    }

    private TextView.OnEditorActionListener provideActionListener() {
        return (v, actionId, event) -> {
            boolean handled = false;

            // Only SEND is consumed. Other actions return false so the EditText performs its
            // default handling, such as DONE closing the keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                presenter.onSubmit();
                closeKeyboard();
                handled = true;
            }

            return handled;
        };
    }

    private void closeKeyboard() {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
