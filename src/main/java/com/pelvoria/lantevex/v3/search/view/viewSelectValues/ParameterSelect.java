package com.pelvoria.lantevex.v3.search.view.viewSelectValues;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.Value;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class ParameterSelect extends DialogFragment implements AdapterView.OnItemClickListener{
    int currentItem = 0;

    private Parameter param;

    private ParameterAdapter adapter;

    private ParameterSelectDelegate delegate;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The hosting activity must implement ParameterSelectDelegate, or this cast throws
        // ClassCastException when the dialog is created.
        delegate = (ParameterSelectDelegate)getActivity();
        // The caller must supply a serializable Parameter under the "parameter" key, and it must
        // be read before createElements, which builds the adapter from it.
        param = (Parameter) getArguments().getSerializable("parameter");

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.search_select, null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(Utilities.TranslateText(getActivity(), param.getParameterName()));
        // Cancelling closes the dialog without calling the delegate, so the Parameter keeps
        // whatever selection it already had.
        alertDialogBuilder.setNegativeButton(getString(R.string.DialogManagementBtn2), (DialogInterface dialog, int id) -> dialog.cancel());

        createElements(view);

        return alertDialogBuilder.create();
    }

    private void createElements(View view)
    {
        // Sends a tracking event each time the list is built, that is, on every dialog creation.
        Track.sendTracker(getActivity(), "search_filter_parameter");
        ListView list = (ListView)view.findViewById(android.R.id.list);
        adapter = new ParameterAdapter(getActivity(), param);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    /**
     * Turns a tapped list position into the Parameter's selected id and description. For the three
     * special names, position 0 keeps id "0" and an empty name, while position 3 maps to
     * getValues().get(2). Other parameters index the values directly and append the suffix to the
     * name.
     */
    private void acceptValues(int position)
    {
        String valName = "";
        String valId = "0";

        if (param.getParameterName().equals("Radio") || param.getParameterName().equals("Ba\u00f1os") || param.getParameterName().equals("Ordenar por"))
        {
            if (position > 0)
            {
                valName = param.getValues().get(position - 1).getName();
                valId = param.getValues().get(position - 1).getId();
            }
        }
        else
        {
            valName = param.getValues().get(position).getName() + param.getSufix() + " </b>";
            valId = param.getValues().get(position).getId();
        }

        // The Parameter is updated before the delegate call, so the delegate receives it already
        // carrying the new id and description.
        param.setValueSelected(valId);
        param.setValueDescriptionSelected(valName);
        delegate.parameterValueSelected(param);
        // Closing right after a tap makes every tap final; the dialog has no separate confirm
        // button.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        currentItem = i;
        // The selection is applied as soon as a row is tapped.
        acceptValues(i);
    }

    /**
     * Supplies the dialog's rows. Its count and position mapping must stay in step with
     * acceptValues, so a tapped position resolves to the same Value the row displayed.
     */
    public class ParameterAdapter extends BaseAdapter {

        private Context context;
        private Parameter parameter;
        private LayoutInflater inflater;

        ParameterAdapter(Context c, Parameter param)
        {
            this.context = c;
            this.parameter = param;
            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // For the three special names the count is one more than the value list; for example,
            // 4 values give 5 rows, the first being the extra entry.
            if (parameter.getParameterName().equals("Radio") || parameter.getParameterName().equals("Ba\u00f1os") || parameter.getParameterName().equals("Ordenar por"))
                return parameter.getValues().size() + 1;
            return parameter.getValues().size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than a Value; onItemClick uses only the position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View rowView;

            // Reuses a recycled row when the list offers one, so the text and visibility below are
            // set again for every position.
            if (convertView == null)
            {
                rowView = inflater.inflate(R.layout.row_parameter_multiselect, null);
            }
            else
            {
                rowView = convertView;
            }

            ImageView img = (ImageView)rowView.findViewById(R.id.RowParameterMultiSelectImg);
            img.setVisibility(View.GONE);

            String text = "";
            TextView description;

            if (parameter.getParameterName().equals("Radio") || parameter.getParameterName().equals("Ba\u00f1os") || parameter.getParameterName().equals("Ordenar por"))
            {
                // Row 0 shows the R.string.Indiferente text instead of a Value and sets no tag.
                if (i == 0)
                {
                    description = (TextView) rowView.findViewById(R.id.RowParameterMultiSelectText);
                    description.setText(getString(R.string.Indiferente));
                }
                else
                {
                    // Offsets by one to skip the extra first row, so row 1 shows values[0].
                    Value val = parameter.getValues().get(i-1);
                    rowView.setTag(val);
                    // Names go through Utilities.TranslateText before display, followed by a space
                    // and the parameter's suffix.
                    text = Utilities.TranslateText(context, val.getName());

                    description = (TextView) rowView.findViewById(R.id.RowParameterMultiSelectText);
                    description.setText(text + " " + parameter.getSufix());
                }
            }
            else
            {
                Value val = parameter.getValues().get(i);
                rowView.setTag (val);
                text = Utilities.TranslateText(context, val.getName());

                description = (TextView) rowView.findViewById(R.id.RowParameterMultiSelectText);
                description.setText(text + " " + parameter.getSufix());
            }

            return rowView;
        }
    }

    /**
     * Callback that the hosting activity implements to receive the Parameter once its selection
     * has been written.
     */
    public interface ParameterSelectDelegate
    {
        public void parameterValueSelected(Parameter param);
    }
}
