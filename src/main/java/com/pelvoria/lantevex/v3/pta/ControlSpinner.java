/*
 * A drop-down that lists the values of a ParameterPTA, writes the id of the chosen value back into
 * that parameter, and reports it to a delegate as the parameter name and value id.
 * initializeValues must run first, because the adapter, the listener and most methods read
 * _parametersSource and the inflater it sets up. Until a value counts as selected, the closed
 * spinner shows the parameter's translated prompt, in grey or in red after statusError; after that
 * it shows the chosen value's name. The selected and initUI flags are shared by the adapter, the
 * selection listener and the restore methods. The position and the selected flag can be kept in a
 * Bundle or in SharedPreferences, keyed by the parameter name.
 */
package com.pelvoria.lantevex.v3.pta;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.TextViewCustom;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.ParameterPTA;
import com.pelvoria.lantevex.v3.ws.objects.Value;

/**
 * Listens to its own touches so it can take focus away from a focused EditText before the list
 * opens.
 */
public class ControlSpinner extends Spinner implements View.OnTouchListener
{
    //region Interface
    public interface ControlSpinnerDelegate
    {
        /**
         * Receives the parameter name as group and the id of the chosen value, not its display
         * name.
         */
        void selectedItem(String group, String valueSelected);
    }
    //endregion

    //region Attributes
    private boolean selected;
    /**
     * True from initUI() until the first drop-down row is drawn; while it is set, onItemSelected
     * neither stores the value nor calls the delegate.
     */
    private boolean initUI;
    /**
     * Picks the prompt colour: red when true, grey otherwise; only used while no value is
     * selected.
     */
    private boolean error = false;

    /**
     * Translated name of the shown value, refreshed by getView, getDropDownView and loadDataEdit.
     */
    private String _textSelected;

    /**
     * When true, the prompt gets the optional string resource appended in parentheses.
     */
    private boolean _isOptional = false;

    public ControlSpinnerDelegate delegate;

    private ParameterPTA _parametersSource;

    /**
     * Set in initUI(); both adapter views inflate rows with it, so rows can only be built after a
     * non-null source has been given.
     */
    private LayoutInflater mInflator;

    /**
     * These styling defaults stay in place only for the one-argument constructor; the attribute
     * constructor replaces them, and getString gives null for an attribute that is not set.
     */
    private String color = "#333333";
    private String backgroundColor = "#00000000";
    private int size = 16;
    private String text = "";
    private String family = "Roboto-Light";
    //endregion

    //region Constructor
    public ControlSpinner(Context context)
    {
        super(context);
        // Without this, onTouch would never run for spinners created in code.
        this.setOnTouchListener(this);
    }

    public ControlSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Reads attributes by index 0..4 of ControlsPTA, so the styleable's order must stay color,
        // background, size, text, family. The default size is 16, as in the one-argument
        // constructor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControlsPTA);
        color = a.getString(0);
        backgroundColor = a.getString(1);
        size = a.getInt(2, 16);
        text = a.getString(3);
        family = a.getString(4);

        this.setOnTouchListener(this);

