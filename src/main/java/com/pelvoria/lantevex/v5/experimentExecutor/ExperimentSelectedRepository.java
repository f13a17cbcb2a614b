/*
 * Stores and reads the name of a single experiment in a private SharedPreferences file, keeping
 * one value that each save overwrites.
 */
package com.pelvoria.lantevex.v5.experimentExecutor;

import android.content.Context;
import android.content.SharedPreferences;

public class ExperimentSelectedRepository {

    //constantes para shared preferences
    private static final String EXPERIMENT_TO_EXECUTE ="EXPERIMENT_TO_EXECUTE";
    public static final String EXPERIMENT_NAME ="ExperimentName";

    public static String getExperimentToExecute(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(EXPERIMENT_TO_EXECUTE, Context.MODE_PRIVATE);
        // Returns "No Experiment" when nothing has been saved yet.
        return sharedPreferences.getString(EXPERIMENT_NAME, "No Experiment");
    }

    public static void saveExperimentToExecute(Context context, String experimentName){

        SharedPreferences sharedPreferences = context.getSharedPreferences(EXPERIMENT_TO_EXECUTE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(EXPERIMENT_NAME, experimentName);
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following get already sees the new name.
        editor.apply();
    }

}
