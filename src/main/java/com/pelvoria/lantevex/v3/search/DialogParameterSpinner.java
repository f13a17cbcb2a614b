/*
 * Dialog that wraps a ParameterSpinner, a pair of "from" and "to" spinners, for the Parameter
 * passed in the arguments under "parameter". The positive button commits the chosen range through
 * the spinner view and then dismisses the dialog. The negative button cancels without changing the
 * parameter.
 */
package com.pelvoria.lantevex.v3.search;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;

public class DialogParameterSpinner extends DialogFragment {

	private ParameterSpinner _parametersView;
	private Parameter _param;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		_param = (Parameter)getArguments().getSerializable("parameter");
		// ParameterSpinner casts its context to ParameterDoubleSpinnerDelegate, so the hosting
		// activity must implement that interface.
		_parametersView = new ParameterSpinner(getActivity(), _param);
		
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setView(_parametersView);
		builder.setTitle(Utilities.TranslateText(getActivity(), _param.getParameterName()));
		
		builder.setPositiveButton(getString(R.string.DialogManagementBtn1), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Accept writes "fromId|toId" and its description into the parameter and notifies
				// the host before the dialog closes.
				_parametersView.Accept();
				getDialog().dismiss();
				
			}
		});
		
		builder.setNegativeButton(getString(R.string.DialogManagementBtn2), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		// Create the AlertDialog object
		return builder.create();
	}
	
}
