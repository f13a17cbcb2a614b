/*
 * Experiment names, compared case-insensitively with the stored choice; SpinnerExperiments offers
 * only the first two.
 */
package com.pelvoria.lantevex.v3.constants;

public class ConstantsExperiment {
    public static final String NO_EXPERIMENT = "No Experiment";
    public static final String EXPERIMENT_NEW_FILTERS = "New Filters V4";
    public static final String EXPERIMENT_PRO_PRI = "PRO/PRI Filter";
    public static final String EXPERIMENT_NEW_MAP = "NewMap";
}