        a.recycle();
    }
    //endregion

    //region Events
    public void onDestroy()
    {
        // Drops the delegate and source; after this, the methods that read _parametersSource
        // without a null check can no longer be used.
        this.delegate = null;
        _parametersSource = null;
    }

    public void saveState(Bundle currentState)
    {
        if(_parametersSource != null)
        {
            // Keys are the parameter name plus "Selected" for the flag and the bare name for the
            // position; for a parameter "rooms" they are "roomsSelected" and "rooms".
            currentState.putBoolean(_parametersSource.getParameterName() + "Selected", selected);
            currentState.putInt(_parametersSource.getParameterName(), this.getSelectedItemPosition());
        }
    }

    public void recoveryState(Bundle savedInstanceState)
    {
        if(_parametersSource != null)
        {
            selected = savedInstanceState.getBoolean(_parametersSource.getParameterName() + "Selected");
            // Bundle.getInt gives 0 for a missing key, so an absent entry restores the first
            // value; false turns off the selection animation.
            this.setSelection(savedInstanceState.getInt(_parametersSource.getParameterName()), false);

            ((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();

            // Stores the id directly instead of relying on onItemSelected, which skips the write
            // while initUI is true.
            _parametersSource.setValueSelected(_parametersSource.getValues().get(savedInstanceState.getInt(_parametersSource.getParameterName())).getId());
            if (delegate != null)
            {
                // Notifies the delegate just as a user pick would, so dependent controls update
                // after a restore.
                delegate.selectedItem(_parametersSource.getParameterName(), _parametersSource.getValueSelected());
            }
        }
    }

    public void saveDraft(SharedPreferences settings)
    {
        if(_parametersSource != null)
        {
            // Same keys as saveState; apply() writes the preferences in the background.
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(_parametersSource.getParameterName() + "Selected", selected);
            editor.putInt(_parametersSource.getParameterName(), this.getSelectedItemPosition());

            editor.apply();
        }
    }

    public void loadDraft(SharedPreferences settings)
    {
        if(_parametersSource != null)
        {
            selected = settings.getBoolean(_parametersSource.getParameterName() + "Selected", false);
            // With no saved draft the position defaults to 0 and the flag to false.
            this.setSelection(settings.getInt(_parametersSource.getParameterName(), 0));

            ((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();

            _parametersSource.setValueSelected(_parametersSource.getValues().get(settings.getInt(_parametersSource.getParameterName(), 0)).getId());
            if (delegate != null)
            {
                delegate.selectedItem(_parametersSource.getParameterName(), _parametersSource.getValueSelected());
            }
        }
    }

    /**
     * Scans the values for the first id equal to valueSelected; with no match the position stays
     * 0, so ids "a","b","c" and "c" give position 2, while "z" gives 0. An empty value list makes
     * get(0) throw IndexOutOfBoundsException.
     */
    public void loadDataEdit(String valueSelected)
    {
        // Marks a value as chosen so getView draws its name instead of the prompt.
        selected = true;
        boolean find = false;
        int i = 0;
        int selectedPosition = 0;

        while(!find && i < _parametersSource.getValues().size())
        {

            if(_parametersSource.getValues().get(i).getId().equals(valueSelected))
            {
                find = true;
                selectedPosition = i;
            }

            i++;
        }
        this.setSelection(selectedPosition);
        ((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();
        _parametersSource.setValueSelected(_parametersSource.getValues().get(selectedPosition).getId());
        _textSelected = _parametersSource.getValues().get(selectedPosition).getName();

        if (delegate != null)
        {
            delegate.selectedItem(_parametersSource.getParameterName(), _parametersSource.getValueSelected());
        }
    }

    /**
     * False for null or ""; since initializeValues resets the value to "", this stays false until
     * a value is stored.
     */
    public boolean itContainsValue()
    {
        return _parametersSource.getValueSelected() != null && !_parametersSource.getValueSelected().equals("");
    }
    //endregion

    //region Public Methods
    public String getSelectedValue()
    {
        return _parametersSource.getValueSelected();
    }

    public String getTextSelected()
    {
        return _textSelected;
    }

    /**
     * A null source only hides the view and leaves the earlier source and adapter as they were; a
     * real source has its value and description reset to "" before the UI is built.
     */
    public void initializeValues(ParameterPTA source, boolean isOptional)
    {
        _isOptional = isOptional;
        this.setVisibility(View.VISIBLE);

        if(source != null)
        {
            _parametersSource = source;
            _parametersSource.setValueSelected("");
            _parametersSource.setValueDescriptionSelected("");
            initUI();
        }
        else
        {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Stops at the first matching id; when none matches, nothing changes, including the selected
     * flag.
     */
    public void initializeValue(String idValue)
    {
        boolean encontrado = false;

        for(int i = 0; !encontrado && i < _parametersSource.getValues().size(); i++)
        {
            if(_parametersSource.getValues().get(i).getId().equals(idValue))
            {
                selected = true;
                encontrado = true;

                _parametersSource.setValueSelected(_parametersSource.getValues().get(i).getId());
                ((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();
                this.setSelection(i);
            }
        }
    }

    public void statusOk()
    {
        error = false;
        ((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();
    }

    public void statusError()
    {
        error = true;
        ((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();
    }
    //endregion

    //region Private Methods
    private void initUI()
    {
        // Puts the control back in its prompt state, and has selections raised by the framework
        // ignored until the drop-down is first drawn.
        initUI = true;
        selected = false;
        this.setAdapter(typeSpinnerAdapter);
        this.setOnItemSelectedListener(typeSelectedListener);

        // The adapter rows inflate with this.
        mInflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Preselects the parameter's existing value, if it has one, through initializeValue.
        if(_parametersSource.getValue() != null)
        {
            initializeValue(_parametersSource.getValue());
        }
    }
    //endregion

    //region Change Spinner
    private OnItemSelectedListener typeSelectedListener = new OnItemSelectedListener()
    {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // Selections made while initUI is set come from setAdapter or setSelection, not from
            // the user, so they do not mark the form as modified.
            if(initUI != true)
            {
                // Only a PTA host is told that the form has changed; other contexts are skipped.
                if (getContext() instanceof PTA)
                {
                    ((PTA)getContext()).modify();
                }

                _parametersSource.setValueSelected(_parametersSource.getValues().get(position).getId());
            }

            // The delegate is called only for selections made after initialisation.
            if (delegate != null && initUI != true)
            {
                delegate.selectedItem(_parametersSource.getParameterName(), _parametersSource.getValueSelected());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    };

    /**
     * getView draws the closed spinner, either as the prompt or as the chosen value, and
     * getDropDownView draws each row of the open list.
     */
    private SpinnerAdapter typeSpinnerAdapter = new BaseAdapter()
    {
        // Shared by both views and reassigned on every call; it holds no row-specific state
        // between calls.
        private TextViewCustom text;

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public Object getItem(int position)
        {
            return _parametersSource.getValues().get(position);
        }

        @Override
        public int getCount()
        {
            return _parametersSource.getValues().size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // The custom font is applied only when a row is first inflated; recycled rows keep it.
            // ControlSpinner.this.text is the spinner's text attribute, not this field.
            if (convertView == null)
            {
                convertView = mInflator.inflate(R.layout.row_spinner_pta, null);
                text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);
                text.DefineFont(getContext(), color, backgroundColor, size, ControlSpinner.this.text, family);
            }
            text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);

            // Prompt branch: no value chosen yet, so the parameter's label is shown instead of an
            // item.
            if(!selected)
            {
                if(!error)
                {
                    text.setTextColor(Color.parseColor("#808080"));
                }
                else
                {
                    text.setTextColor(Color.RED);
                }

                // The label is translated and, for an optional control, followed by the translated
                // optional string in parentheses.
                text.setText(Utilities.TranslateText(getContext(), _parametersSource.getText()) + (_isOptional ? " (" + getContext().getString(R.string.optional) + ")" : ""));
            }
            else
            {
                String sufix = "";
                // The suffix is used only when the flag is "1"; for any position but 0 an "s" is
                // added, so a suffix "room" gives "room" at position 0 and "rooms" at position 2,
                // and is then translated.
                if(_parametersSource.getShowSufixValueSelection().equals("1"))
                {
                    sufix = _parametersSource.getSufix();
                    if(position > 0)
                    {
                        sufix = sufix + "s";
                    }

                    sufix = Utilities.TranslateText(getContext(), sufix);
                }

                // The space is always added, so an empty suffix leaves a trailing space.
                text.setText(Utilities.TranslateText(getContext(), _parametersSource.getValues().get(position).getName()) + " " + sufix);
                _textSelected = Utilities.TranslateText(getContext(), _parametersSource.getValues().get(position).getName());
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // The first drop-down row drawn after initUI() writes the id at the spinner's current
            // position as the selected value. This happens once, because initUI is cleared right after.
            if(initUI)
            {
                _parametersSource.setValueSelected(_parametersSource.getValues().get(ControlSpinner.this.getSelectedItemPosition()).getId());
            }

            initUI = false;

            // Drawing row 0 while nothing is selected marks a value as chosen and redraws, so the
            // closed spinner switches from the prompt to value names once the list is opened.
            if(!selected && position == 0)
            {
                selected = true;
                ((BaseAdapter)typeSpinnerAdapter).notifyDataSetChanged();
            }

            // Unlike getView, rows inflated here get no custom font.
            if (convertView == null)
            {
                convertView = mInflator.inflate(R.layout.row_spinner_pta, null);
            }

            text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);
            text.setText(Utilities.TranslateText(getContext(), _parametersSource.getValues().get(position).getName()));
            // Uses the spinner's current position, not this row's, so it always names the shown
            // value.
            _textSelected = Utilities.TranslateText(getContext(), _parametersSource.getValues().get(ControlSpinner.this.getSelectedItemPosition()).getName());
            return convertView;
        }
    };
    //endregion

    //region Touch Screen
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        // Assumes the context is an Activity; any other context makes this cast throw
        // ClassCastException.
        View obj = ((Activity)getContext()).getWindow().getCurrentFocus();
        if(obj instanceof EditText)
        {
            obj.clearFocus();

            // Focus moves to the parent, if it is a LinearLayout, so focus does not pass on to
            // another field.
            if(getParent() instanceof LinearLayout)
            {
                ((LinearLayout) getParent()).requestFocus();
            }
        }

        // Returning false lets Spinner go on handling the touch and open its list.
        return false;
    }
    //endregion
}
