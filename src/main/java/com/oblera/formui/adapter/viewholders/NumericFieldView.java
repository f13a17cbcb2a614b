/*
 * Binds a numeric form field to an EditText wrapped in a TextInputLayout and writes each text
 * change straight to the FormPresenter. bindField stores the field and presenter. initFieldView
 * then sets the hint, text, keyboard type and IME action, and shows any errors on the
 * TextInputLayout. The text watcher and editor-action listener are attached once in the
 * constructor and read numericField and presenter when they fire, so they follow whichever field
 * was bound last.
 */
package com.oblera.formui.adapter.viewholders;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.entities.NumericField;
import com.oblera.formbuilder.presenters.FormPresenter;
import com.oblera.formui.R;

import java.util.List;

public class NumericFieldView extends FieldView {
    /**
     * These display names are matched after getDisplay() is upper-cased, so a lowercase display
     * such as "money" still matches DISPLAY_MONEY.
     */
    public static final String DISPLAY_NUMBER = "NUMBER";
    public static final String DISPLAY_SURFACE = "SURFACE";
    public static final String DISPLAY_MONEY = "MONEY";
    private final EditText value;
    private TextInputLayout inputValue;
    private FormPresenter presenter;
    private NumericField numericField;
    private View view;

    public NumericFieldView(View itemView) {
        super(itemView);
        view = itemView;
        inputValue = (TextInputLayout) itemView.findViewById(R.id.input_value_text);
        value = (EditText) itemView.findViewById(R.id.value_text);
        // The watcher is attached before any bind, so the setText in initFieldView fires it. The
        // equality check in setValue keeps that from sending the bound value back to the
        // presenter.
        value.addTextChangedListener(provideTextWatcher());
        value.setOnEditorActionListener(provideActionListener());
    }

    @Override
    public void bindField(Field field, FormPresenter formBuilderPresenter) {
        this.numericField = (NumericField) field;
        presenter = formBuilderPresenter;
        initFieldView();
    }

    /**
     * Errors are shown on the TextInputLayout itself. An empty list turns its error area off.
     */
    @Override
    protected void showExceptions(List<String> exceptionList) {
        if (!exceptionList.isEmpty()) {
            inputValue.setErrorEnabled(true);
            inputValue.setError(getErrorText(exceptionList));
        } else {
            inputValue.setErrorEnabled(false);
        }
    }

    private void initFieldView() {
        inputValue.setHint(numericField.getLabel());
        value.setText(numericField.getValue());
        // The display is upper-cased so the comparison against the constants ignores case.
        value.setInputType(getKeyboardType(numericField.getDisplay().toUpperCase()));
        value.setImeOptions(getActionButton(numericField.getDisplay().toUpperCase()));
        showExceptions(numericField.getErrorMessages());
        setVisibleStatus();
        showEnabled(numericField);
    }

    private int getKeyboardType(String display) {
        switch (display) {
            case DISPLAY_NUMBER:
                break;
            case DISPLAY_SURFACE:
                break;
            case DISPLAY_MONEY:
                break;
        }
        return InputType.TYPE_CLASS_NUMBER;
    }

    private int getActionButton(String display) {
        switch (display) {
            case DISPLAY_NUMBER:
                break;
            case DISPLAY_SURFACE:
                break;
            case DISPLAY_MONEY:
                break;
        }
        return EditorInfo.IME_ACTION_DONE;
    }

    private void setVisibleStatus() {
        value.setEnabled(numericField.isEnabled());
    }

    /**
     * Only text that differs from the stored value reaches the presenter. Such a change also
     * clears any error shown on the layout.
     */
    private void setValue(String text) {
        if (!text.equals(numericField.getValue())) {

            presenter.setValueField(numericField, text);
            inputValue.setErrorEnabled(false);

        }

    }

    private TextWatcher provideTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, so the presenter receives each intermediate value: typing
                // 125 sends 1, 12 and then 125.
                setValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    private TextView.OnEditorActionListener provideActionListener() {
        // Only IME_ACTION_SEND submits the form and closes the keyboard. Any other action returns
        // false, leaving it to the default handling.
        return (v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                presenter.onSubmit();
                closeKeyboard();
                handled = true;
            }
            return handled;
        };
    }

    /**
     * Hides the soft keyboard using the row's window token. The null check covers a view holder
     * without a view.
     */
    private void closeKeyboard() {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


}
