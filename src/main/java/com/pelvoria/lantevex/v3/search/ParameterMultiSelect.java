/*
 * Multi-select dialog for one Parameter, whose values are listed as rows with check images. Each
 * tap toggles the value's id in _selectValues and its name in _selectValuesDescription. The
 * adapter reads _selectValues to draw the check marks, so every toggle ends with a redraw. Accept
 * trims the delimiters, writes both strings into the Parameter, notifies the host activity through
 * ParameterMultiSelectDelegate and dismisses the dialog.
 */
package com.pelvoria.lantevex.v3.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.track.Track;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.Value;

/**
 * Clase que gestiona el dialog de parametros multiseleccion
 */
public class ParameterMultiSelect extends DialogFragment implements AdapterView.OnItemClickListener {

	/**
	 * El Delegado de la clase padre
	 */
	private ParameterMultiSelectDelegate delegate;
	
	private ParameterAdapter _adapter;
	private Parameter _param;
	/**
	 * Holds the selected ids, each wrapped in ';', for example ";3;7;".
	 */
	private String _selectValues = "";
	/**
	 * Holds the selected names, each followed by ',', for example "A,B,".
	 */
	private String _selectValuesDescription = "";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The hosting activity must implement ParameterMultiSelectDelegate, or this cast fails.
		delegate = (ParameterMultiSelectDelegate) getActivity();
		_param = (Parameter)getArguments().getSerializable("parameter");
		
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		//Definicion de la view
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.search_multiselect, null);
		
		// Pass null as the parent view because its going in the dialog layout
		builder.setView(view);
		builder.setTitle(Utilities.TranslateText(getActivity(), _param.getParameterName()));
		
		builder.setPositiveButton(getString(R.string.DialogManagementBtn1), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				AcceptValues();
			}
		});
		
		builder.setNegativeButton(getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		//Creamos los elementos
		CreateElements(view);
		
		// Create the AlertDialog object
		return builder.create();
	}
	
	@Override
	public void onDestroy() {
		_param = null;
		_adapter = null;
		super.onDestroy();
	}
	
	/**
	 * Crear elementos de la pantalla
	 * @param view
	 */
	private void CreateElements(View view){
		// Sends a tracking event labelled with the parameter name.
		Track.SendTracker(getActivity(), "20-Search_parameter_"+_param.getParameterName());
		
		// Reloads the earlier choice: ids get a leading ';' and names a trailing ','. AcceptValues
		// strips one character at each end, so the stored form comes back unchanged.
		if(_param.getValueSelected()!=null && _param.getValueSelected().length()>0)
			_selectValues = ";"+_param.getValueSelected(); 
		if(_param.getValueDescriptionSelected()!=null && _param.getValueDescriptionSelected().length()>0)
			_selectValuesDescription = _param.getValueDescriptionSelected()+","; 
		
		ListView _list = (ListView) view.findViewById(android.R.id.list);
		_adapter = new ParameterAdapter(getActivity(), _param);
		_list.setAdapter(_adapter);
		_list.setOnItemClickListener(this);
	}
	
	/**
	 * Evento del boton Aceptar
	 */
	public void AcceptValues() {
		//Se quita el ; inicial de los ids y la , final de las descripciones
		if(_selectValues.length()>0 && !_selectValues.equals(";")){
			// Tapping ids 3 and then 7 gives ";3;7;", which is stored as "3;7;", and names "A,B,"
			// become "A,B".
			_param.setValueSelected(_selectValues.substring(1, _selectValues.length()));
			_param.setValueDescriptionSelected(_selectValuesDescription.substring(0,_selectValuesDescription.length()-1));
		} else {
			// Covers the state where nothing is selected: either nothing was chosen, or every
			// choice was removed again, as when ";3;" loses 3 and becomes ";".
			_param.setValueSelected("");
			_param.setValueDescriptionSelected("");
		}
		
		//Notificar el cambio de valores
		delegate.ParameterValueSelected(_param);
		dismiss();
	}
	
	//Click list
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
		// getView tags each row with its Value, so the tapped row itself supplies the clicked
		// value.
		Value val = (Value)view.getTag();
		
		// Matching with delimiters on both sides keeps id 3 from matching inside ";13;".
		if (!_selectValues.contains(";"+val.getId()+";")){
			_selectValues = _selectValues + ";"+val.getId()+";";
			_selectValuesDescription = _selectValuesDescription + val.getName()+",";
			// Appending produces a doubled delimiter, which is collapsed here: ";3;" plus ";7;"
			// gives ";3;;7;", then ";3;7;".
			_selectValues = _selectValues.replace(";;", ";");
		}else{
			// Replacing ";7;" with a single ';' keeps the neighbours delimited: ";3;7;9;" becomes
			// ";3;9;".
			_selectValues = _selectValues.replace(";"+val.getId()+";", ";");
			// Removes the name only where it is a whole entry, so the tail of a longer name is kept.
			_selectValuesDescription = (","+_selectValuesDescription).replace(","+val.getName()+",", ",").substring(1);
		}
		// Redraws the rows so getView picks up the new check states.
		_adapter.notifyDataSetChanged();
	}
	
	
	/********************************************************************************************/
	//ADAPTER
	/********************************************************************************************/
	
	/**
	 * Adapter para los valores disponibles del parametro
	 */
	public class ParameterAdapter extends BaseAdapter {
		private Context _context;
		private Parameter _param;
		private LayoutInflater _Inflater;
		
		public ParameterAdapter(Context c, Parameter param) {
			_context = c;
			_param = param;
			_Inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return _param.getValues().size();
		}

		/**
		 * Returns the position, not the Value; rows carry their Value through the view tag
		 * instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null)
				convertView = _Inflater.inflate(R.layout.row_parameter_multiselect, null);
			
			Value val = _param.getValues().get(position);
			convertView.setTag(val);
			
			//Definicion de la pantalla
			TextView description = (TextView) convertView.findViewById(R.id.RowParameterMultiSelectText);			
			ImageView img = (ImageView) convertView.findViewById(R.id.RowParameterMultiSelectImg);
			
			// Uses the same delimited test as onItemClick to choose the check image.
			if(_selectValues.contains(";"+val.getId()+";")){
				img.setImageResource(R.drawable.check_on);
			} else{
				img.setImageResource(R.drawable.check_off);
			}			
			// Shows the translated name followed by the parameter's suffix.
			description.setText(Utilities.TranslateText(_context, val.getName()) + " "+_param.getSufix());
			
			return convertView;
		}
	}
	
	/********************************************************************************************/
	//INTERFACES
	/********************************************************************************************/

	/**
	 * Interfaz del parametro multiseleccion
	 */
	public interface ParameterMultiSelectDelegate {
		void ParameterValueSelected(Parameter param);
	}
}
