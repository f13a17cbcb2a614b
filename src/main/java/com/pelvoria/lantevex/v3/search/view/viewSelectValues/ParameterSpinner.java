/*
 * Lays out a pair of spinners for picking a lower and an upper bound from one Parameter's values,
 * and writes the range back to the Parameter when accept is called. Each spinner lists a header
 * string followed by every value with the suffix appended, so spinner index i corresponds to
 * getValues().get(i - 1) and index 0 means no bound. indexFrom and indexTo track the selections.
 * onItemSelected updates them and moves the other spinner when the two bounds would cross. The
 * stored selection is an id pair joined by "|", which is read back during construction to restore
 * both spinners.
 */
package com.pelvoria.lantevex.v3.search.view.viewSelectValues;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.Value;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the constructors that take a Parameter, which layout inflation
 * cannot call.
 */
@SuppressLint("ViewConstructor")
public class ParameterSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener{

    private Spinner spinner_from, spinner_to;

    /**
     * Selected positions in spinner_from and spinner_to; 0 is the header row and means that side
     * is unset.
     */
    private int indexFrom = 0, indexTo = 0;

    private Parameter param;

    private ParameterDoubleSpinnerDelegate delegate;

    public ParameterSpinner(Context context, AttributeSet attrs, Parameter parameter)
    {
        super(context, attrs);
        createElements(context, parameter);
    }

    public ParameterSpinner (Context context, Parameter parameter)
    {
        super(context);
        createElements(context, parameter);
    }

    private void createElements(Context context, Parameter parameter)
    {
        // The Context passed in must implement ParameterDoubleSpinnerDelegate, or this cast throws
        // ClassCastException.
        this.delegate = (ParameterDoubleSpinnerDelegate)context;
        this.param = parameter;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true makes this LinearLayout the parent, so the findViewById
        // calls below search its own children.
        inflater.inflate(R.layout.search_spinner, this, true);

        spinner_from = (Spinner)findViewById(R.id.spinner_from);
        spinner_from.setContentDescription(parameter.getParameterName() + "From");
        // Both spinners share this listener, and onItemSelected tells them apart by these tags.
        spinner_from.setTag("spinner_from");

        spinner_to = (Spinner)findViewById(R.id.spinner_to);
        spinner_to.setContentDescription(parameter.getParameterName() + "To");
        spinner_to.setTag("spinner_to");

        spinner_from.setOnItemSelectedListener(this);
        spinner_to.setOnItemSelectedListener(this);

        addItemsSpinnerFrom(context);
        addItemsSpinnerTo(context);
    }

    /**
     * Fills spinner_from and restores its selection from the first half of the stored id pair. The
     * counter starts at 1 because position 0 holds the From header; with a stored "12|30" and
     * value ids 5, 12, 30, indexFrom becomes 2.
     */
    public void addItemsSpinnerFrom(Context context)
    {
        int i = 1;

        String valSelected = "";

        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            valSelected = param.getValueSelected().split("\\|", -1)[0];

        List<String> list = new ArrayList<>();

        list.add(getContext().getString(R.string.From));
        for (Value val: param.getValues())
        {
            if (val.getId().equals(valSelected))
               indexFrom = i;

            i++;

            list.add(val.getName() + " " + param.getSufix());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.row_search_spinner, list);
        dataAdapter.setDropDownViewResource(R.layout.row_search_spinner);

        spinner_from.setAdapter(dataAdapter);

        // setSelection is called only when a stored id matched; otherwise the spinner stays on its
        // header at index 0.
        if (indexFrom > 0)
            spinner_from.setSelection(indexFrom, true);
    }

    public void addItemsSpinnerTo (Context context)
    {
        int i = 1;

        String valSelected = "";

        // A non-empty stored value must contain "|", or [1] is out of range. The -1 limit keeps a
        // trailing empty field, so "12|" still has an element 1, which is empty.
        if (param.getValueSelected() != null && !param.getValueSelected().equals(""))
            valSelected = param.getValueSelected().split("\\|", -1)[1];

        List<String> list = new ArrayList<>();

        list.add(getContext().getString(R.string.To));
        for (Value val: param.getValues())
        {
            if (val.getId().equals(valSelected))
                indexTo = i;

            i++;

            list.add(val.getName() + " " + param.getSufix());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.row_search_spinner, list);
        dataAdapter.setDropDownViewResource(R.layout.row_search_spinner);

        spinner_to.setAdapter(dataAdapter);

        if (indexTo > 0)
            spinner_to.setSelection(indexTo, true);
    }

    /**
     * Builds the id pair and the description from the current indices and hands the Parameter to
     * the delegate. An unset side becomes "0"; for example, only To at index 3 gives "0|" followed
     * by the id of values[2]. When both sides are unset, the id and description stay empty.
     */
    public void accept()
    {
        String valDescription = "";
        String valId = "";

        if (indexFrom > 0 || indexTo > 0)
        {
            //From
            if (indexFrom > 0)
            {
                // The name and suffix are wrapped in <b> tags, so the description is HTML markup.
                valDescription += getContext().getString(R.string.From)
                        +" <b>" +  param.getValues().get(indexFrom-1).getName()
                        + param.getSufix() +" </b>";
                valId += param.getValues().get(indexFrom-1).getId();
            }
            else
            {
                valId += "0";
            }

            valId += "|";

            //To
            if (indexTo > 0)
            {
                valDescription += getContext().getString(R.string.To)
                        +" <b>" +  param.getValues().get(indexTo-1).getName()
                        + param.getSufix() +" </b>";
                valId += param.getValues().get(indexTo-1).getId();
            }
            else
            {
                valId += "0";
            }
        }

        param.setValueSelected(valId);
        param.setValueDescriptionSelected(valDescription);
        delegate.parameterValueSelected(param);
    }

    /**
     * Records the new index for whichever spinner fired and keeps the range ordered. Picking From
     * 5 while To is 3 moves To to 5, and picking To 2 while From is 4 moves From to 2. A side at 0
     * never forces the other to move. This works because both lists hold the same values in the
     * same order.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        if (adapterView.getTag() != null)
        {
            if (adapterView.getTag().equals("spinner_from"))
            {
                indexFrom = i;
                if (indexTo < indexFrom && indexTo > 0 && indexFrom != 0)
                    spinner_to.setSelection(indexFrom, true);
            }
            else if (adapterView.getTag().equals("spinner_to"))
            {
                indexTo = i;
                if (indexFrom > indexTo && indexFrom > 0 && indexTo != 0)
                    spinner_from.setSelection(indexTo, true);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    public interface ParameterDoubleSpinnerDelegate
    {
        public void parameterValueSelected(Parameter param);
    }

}
