/*
 * Base for four-variant experiments: pairs each caller-given name with one ABCDVariant value, in
 * the order baseline, B, C, D, and hands the list to Experiment, whose runner picks the value that
 * variant returns.
 */
package com.fenlelia.android.abtesting

abstract class ABCDExperiment(
    experimentRunner: ExperimentRunner,
    name: String,
    baselineName: String,
    variantBName: String,
    variantCName: String,
    variantDName: String
) : Experiment<ABCDVariant>(
    experimentRunner = experimentRunner,
    experimentName = name,
    variants = listOf(
        ExperimentVariant(
            name = baselineName,
            value = ABCDVariant.BASELINE
        ),
        ExperimentVariant(
            name = variantBName,
            value = ABCDVariant.B
        ),
        ExperimentVariant(
            name = variantCName,
            value = ABCDVariant.C
        ),
        ExperimentVariant(
            name = variantDName,
            value = ABCDVariant.D
        )
    )
)
