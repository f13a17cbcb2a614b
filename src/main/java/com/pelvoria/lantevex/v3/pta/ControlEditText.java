/*
 * Text input for one ParameterPTA that keeps the parameter's selected value in step with what is
 * typed and reports focus and edits to a ControlEditTextDelegate. Typed text is copied into the
 * parameter only when the field loses focus. At that point the keyboard is hidden, the PTA screen
 * is flagged as modified if the text changed, and lostFocus is called. Bundle restores, draft
 * loads and edit data write both the text and the parameter, then call lostFocus themselves so
 * listeners react as if the user had left the field. initializeValues must run with a non-null
 * parameter before the getters, setters or focus handling are used.
 */
package com.pelvoria.lantevex.v3.pta;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;

public class ControlEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Horizontal and vertical padding in dp; every constructor converts them to pixels.
     */
    int paddingWidht = 12;
    int paddingHeight = 16;
    public ControlEditTextDelegate delegate;
    private ParameterPTA parametersSource;
    /**
     * Text colour, text size and font asset path, applied by defineFont; the attribute
     * constructors overwrite them from XML.
     */
    private String color = "#222222";
    private int size = 16;
    private String family = "fonts/Roboto-Light.ttf";

    ////////////////////////////////////////////////////////////
    //CONSTRUCTOR (3) Y ATRIBUTOS
    public ControlEditText(Context context) {
        super(context);
        // The view listens to its own focus changes, and that is what drives the save-on-blur
        // logic in onFocusChange.
        setOnFocusChangeListener(this);

        setPadding(Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight), Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight));
    }

    public ControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControlsPTA);

        // Reads positions 0, 2 and 4 of the ControlsPTA styleable array as colour, size and font
        // family. These replace the field defaults, except that a missing colour keeps its default.
        color = a.getString(0) != null ? a.getString(0) : color;
        // With no size attribute this falls back to 14, not to the field's 16.
        size = a.getInt(2, 14);
        family = a.getString(4);

        setOnFocusChangeListener(this);

        setPadding(Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight), Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight));

        a.recycle();
    }

    public ControlEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControlsPTA);

        color = a.getString(0) != null ? a.getString(0) : color;
        size = a.getInt(2, 14);
        family = a.getString(4);

        setOnFocusChangeListener(this);

        setPadding(Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight), Utilities.TransformDpiToPixels(paddingWidht), Utilities.TransformDpiToPixels(paddingHeight));

        a.recycle();
    }

    //FUNCIONES ACCESIBLES
    public void onDestroy() {
        this.delegate = null;
        this.parametersSource = null;
    }

    /**
     * Saves the value last committed to the parameter, not the live text, so characters typed into
     * a field that still has focus are left out.
     */
    public void saveState(Bundle savedInstanceState) {
        if (parametersSource != null) {
            savedInstanceState.putString(parametersSource.getParameterName(), parametersSource.getValueSelected());
        }
    }

    /**
     * Stores the live text under a key the caller chooses and, unlike the other overload, needs no
     * parameter.
     */
    public void saveState(Bundle savedInstanceState, String parameter) {
        savedInstanceState.putString(parameter, getText().toString());
    }

    public void recoveryState(Bundle savedInstanceState) {
        if (parametersSource != null) {
            setText(savedInstanceState.getString(parametersSource.getParameterName()));
            this.parametersSource.setValueSelected(savedInstanceState.getString(parametersSource.getParameterName()));

            // Como se lanzan todos los eventos y dependiencias lo simulamos
            if (delegate != null) {
                delegate.lostFocus(this.parametersSource.getParameterName());
            }
        }
    }

    /**
     * Reads the key the caller chooses, but still reports the parameter's own name to the
     * delegate.
     */
    public void recoveryState(Bundle savedInstanceState, String parameter) {
        if (parametersSource != null) {
            setText(savedInstanceState.getString(parameter));
            this.parametersSource.setValueSelected(savedInstanceState.getString(parameter));

            // Como se lanzan todos los eventos y dependiencias lo simulamos
            if (delegate != null) {
                delegate.lostFocus(this.parametersSource.getParameterName());
            }
        }
    }

    public void saveDraft(SharedPreferences settings) {
        if (parametersSource != null) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(parametersSource.getParameterName(), parametersSource.getValueSelected());
            // apply writes asynchronously, unlike the commit used by ControlCheck.saveDraft.
            editor.apply();
        }
    }

    public void loadDraft(SharedPreferences settings) {
        if (parametersSource != null) {
            // A missing key yields an empty string, so the field and the parameter both end up
            // empty.
            setText(settings.getString(parametersSource.getParameterName(), ""));
            this.parametersSource.setValueSelected(settings.getString(parametersSource.getParameterName(), ""));

            // Como se lanzan todos los eventos y dependiencias lo simulamos
            if (delegate != null) {
                delegate.lostFocus(this.parametersSource.getParameterName());
            }
        }
    }

    public void loadDataEdit(String value) {
        if (parametersSource != null) {
            setText(value);
            this.parametersSource.setValueSelected(value);

            // Como se lanzan todos los eventos y dependiencias lo simulamos
            if (delegate != null) {
                delegate.lostFocus(this.parametersSource.getParameterName());
            }
        }
    }

    /**
     * Clears the parameter's value and description and the visible text. The hint is the
     * translated label, followed by the optional string in parentheses when isOptional is true. A
     * null parameter hides the control and keeps any earlier parameter.
     */
    public void initializeValues(ParameterPTA parametersSource, boolean isOptional) {
        setVisibility(VISIBLE);
        if (parametersSource != null) {
            this.parametersSource = parametersSource;
            this.parametersSource.setValueSelected("");
            this.parametersSource.setValueDescriptionSelected("");
            setText("");
            setHint(Utilities.TranslateText(getContext(), this.parametersSource.getText()) + (isOptional ? " (" + getContext().getString(R.string.optional) + ")" : ""));

            defineFont(getContext());
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * True only for a stored value that is non-null and non-empty; text that has been typed but
     * not yet committed by a focus loss does not count.
     */
    public boolean itContainsValue() {
        if (this.parametersSource.getValueSelected() != null && !this.parametersSource.getValueSelected().equals("")) {
            return true;
        }
        return false;
    }

    public String getSelectedValue() {
        return this.parametersSource.getValueSelected();
    }

    public void setSelectedValue(String value) {
        this.parametersSource.setValueSelected(value);
    }

    /**
     * Only the hint colour changes, so the status shows while the field is empty.
     */
    public void statusOk() {
        setHintTextColor(Color.GRAY);
    }

    public void statusError() {
        setHintTextColor(Color.RED);
    }

    //FUNCIONES ACCIÓN
    private void defineFont(Context context) {
        // Color.parseColor expects a string such as "#222222", and the int size is passed to
        // setTextSize, which treats it as scaled pixels.
        setTextColor(Color.parseColor(color));
        setTextSize(size);
        setTypeface(TypeFaceProvider.getTypeFace(context, family));
    }

    //FUNCIONES DE EVENTOS
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus only notifies the delegate; all saving happens in the focus-loss branch.
        if (isFocused()) {
            if (delegate != null) {
                delegate.getFocus(this.parametersSource.getParameterName());
            }
        } else {

            // Esconder el teclado
            InputMethodManager IMM = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // After the keyboard is hidden, the modified check compares the text with the stored
            // value before the next step overwrites that value. This way modify runs only on a
            // real change; saving first would make every comparison equal.
            IMM.hideSoftInputFromWindow(getWindowToken(), 0);

            // Se ha modificado el valor
            if (getContext() instanceof PTA && !getText().toString().equals(this.parametersSource.getValueSelected())) {
                ((PTA) this.getContext()).modify();
            }

            // Guardar variables
            this.parametersSource.setValueSelected(getText().toString());

            // Avisar del cambio en los datos
            if (delegate != null) {
                delegate.lostFocus(this.parametersSource.getParameterName());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Forwards edits only while the field has focus, so text set while it is unfocused is not
        // reported to changingText.
        if (delegate != null && isFocused()) {
            delegate.changingText(this.parametersSource.getParameterName(), s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //INTERFICIE
    public interface ControlEditTextDelegate {
        /**
         * Callbacks keyed by parameter name: getFocus on focus gain, changingText for edits made
         * while focused, and lostFocus after the value has been stored or restored.
         */
        void getFocus(String parametername);

        void lostFocus(String parametername);

        void changingText(String parametername, CharSequence s);
    }
}
