package com.pelvoria.lantevex.v5.properties.list.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

/**
 * The sort options of the results list's sort dialog, one radio button a row; the row at the
 * checked position shows checked.
 */
public class SortArrayAdapter extends ArrayAdapter<String> {

    private final int radioButtonId;
    private int checkedPosition;

    public SortArrayAdapter(Context context, int resource, int radioButtonId, String[] options) {
        super(context, resource, radioButtonId, options);
        this.radioButtonId = radioButtonId;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((RadioButton) view.findViewById(radioButtonId)).setChecked(position == checkedPosition);
        return view;
    }
}
