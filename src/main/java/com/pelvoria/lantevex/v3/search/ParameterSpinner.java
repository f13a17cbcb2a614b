/*
 * Compound view with two spinners, "from" and "to", each listing the parameter's values after a
 * leading placeholder entry. Index 0 means "no bound"; index k means values.get(k-1). Both
 * spinners start from a stored "fromId|toId" value. The shared selection listener keeps "from" no
 * higher than "to" by moving the other spinner. Accept builds the id and description strings,
 * stores them in the Parameter and calls the delegate.
 */
package com.pelvoria.lantevex.v3.search;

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
 * Gestiona los parametros de tipo Spinner
 */
@SuppressLint("ViewConstructor")
public class ParameterSpinner extends LinearLayout implements AdapterView.OnItemSelectedListener{

	/**
	 * El Delegado de la clase padre
	 */
	private ParameterDoubleSpinnerDelegate delegate;
	
	private Parameter _param;
	private Spinner _spinner_from;
	private Spinner _spinner_to;
	/**
	 * Spinner indexes: 0 is the placeholder, and k > 0 maps to values.get(k-1).
	 */
	private int indexFrom=0;
	private int indexTo=0;
	
	public ParameterSpinner(Context context, AttributeSet attrs, Parameter parameter) {
		super(context, attrs);
		CreateElements(context, parameter);
	}
	
	public ParameterSpinner(Context context, Parameter parameter) {
		super(context);
		CreateElements(context, parameter);
	}
	
	private void CreateElements(Context context, Parameter parameter){
		// The context must implement ParameterDoubleSpinnerDelegate, or this cast fails.
		delegate = (ParameterDoubleSpinnerDelegate) context;
		_param = parameter;
		
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater)context.getSystemService(infService);
		li.inflate(R.layout.search_spinner, this, true);
		
		_spinner_from = (Spinner) this.findViewById(R.id.spinner_from);
		_spinner_from.setContentDescription(parameter.getParameterName()+"From");
		// These tags let the one shared listener tell the two spinners apart.
		_spinner_from.setTag("spinner_from");
		_spinner_to = (Spinner) this.findViewById(R.id.spinner_to);
		_spinner_to.setContentDescription(parameter.getParameterName()+"To");
		_spinner_to.setTag("spinner_to");

		_spinner_from.setOnItemSelectedListener(this);
		_spinner_to.setOnItemSelectedListener(this);
		
		addItems_spinner_from(context);
		addItems_spinner_to(context);
	}
	
	public void addItems_spinner_from(Context context) {
		int i = 1;
		String valSelected = "";
		// Takes the id before '|', so "4|9" gives "4". The -1 limit keeps empty parts, so "4|"
		// still gives two elements.
		if(_param.getValueSelected() != null && !_param.getValueSelected().equals("")) valSelected = _param.getValueSelected().split("\\|", -1)[0];
		
		List<String> values = new ArrayList<String>();
		values.add(getContext().getString(R.string.From));
		for(Value val : _param.getValues()){
			if(val.getId().equals(valSelected))
				indexFrom=i;
			i++;
			values.add(val.getName()+" "+_param.getSufix());
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.row_search_spinner, values);
		dataAdapter.setDropDownViewResource(R.layout.row_search_spinner);
		_spinner_from.setAdapter(dataAdapter);
		// The spinner is preselected only when a stored id matched one of the values.
		if(indexFrom>0){
			_spinner_from.setSelection(indexFrom, true);
		}
	}
	
	public void addItems_spinner_to(Context context) {
		int i = 1;
		String valSelected = "";
		// Takes the id after '|', so "4|9" gives "9".
		if(_param.getValueSelected() != null && !_param.getValueSelected().equals("")) valSelected = _param.getValueSelected().split("\\|", -1)[1];
		
		List<String> values = new ArrayList<String>();
		values.add(getContext().getString(R.string.To));
		for(Value val : _param.getValues()){
			if(val.getId().equals(valSelected))
				indexTo=i;
			i++;
			values.add(val.getName()+" "+_param.getSufix());
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.row_search_spinner, values);
		dataAdapter.setDropDownViewResource(R.layout.row_search_spinner);
		_spinner_to.setAdapter(dataAdapter);
		if(indexTo>0){
			_spinner_to.setSelection(indexTo, true);
		}
	}
	
	public void Accept() {
		String description = "";
		String id = "";
		// With both indexes at 0, the id and description stay empty.
		if (indexFrom>0 || indexTo>0) {			
			//From
			if(indexFrom>0){
				// With indexFrom 2, this reads values.get(1).
				description += getContext().getString(R.string.From)+" <b>" + _param.getValues().get(indexFrom-1).getName() + _param.getSufix()+" </b>";
				id += _param.getValues().get(indexFrom-1).getId();
			}else
				id += "0";
			
			//Separator
			id += "|";
			
			//To
			if(indexTo>0){
				description += getContext().getString(R.string.To)+" <b>" + _param.getValues().get(indexTo-1).getName() + _param.getSufix()+" </b>";
				id += _param.getValues().get(indexTo-1).getId();
			}else
				id += "0";
		}
		_param.setValueSelected(id);
		_param.setValueDescriptionSelected(description);
		// With indexFrom 0, indexTo 3 and ids a, b, c, the stored id is "0|c".
		delegate.ParameterValueSelected(_param);
	}
	
	//Seleccion en los spinners
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		if(parent.getTag()!=null){
			if(parent.getTag().equals("spinner_from")){
				this.indexFrom = pos;
				// If "from" moves past a set "to", "to" is pulled up: with "to" at 2, picking
				// "from" 4 moves "to" to 4.
				if(indexTo<indexFrom && indexTo>0 && indexFrom != 0) 
					_spinner_to.setSelection(indexFrom, true);
			} else if(parent.getTag().equals("spinner_to")){
				this.indexTo = pos;
				// If "to" drops below a set "from", "from" is pulled down to the same index.
				if(indexFrom>indexTo && indexFrom>0 && indexTo != 0) 
					_spinner_from.setSelection(indexTo, true);
			}
		}
	}
	
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
	
	/********************************************************************************************/
	//INTERFACES
	/********************************************************************************************/

	/**
	 * Interfaz del parametro spinner
	 */
	public interface ParameterDoubleSpinnerDelegate {
		void ParameterValueSelected(Parameter param);
	}
}
