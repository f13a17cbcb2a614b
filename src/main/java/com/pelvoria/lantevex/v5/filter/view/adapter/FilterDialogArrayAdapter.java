/*
 * Backs a multi-choice list of string labels, keeping each row's checked state in a boolean array
 * indexed like the labels. getView lets ArrayAdapter fill the row, caches its CheckedTextView in a
 * holder on the view tag, sets the check mark from the array, and restyles labels that end in "
 * _new_". Callers flip single states through checkPosition and uncheckPosition or swap in a whole
 * new array with updateSelectedChoices.
 */
package com.pelvoria.lantevex.v5.filter.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.filter.view.RoundedBackgroundSpan;

public class FilterDialogArrayAdapter extends ArrayAdapter<String>{

    private static final String LABEL_NEW = "_new_";
    private static final String LABEL_NEW_REGEXP = ".* _new_";

    private String[] items;
    /**
     * Must be at least as long as items, since getView and the check methods index it by row
     * position. The array is held by reference, so writes here also show in the caller's array.
     */
    private boolean[] selectedChoices;
    private int textViewResourceId;

    public FilterDialogArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects, boolean[] newSelectedChoices) {
        super(context, resource, textViewResourceId, objects);

        items = objects;
        selectedChoices = newSelectedChoices;
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView sets the row's plain label text, so a recycled view that showed a styled
        // label loses that styling unless this row's label matches too.
        View view = super.getView(position, convertView, parent);

        FilterDialogViewHolder viewHolder = (FilterDialogViewHolder) view.getTag();

        String label = items[position];

        if (viewHolder == null) {
            viewHolder = new FilterDialogViewHolder();

            viewHolder.checkedTextView = (CheckedTextView) view.findViewById(textViewResourceId);

            view.setTag(viewHolder);
        }

        viewHolder.checkedTextView.setChecked(selectedChoices[position]);

        // matches needs the whole label to fit, so "_new_" must come last after a space; a label
        // with a line break does not match because . skips line terminators.
        if (label.matches(LABEL_NEW_REGEXP)){
            viewHolder.checkedTextView.setText(getSpan(label));
        }
        return view;
    }

    @NonNull
    private SpannableStringBuilder getSpan(String label) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label);

        // Example: "Casa _new_" has "_new_" at index 5 and length 10, so characters 5 to 10 are
        // replaced by the uppercased string resource and all three spans cover from 5 to the new
        // end. The first "_new_" is used, so anything after it is replaced too.
        int spanStart = label.indexOf(LABEL_NEW);
        int spanEnd = spannableStringBuilder.length();
        spannableStringBuilder = spannableStringBuilder.replace(spanStart, spanEnd, getContext().getString(R.string.nuevo).toUpperCase());
        spanEnd = spannableStringBuilder.length();

        addBackgroundSpan(spannableStringBuilder, spanStart, spanEnd);

        addBoldSpan(spannableStringBuilder, spanStart, spanEnd);

        addTextSizeSpan(spannableStringBuilder, spanStart, spanEnd);

        return spannableStringBuilder;
    }

    private void addBackgroundSpan(SpannableStringBuilder spannableStringBuilder, int spanStart, int spanEnd) {
        spannableStringBuilder.setSpan(new RoundedBackgroundSpan( ContextCompat.getColor(getContext(), R.color.color_green_filters), Color.WHITE),
                spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void addBoldSpan(SpannableStringBuilder spannableStringBuilder, int spanStart, int spanEnd) {
        spannableStringBuilder.setSpan( new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void addTextSizeSpan(SpannableStringBuilder spannableStringBuilder, int spanStart, int spanEnd) {
        spannableStringBuilder.setSpan( new RelativeSizeSpan(0.7f),spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public String[] getItems() {
        return items;
    }

    /**
     * Changes only the array; the row shows the new state when getView next runs for it.
     */
    public void checkPosition(int checkedPosition){
        selectedChoices[checkedPosition] = true;
    }

    public void uncheckPosition(int checkedPosition){
        selectedChoices[checkedPosition] = false;
    }

    public boolean isPositionChecked(int position){
        return selectedChoices[position];
    }

    public void updateSelectedChoices(boolean[] newSelectedChoices) {
        selectedChoices = newSelectedChoices;
    }

    private class FilterDialogViewHolder{
        CheckedTextView checkedTextView;
    }

}
