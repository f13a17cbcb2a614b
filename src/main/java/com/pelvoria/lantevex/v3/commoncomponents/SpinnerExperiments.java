/*
 * Shows a drop-down of experiment names and keeps it in step with ExperimentSelectedRepository. On
 * construction it builds the item list and preselects the stored experiment by a case-insensitive
 * match. It then attaches a listener that writes each chosen row's text back to the repository.
 * Both constructors run these steps in the same order, so the initial setSelection runs before any
 * listener is attached.
 */
package com.pelvoria.lantevex.v3.commoncomponents;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.pelvoria.lantevex.v5.experimentExecutor.ExperimentSelectedRepository;

import java.util.ArrayList;
import java.util.List;

import static com.pelvoria.lantevex.v3.constants.ConstantsExperiment.EXPERIMENT_NEW_FILTERS;
import static com.pelvoria.lantevex.v3.constants.ConstantsExperiment.NO_EXPERIMENT;

public class SpinnerExperiments extends Spinner {
    public SpinnerExperiments(Context context) {
        super(context);

        initializeSpinner(context);
        createListener(context);
    }

    public SpinnerExperiments(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeSpinner(context);
        createListener(context);
    }

    /**
     * Builds the adapter from the fixed item list with the platform's stock spinner row and
     * drop-down layouts, then moves the selection to the stored experiment.
     */
    private void initializeSpinner(Context context) {
        List<String> itemsArray = getExperimentsItems();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, itemsArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        setAdapter(adapter);
        setSelection(getIndexExperimentSelected(context, itemsArray));
    }

    @NonNull
    private List<String> getExperimentsItems() {
        // Order matters: these positions are what getIndexExperimentSelected returns, so
        // NO_EXPERIMENT is 0 and EXPERIMENT_NEW_FILTERS is 1.
        List<String> itemsArray = new ArrayList<>();
        itemsArray.add(NO_EXPERIMENT);
        itemsArray.add(EXPERIMENT_NEW_FILTERS);
        return itemsArray;
    }

    private int getIndexExperimentSelected(Context context, List<String> itemsArray) {
        int index = 0;
        boolean found = false;
        final String experimentDebug = ExperimentSelectedRepository.getExperimentToExecute(context);
        // Linear search that stops at the first match; a stored "new filters v4" equals "New
        // Filters V4" ignoring case, so the result is 1.
        while (index < itemsArray.size() && !found) {
            if (experimentDebug.equalsIgnoreCase(itemsArray.get(index))) {
                found = true;
            } else {
                index++;
            }
        }
        return index;
    }

    private void createListener(final Context context) {
        setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The saved value is the row's displayed text, which is the list string itself, so
                // the repository gets back the same constants it is later matched against.
                ExperimentSelectedRepository.saveExperimentToExecute(context, ((AppCompatTextView) view).getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
