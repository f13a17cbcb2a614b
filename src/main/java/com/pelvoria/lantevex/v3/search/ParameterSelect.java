/*
 * Single-choice dialog for one Parameter. Tapping a row at once stores that value's id and
 * description in the Parameter, notifies the host through ParameterSelectDelegate and dismisses
 * the dialog. For the three parameter names tested in AcceptValues, getCount and getView, an extra
 * row sits at position 0 and every value shifts down by one. These three methods must apply the
 * same name test and offset, or taps would pick the wrong value.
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
 * Clase que gestiona el dialog de parametros de seleccion simple
 */
public class ParameterSelect extends DialogFragment implements AdapterView.OnItemClickListener {

	/**
	 * El Delegado de la clase padre
	 */
	private ParameterSelectDelegate delegate;
	
	private ParameterAdapter _adapter;
	private Parameter _param;
	int _currentItem=0;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The hosting activity must implement ParameterSelectDelegate, or this cast fails.
		delegate = (ParameterSelectDelegate) getActivity();
		_param = (Parameter)getArguments().getSerializable("parameter");
		
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		//Definicion de la view
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.search_select, null);
		
		// Pass null as the parent view because its going in the dialog layout
		builder.setView(view);
		builder.setTitle(Utilities.TranslateText(getActivity(), _param.getParameterName()));
		
		
		// There is no accept button, because a row tap commits the choice directly.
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
	
	/**
	 * Crear elementos de la pantalla
	 * @param view
	 */
	private void CreateElements(View view){
		// Sends a tracking event labelled with the parameter name.
		Track.SendTracker(getActivity(), "20-Search_parameter_"+_param.getParameterName());
		
		ListView _list = (ListView) view.findViewById(android.R.id.list);
		_adapter = new ParameterAdapter(getActivity(), _param);
		_list.setAdapter(_adapter);
		_list.setOnItemClickListener(this);
	}
	
	/**
	 * Lanza la seleccion de un valor
	 */
	private void AcceptValues(int position) {
		String description = "";
		String id = "";
		// This is the same name test as the adapter's; for these names position 0 is the extra
		// row.
		if (_param.getParameterName().equals("Radio") || _param.getParameterName().equals("Ba\u00f1os") || _param.getParameterName().equals("Ordenar por")){
			if(position>0){
				// The extra row shifts indexes by one, so position 2 reads values.get(1).
				description = _param.getValues().get(position-1).getName();
				id = _param.getValues().get(position-1).getId();
			}else{
				// The extra row stores id "0" with an empty description.
				id="0";
			}
		}else{
			// Other parameters map position straight to the value; the description is the name,
			// the suffix and " </b>".
			description = _param.getValues().get(position).getName() + _param.getSufix()+" </b>";
			id = _param.getValues().get(position).getId();
		}	
			
		_param.setValueSelected(id);
		_param.setValueDescriptionSelected(description);
		
		//Notificar el cambio de valores
		delegate.ParameterValueSelected(_param);
		dismiss();
	}
	
	//Click list
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
		// Each row tap records the position and commits it at once.
		_currentItem  = position;
		AcceptValues(position);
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
			int size;
			// The three named parameters get one extra leading row, so 5 values give 6 rows.
			if(_param.getParameterName().equals("Radio") || _param.getParameterName().equals("Ba\u00f1os") || _param.getParameterName().equals("Ordenar por"))
				size = _param.getValues().size()+1;
			else
				size = _param.getValues().size();
			
			return size;
		}

		public Object getItem(int position) {
			// Returns the position; rows with a value carry it as the view tag.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView==null)
				convertView = _Inflater.inflate(R.layout.row_parameter_multiselect, null);
			
			ImageView img = (ImageView) convertView.findViewById(R.id.RowParameterMultiSelectImg);
			// The row layout has a check image, which is hidden in single-choice mode.
			img.setVisibility(View.GONE);
			
			if (_param.getParameterName().equals("Radio") || _param.getParameterName().equals("Ba\u00f1os") || _param.getParameterName().equals("Ordenar por")){
				// Row 0 shows a fixed text and sets no tag.
				if(position==0){
					TextView description = (TextView) convertView.findViewById(R.id.RowParameterMultiSelectText);			
					description.setText(getString(R.string.Indiferente));
				}else{
					Value val = _param.getValues().get(position-1);
					convertView.setTag(val);
					
					//Definicion de la pantalla
					String text = Utilities.TranslateText(_context, val.getName());	
					TextView description = (TextView) convertView.findViewById(R.id.RowParameterMultiSelectText);			
					description.setText(text + " "+_param.getSufix());
				}
			}else{
				// With no extra row, the position indexes the values directly.
				Value val = _param.getValues().get(position);
				convertView.setTag(val);
				
				//Definicion de la pantalla
				String text = Utilities.TranslateText(_context, val.getName());	
				TextView description = (TextView) convertView.findViewById(R.id.RowParameterMultiSelectText);			
				description.setText(text + " "+_param.getSufix());
			}		
			
			return convertView;
		}
	}

	
	/********************************************************************************************/
	//INTERFACES
	/********************************************************************************************/

	/**
	 * Interfaz del parametro de seleccion simple
	 */
	public interface ParameterSelectDelegate {
		void ParameterValueSelected(Parameter param);
	}
}
