/*
 * Shows a ParameterSpinner for one Parameter inside an alert dialog with a translated title, and
 * applies the spinner's choice only when the positive button is pressed.
 */
package com.pelvoria.lantevex.v3.search.view.viewSelectValues;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;

public class DialogParameterSpinner extends DialogFragment {

    private ParameterSpinner parametersView;

    @NonNull
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs arguments holding a Serializable Parameter under the key "parameter"; without them
        // this throws before any dialog is built.
        Parameter param = (Parameter)getArguments().getSerializable("parameter");
        parametersView= new ParameterSpinner(getActivity(), param);

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(parametersView);
        alertDialogBuilder.setTitle(Utilities.TranslateText(getActivity(), param.getParameterName()));
        alertDialogBuilder.setPositiveButton(getString(R.string.DialogManagementBtn1), (dialog, which) -> {
                // The spinner's accept runs first and the dialog closes after it; the negative
                // button only cancels, so nothing is applied.
                parametersView.accept();
                getDialog().dismiss();
        });
        alertDialogBuilder.setNegativeButton(getString(R.string.DialogManagementBtn2), (dialog, id) -> dialog.cancel());
        return alertDialogBuilder.create();
   }

}
