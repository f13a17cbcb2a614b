/*
 * Drop-down that lists the values of one Parameter and writes the chosen value's id and name back
 * into it. InitializeValues binds the parameter and clears its old choice, or hides the control
 * when the parameter is null; initUI then attaches the adapter and listener and may preselect a
 * value by id. Every selection event goes through SpinnerItemSelected, which tells the delegate
 * only once callDelegate has been set by building the drop-down rows. Touching the spinner also
 * clears focus from any EditText in the window.
 */
package com.pelvoria.lantevex.v3.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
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
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.Value;

public class ControlSpinner extends Spinner implements OnTouchListener {
    public ControlSpinnerDelegate delegate;
    /**
     * False while binding and preselecting, so those selection events are stored but not reported.
     * getDropDownView sets it to true, so only choices made after the list popup has been shown
     * reach the delegate.
     */
    private boolean callDelegate = false;
    /**
     * Shared by the adapter, the listener and the public methods; all of them except
     * initializeOfferTypeId assume InitializeValues has set it to a parameter with a value list.
     */
    private Parameter parametersSource;
    private LayoutInflater mInflator;
    private String color = "#222222";
    private String backgroundColor = "#00000000";
    private int size = 16;
    private String text = "";
    private String family = "Roboto-Light";

    private AdapterView.OnItemSelectedListener typeSelectedListener = new AdapterView.OnItemSelectedListener() {

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            SpinnerItemSelected(position, callDelegate);
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private SpinnerAdapter typeSpinnerAdapter = new BaseAdapter() {
        private TextViewCustom text;

        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return parametersSource.getValues().get(position);
        }

        public int getCount() {
            return parametersSource.getValues().size();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // DefineFont styling from the XML attributes is applied only when a row is freshly
            // inflated; recycled rows keep it and just get new text.
            if (convertView == null) {
                convertView = mInflator.inflate(R.layout.row_spinner_home, null);
                text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerHome);
                text.DefineFont(getContext(), color, backgroundColor, size, ControlSpinner.this.text, family);
            }
            text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerHome);

            text.setText(Utilities.TranslateText(getContext(), parametersSource.getValues().get(position).getName()));
            return convertView;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Drop-down rows are built when the list popup is shown, so from here on selection
            // events are forwarded to the delegate.
            callDelegate = true;
            if (convertView == null) {
                convertView = mInflator.inflate(R.layout.row_spinner_pta, null);
            }

            text = (TextViewCustom) convertView.findViewById(R.id.TextRowSpinnerPTA);
            text.setText(Utilities.TranslateText(getContext(), parametersSource.getValues().get(position).getName()));

            return convertView;
        }
    };

    public ControlSpinner(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public ControlSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 to 4 of the ControlsPTA styleable supply color, background color, size, text
        // and font family, in that order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ControlsPTA);

        color = a.getString(0);
        backgroundColor = a.getString(1);
        // When unset, the size is 16.
        size = a.getInt(2, 16);
        text = a.getString(3);
        family = a.getString(4);

        setOnTouchListener(this);
        a.recycle();
    }

    public void onDestroy() {
        delegate = null;
        mInflator = null;
        color = null;
        backgroundColor = null;
        text = null;
        family = null;
        parametersSource = null;
    }

    public String GetSelectedValue() {
        return parametersSource.getValueSelected();
    }

    /**
     * Picks the first value whose id matches ignoring case, so "Rent" matches "rent". Returns
     * false and leaves the selection unchanged when no parameter is bound or nothing matches.
     */
    public boolean initializeOfferTypeId(String offerTipeIdFromBreadcrumbs) {
        if (parametersSource != null) {
            for (int i = 0; i < parametersSource.getValues().size(); i++) {
                Value parameterValue = parametersSource.getValues().get(i);
                if (parameterValue.getId().equalsIgnoreCase(offerTipeIdFromBreadcrumbs)) {
                    setSelection(i);
                    return true;
                }
            }
        }
        return false;
    }

    public void InitializeValues(Parameter parameter, String typeSelectedInBreacrumb) {
        setContentDescription(parameter != null ? parameter.getParameterName() : null);
        setVisibility(VISIBLE);
        callDelegate = false;
        if (parameter != null) {
            parametersSource = parameter;
            // The old choice is cleared first, so an id that is not found leaves the parameter
            // empty until a selection event arrives.
            parametersSource.setValueSelected("");
            parametersSource.setValueDescriptionSelected("");
            initUI(typeSelectedInBreacrumb);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * positionSelect must be a valid index into the value list. Id and name are stored before the
     * delegate runs, so GetSelectedValue already returns the new id inside the callback.
     */
    public void SpinnerItemSelected(int positionSelect, boolean pCallDelegate) {
        parametersSource.setValueDescriptionSelected(parametersSource.getValues().get(positionSelect).getName());
        parametersSource.setValueSelected(parametersSource.getValues().get(positionSelect).getId());
        if ((delegate != null) && pCallDelegate) {
            delegate.selectedItem(parametersSource.getParameterName(), parametersSource.getValueSelected());
        }
    }

    private void initUI(String typeSelectedInBreadcrumb) {
        setAdapter(typeSpinnerAdapter);
        setOnItemSelectedListener(typeSelectedListener);

        // Varible para inflar vistas
        mInflator = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (parametersSource.getValue() != null) {
            InitializeValue(typeSelectedInBreadcrumb);
        }
    }

    /**
     * Runs only when the parameter already has a value. The id match is case-sensitive, unlike
     * initializeOfferTypeId, and stops at the first hit; with no match nothing is stored or
     * selected.
     */
    private void InitializeValue(String selectedType) {
        boolean finded = false;
        int i = 0;
        while (!finded && (i < parametersSource.getValues().size())) {
            if (parametersSource.getValues().get(i).getId().equals(selectedType)) {
                finded = true;
                parametersSource.setValueDescriptionSelected(parametersSource.getValues().get(i).getName());
                parametersSource.setValueSelected(parametersSource.getValues().get(i).getId());
                ((BaseAdapter) typeSpinnerAdapter).notifyDataSetChanged();
                setSelection(i);
            }
            i++;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires the view to sit in an Activity context.
        View currentFocus = ((Activity) getContext()).getWindow().getCurrentFocus();
        if (currentFocus instanceof EditText) {
            currentFocus.clearFocus();
            if (getParent() instanceof LinearLayout) {
                LinearLayout parent = (LinearLayout) getParent();
                parent.requestFocus();
            }
        }

        // Returning false lets the spinner still handle the touch and open its list.
        return false;
    }

    public interface ControlSpinnerDelegate {
        void selectedItem(String parameterName, String valueActiveName);
    }
}
